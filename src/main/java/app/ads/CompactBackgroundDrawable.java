/*
 * Paints a gradient rectangle over the drawable's bounds, then a frame over the same rectangle.
 * The caller supplies both gradient colors, while the spec and scale fix the frame color and width
 * when the drawable is built.
 */
package app.ads;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * Background of the compact banner: a top to bottom gradient framed by a 1 dp line of the button
 * stroke color.
 */
public final class CompactBackgroundDrawable extends ShapeDrawable {
    public final int top;
    public final int bottom;
    public final int frameColor;
    public final float frameWidth;

    public CompactBackgroundDrawable(int top, int bottom, AdSpec spec, Scale scale) {
        super(new RectShape());
        this.top = top;
        this.bottom = bottom;
        this.frameColor = spec.colors.buttonStroke;
        // The 1 dp width is converted to pixels once, here.
        this.frameWidth = scale.toPxFloat(1.0F);
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        Rect r = getBounds();
        // The gradient is rebuilt on each draw from the current bounds, so it stretches over any
        // height. CLAMP holds the end colors past the ends.
        paint.setShader(new LinearGradient(0, r.top, 0, r.bottom, top, bottom, Shader.TileMode.CLAMP));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(r, paint);
        // Without clearing the shader, the frame would be painted with the gradient instead of
        // frameColor.
        paint.setShader(null);
        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(frameWidth);
        // A stroke is centered on the rectangle's edges, so half the frame width falls outside the
        // bounds.
        canvas.drawRect(r, paint);
    }
}
