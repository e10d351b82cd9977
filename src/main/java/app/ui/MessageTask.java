package app.ui;

import android.widget.Toast;

import com.callelin.zipfilemaker.R;

import appbase.MessageDialog;
import appbase.ResourceText;
import dialog.Dialog;

/**
 * Shows message on the main thread: kind 0 as a toast, 1 in a dialog, any other kind in an error
 * dialog.
 */
public final class MessageTask implements Runnable {
    public final String message;
    public final int kind;

    public MessageTask(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            Toast.makeText(ResourceText.getActivity(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        String title = kind == 1 ? null : ResourceText.getString(R.string.error);
        Dialog dialog = new MessageDialog(title, message, null, ResourceText.getString(R.string.btn_ok), null);
        dialog.create();
        dialog.show();
    }
}
