/*
 * Reports whether a view is attached to a window, through View.isAttachedToWindow.
 */
package app.insets;

import android.view.View;

final class AttachState {
    static boolean isAttached(View view) {
        return view.isAttachedToWindow();
    }
}
