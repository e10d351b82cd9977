/*
 * Shader factory for ShapeDrawable that builds a new gradient fitted to the drawable's size on
 * each resize. Kinds 0 and 1 give a vertical five-stop LinearGradient from top to bottom that
 * differ only in colors, and any other kind gives a RadialGradient centred in the bounds.
 */
package app.ads;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientFactory extends ShapeDrawable.ShaderFactory {

    public final int kind;
    public final Object arg;


    public GradientFactory(int kind, Object arg) {
        super();

        this.kind = kind;
        this.arg = arg;
    }


    @Override
    public Shader resize(int w, int h) {
        int[] color;
        float[] fill;

        switch (kind) {
            case 0:
                color = new int[] {-10908144, -6372760, -8343745, -8343745, -10908144};
                // Stops at 2% and 4% form a thin band at the top; the color then holds flat from
                // 4% to 80% before shading back to the first color at the bottom.
                fill = new float[] {0.0F, 0.02F, 0.04F, 0.8F, 1.0F};

                return new LinearGradient(0.0F, 0.0F, 0.0F, h, color, fill, Shader.TileMode.CLAMP);

            case 1:
                color = new int[] {-14408668, -10000280, -12763586, -12763586, -14408668};
                fill = new float[] {0.0F, 0.02F, 0.04F, 0.8F, 1.0F};

                return new LinearGradient(0.0F, 0.0F, 0.0F, h, color, fill, Shader.TileMode.CLAMP);

            default:
                // ARGB white whose alpha falls stop by stop, ending fully transparent at the rim.
                color = new int[] {-1593835521, 1358954495, 687865855, 150994943, 16777215};
                fill = new float[] {0.0F, 0.3F, 0.56F, 0.82F, 1.0F};

                // The centre sits at half the width and height and the radius is half the width; w
                // / 2 is integer division, so a width of 101 puts the centre at 50 while the
                // radius is 50.5.
                return new RadialGradient(w / 2, h / 2, w / 2.0F, color, fill, Shader.TileMode.CLAMP);
        }
    }
}
