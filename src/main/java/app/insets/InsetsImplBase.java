/*
 * Gives insets below API 28 value equality by reading ten ints from the wrapped WindowInsets: four
 * system insets, four stable insets, then round and consumed as 1 or 0.
 */
package app.insets;

import android.view.WindowInsets;

import java.util.Arrays;

/** Platform insets below API 28, whose WindowInsets has no equals: compared by their values. */
public class InsetsImplBase extends InsetsImpl {
    public InsetsImplBase(WindowInsetsCompat host, WindowInsets platform) {
        super(host, platform);
    }

    private int[] values() {
        WindowInsets w = this.platform;
        return new int[]{w.getSystemWindowInsetLeft(), w.getSystemWindowInsetTop(), w.getSystemWindowInsetRight(),
                w.getSystemWindowInsetBottom(), w.getStableInsetLeft(), w.getStableInsetTop(), w.getStableInsetRight(),
                w.getStableInsetBottom(), w.isRound() ? 1 : 0, w.isConsumed() ? 1 : 0};
    }

    @Override
    boolean platformEquals(InsetsImpl other) {
        // The cast holds because InsetsImpl.equals first requires both objects to be of the same
        // class.
        return Arrays.equals(values(), ((InsetsImplBase) other).values());
    }

    @Override
    int platformHash() {
        // Hashes the same array that equals compares, so equal impls hash alike.
        return Arrays.hashCode(values());
    }
}
