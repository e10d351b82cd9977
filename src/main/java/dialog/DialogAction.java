package dialog;

/** One entry of a ListDialog: icon, label and the action run when it is picked. */
public class DialogAction {
    public final int icon;
    public final int label;
    public final Runnable action;

    public DialogAction(int icon, int label, Runnable action) {
        this.icon = icon;
        this.label = label;
        this.action = action;
    }
}
