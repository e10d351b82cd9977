/*
 * Keeps a shared static list and builds two-layer layouts from a pair of views.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public final class LayoutUtils {
    public static final List entries = new ArrayList();

    /** A RelativeLayout with main filling it and overlay centered on top. */
    public static RelativeLayout wrap(View main, View overlay) {
        // The root takes main's context. Both views get a new parent here, so neither may already
        // have one.
        RelativeLayout root = new RelativeLayout(main.getContext());
        // main is added first, so it draws below the overlay added after it.
        root.addView(main, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(overlay, params);
        return root;
    }
}
