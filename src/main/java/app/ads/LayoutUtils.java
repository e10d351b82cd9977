package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public final class LayoutUtils {
    public static final List entries = new ArrayList();

    /** A RelativeLayout with main filling it and overlay centered on top. */
    public static RelativeLayout wrap(View main, View overlay) {
        RelativeLayout root = new RelativeLayout(main.getContext());
        root.addView(main, -1, -1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(overlay, params);
        return root;
    }
}
