package app.ads;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * Placeholder art of the horizontal banner: a disc near the left edge and a larger one behind the
 * button at the right end, both on the center line y = half.
 */
public final class BannerDecorDrawable extends ShapeDrawable {
    public final int decor;
    public final int edge;
    public final int decorSpan;
    public final int half;

    public BannerDecorDrawable(AdSpec spec, int decor, int edge, int decorSpan, int half) {
        super(new RectShape());
        this.decor = decor;
        this.edge = edge;
        this.decorSpan = decorSpan;
        this.half = half;
        getPaint().setColor(spec.colors.buttonGlow & 0x40ffffff);
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        canvas.drawCircle(edge, half, decor, paint);
        canvas.drawCircle(getBounds().width(), half, decorSpan / 2f, paint);
    }
}
