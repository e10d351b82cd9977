package app.ads;

/** Whether a dialog was cancelled (set by CancelListener). */
public final class DialogState {
    public boolean cancelled;
}
