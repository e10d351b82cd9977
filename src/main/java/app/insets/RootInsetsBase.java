package app.insets;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * The window's insets below API 23, where View has no getRootWindowInsets(): built from the
 * content insets of the view's hidden attach info; null when those can't be read.
 */
final class RootInsetsBase {
    static WindowInsetsCompat get(View view) {
        try {
            Field attach = View.class.getDeclaredField("mAttachInfo");
            attach.setAccessible(true);
            Object info = attach.get(view);
            Field content = info.getClass().getDeclaredField("mContentInsets");
            content.setAccessible(true);
            Constructor<WindowInsets> make = WindowInsets.class.getDeclaredConstructor(Rect.class);
            make.setAccessible(true);
            WindowInsetsCompat insets = WindowInsetsCompat.wrapInsets(make.newInstance((Rect) content.get(info)), null);
            insets.impl.copyRootBounds(view.getRootView());
            return insets;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
