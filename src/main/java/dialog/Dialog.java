package dialog;

import android.app.AlertDialog;

import appbase.ResourceText;

/** An AlertDialog on the running activity: create() builds it, show() shows it. */
public abstract class Dialog {
    public final String title;
    public AlertDialog dialog;

    protected Dialog(String title) {
        this.title = title;
    }

    /** Adds the subclass's message, items and buttons. */
    protected abstract void setUp(AlertDialog.Builder builder);

    public final void create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ResourceText.getActivity());
        if (title != null) {
            builder.setTitle(title);
        }
        setUp(builder);
        dialog = builder.create();
    }

    public final void show() {
        dialog.show();
    }
}
