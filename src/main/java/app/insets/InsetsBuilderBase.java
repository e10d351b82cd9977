package app.insets;

import app.graphics.EdgeInsets;

/** Builds a WindowInsetsCompat; pending system (0) and stable (1) insets are set at build. */
public abstract class InsetsBuilderBase {
    public final EdgeInsets[] pending = new EdgeInsets[2];

    public abstract WindowInsetsCompat build();

    public abstract void setStableInsets(EdgeInsets insets);

    public abstract void setSystemInsets(EdgeInsets insets);

    /** Sets the pending insets on the builder and clears them. */
    public void applyPending() {
        if (this.pending[0] != null) {
            setSystemInsets(this.pending[0]);
        }
        if (this.pending[1] != null) {
            setStableInsets(this.pending[1]);
        }
        this.pending[0] = null;
        this.pending[1] = null;
    }
}
