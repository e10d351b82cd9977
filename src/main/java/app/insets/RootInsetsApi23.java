package app.insets;

import android.view.View;
import android.view.WindowInsets;

/** The insets of the window a view is attached to (API 23+); null when none were dispatched. */
final class RootInsetsApi23 {
    static WindowInsetsCompat get(View view) {
        WindowInsets root = view.getRootWindowInsets();
        if (root == null) {
            return null;
        }
        WindowInsetsCompat insets = WindowInsetsCompat.wrapInsets(root, null);
        insets.impl.copyRootBounds(view.getRootView());
        return insets;
    }
}
