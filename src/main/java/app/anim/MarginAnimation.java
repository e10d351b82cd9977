/*
 * Animates a view's four margins toward their targets, rewriting its margin layout params and
 * requesting layout on every frame.
 */
package app.anim;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Moves a view's margins from their start values by their deltas, ending on the target margins. */
public final class MarginAnimation extends Animation {
    private final View view;
    private final int[] end;
    private final int[] startDelta;

    public MarginAnimation(View view, int left, int right, int top, int bottom, int leftStart, int leftDelta, int rightStart,
            int rightDelta, int topStart, int topDelta, int bottomStart, int bottomDelta) {
        this.view = view;
        this.end = new int[] {left, right, top, bottom};
        this.startDelta = new int[] {leftStart, leftDelta, rightStart, rightDelta, topStart, topDelta, bottomStart, bottomDelta};
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        int[] m = new int[4];
        for (int i = 0; i < 4; i++) {
            // Start and delta for margin i sit at 2*i and 2*i+1; at t=0.5 a start of 10 with delta
            // 20 gives 20, and t>=1 uses the exact end value.
            m[i] = t >= 1f ? end[i] : startDelta[2 * i] + (int) (startDelta[2 * i + 1] * t);
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // m holds left, right, top, bottom, while setMargins takes left, top, right, bottom, hence
        // the reordering.
        params.setMargins(m[0], m[2], m[1], m[3]);
        view.requestLayout();
    }
}
