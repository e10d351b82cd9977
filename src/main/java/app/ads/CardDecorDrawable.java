package app.ads;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * Placeholder art of the card: a disc of radius radius at the top center (its top offsetY from the
 * card's top), an oval of width x height inside it and a line across the card under it.
 */
public final class CardDecorDrawable extends ShapeDrawable {
    public final AdColors colors;
    public final int width;
    public final int height;
    public final int centerX;
    public final int offsetY;
    public final int cardWidth;
    public final int radius;

    public CardDecorDrawable(AdColors colors, int width, int height, int centerX, int offsetY, int cardWidth,
            int radius) {
        super(new RectShape());
        this.colors = colors;
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.offsetY = offsetY;
        this.cardWidth = cardWidth;
        this.radius = radius;
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        int centerY = offsetY + radius;
        paint.setColor(colors.buttonGlow);
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(colors.buttonStroke);
        canvas.drawRect(0, centerY + radius, cardWidth, centerY + radius + 2, paint);
        paint.setColor(colors.buttonFill);
        canvas.drawOval(centerX - width / 2f, centerY - height / 2f, centerX + width / 2f, centerY + height / 2f, paint);
    }
}
