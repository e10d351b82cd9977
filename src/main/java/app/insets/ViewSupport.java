package app.insets;

import android.os.Build;

/** Shared state of the view helpers: the API level they serve. */
final class ViewSupport {
    static final int state = Build.VERSION.SDK_INT;
}
