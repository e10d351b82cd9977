/*
 * Builds a message AlertDialog through Dialog's create step, adding the positive and negative
 * buttons only when their labels are non-null. The first constructor takes caller-supplied labels
 * and a listener. The second uses Yes/No labels, registers the dialog itself as the listener, and
 * keeps a main page and a kind. With kind 2, Yes deletes the directory of the page's file adapter
 * with everything in it, recreates it empty, and refreshes the page.
 */
package appbase;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.callelin.zipfilemaker.R;
import com.callelin.zipfilemaker.cv.CvMain;

import java.io.File;

import app.ads.FileUtils;
import dialog.Dialog;

/**
 * A message with up to two buttons. Built with a page and kind 2 it asks before clearing: "Yes"
 * empties the folder the page shows.
 */
public final class MessageDialog extends Dialog implements DialogInterface.OnClickListener {
    public final String message;
    public final String positive;
    public final String negative;
    public final DialogInterface.OnClickListener listener;
    public final CvMain main;
    public final int kind;

    public MessageDialog(String title, String message, String positive, String negative,
            DialogInterface.OnClickListener listener) {
        super(title);
        this.message = message;
        this.positive = positive;
        this.negative = negative;
        this.listener = listener;
        // With no page and kind 0, this dialog's own onClick does nothing if it is ever reached.
        this.main = null;
        this.kind = 0;
    }

    public MessageDialog(CvMain main, String title, String message, int kind) {
        super(title);
        this.message = message;
        this.positive = ResourceText.getString(R.string.btn_yes);
        this.negative = ResourceText.getString(R.string.btn_no);
        this.listener = this;
        this.main = main;
        this.kind = kind;
    }

    @Override
    protected final void setUp(AlertDialog.Builder builder) {
        builder.setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(positive, listener);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, listener);
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 2 && which == DialogInterface.BUTTON_POSITIVE) {
            File dir = main.fileAdapter.directory;
            FileUtils.deleteRecursively(dir);
            // Recreates the deleted folder, empty, before the page rebuilds its listing.
            dir.mkdir();
            main.refreshUi();
        }
    }
}
