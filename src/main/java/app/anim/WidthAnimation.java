/*
 * Animates a view's layout width linearly between two values by rewriting its layout params on
 * each frame.
 */
package app.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Grows (or shrinks) a view's width from one value to another. */
public final class WidthAnimation extends Animation {
    private final View view;
    private final int to;
    private final int from;

    public WidthAnimation(View view, int to, int from) {
        this.view = view;
        this.to = to;
        this.from = from;
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        // At t=0.5, going from 100 to 300 gives 200; the int cast truncates toward zero.
        view.getLayoutParams().width = from + (int) ((to - from) * t);
        view.requestLayout();
    }
}
