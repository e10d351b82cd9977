package app.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view laid over a screen's content until closed.
 */
public final class PopupView extends FrameLayout {
    public PopupView(Context context) {
        super(context);
    }

    public void close() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
