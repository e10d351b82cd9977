package dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.callelin.zipfilemaker.R;

import appbase.ResourceText;

/**
 * Progress dialog of a background task, with a Cancel button. Any thread may call start and
 * setMessage; the dialog work is posted to the main thread.
 */
public abstract class CancellableDialog extends Dialog
        implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public volatile String message = "";
    public String progress = "";

    public CancellableDialog() {
        super(ResourceText.getString(R.string.saving_zip));
    }

    /** Called when the user cancels. */
    public abstract void cancel();

    @Override
    protected final void setUp(AlertDialog.Builder builder) {
        builder.setMessage(" ");
        builder.setNegativeButton(R.string.btn_cancel, this);
        builder.setOnCancelListener(this);
    }

    public final void start() {
        ResourceText.post(() -> {
            create();
            show();
        });
    }

    public final void setMessage(String message) {
        this.message = message;
        ResourceText.post(this::update);
    }

    /** Main thread only. */
    public final void setProgress(int done, int total) {
        progress = done + " / " + total;
        update();
    }

    public final void update() {
        if (dialog != null) {
            dialog.setMessage(progress + "\n" + message);
        }
    }

    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        cancel();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        cancel();
    }
}
