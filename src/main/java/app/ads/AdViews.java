package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.AdTextView;
import app.core.ImageLoader;

/**
 * Shared pieces of the ad layouts.
 */
public final class AdViews {
    /** The tall layout, which slots taller than wide get. */
    public static final AdStyle DEFAULT_STYLE = new BannerStyle(4);

    public static final ColorScheme[] COLOR_SCHEMES = {
            new ColorScheme(),
            new ColorScheme(-1, -16738680, -16746133, -1, -1118482, -13421773),
            new ColorScheme(-1, -1086464, -3056128, -14606047, -15132391, -1),
            new ColorScheme(-1, -12417548, -14142061, -657931, -2039584, -14606047),
    };

    /** The color with its red, green and blue cut by a fifth, alpha kept. */
    public static int darken(int color) {
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5,
                Color.blue(color) * 4 / 5);
    }

    /** Placeholder icon: a disc of the color, 24 dp at the base size. */
    public static ShapeDrawable createIconDrawable(int color, ScaledMetrics metrics) {
        ShapeDrawable icon = new ShapeDrawable(new OvalShape());
        icon.getPaint().setColor(color);
        icon.setIntrinsicWidth(metrics.px(24.0F));
        icon.setIntrinsicHeight(metrics.px(24.0F));
        return icon;
    }

    /** Button label: the spec's text, bold and centered, light or dark against the button fill. */
    public static void styleButtonText(TextView view, AdSpec spec) {
        int fill = spec.colors.buttonFill;
        boolean lightFill = Color.red(fill) * 299 + Color.green(fill) * 587 + Color.blue(fill) * 114 > 160000;
        view.setText(spec.buttonText);
        view.setTextColor(lightFill ? Color.BLACK : Color.WHITE);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
    }

    /**
     * Puts the layout in a RelativeLayout. The twin, styled like the button and never shown,
     * measures the label at the button's width: the label shrinks until it fits the twin's line limit.
     */
    public static RelativeLayout wrap(ViewGroup layout, TextView button, TextView twin) {
        RelativeLayout root = new RelativeLayout(layout.getContext());
        root.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        button.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            float size = button.getTextSize();
            twin.setText(button.getText());
            while (true) {
                twin.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                twin.measure(View.MeasureSpec.makeMeasureSpec(r - l, View.MeasureSpec.EXACTLY), 0);
                if (twin.getLineCount() <= twin.getMaxLines() || size < 10) {
                    break;
                }
                size *= 0.9F;
            }
            if (size != button.getTextSize()) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        });
        return root;
    }

    /**
     * A row of optional app icon, title (and description) and a square button of buttonSize that
     * opens the ad; margin goes around the button.
     */
    public static View createBannerView(Context context, AdLayoutSpec spec, ScaledMetrics metrics, ColorScheme scheme,
            Drawable buttonIcon, Drawable buttonBackground, int buttonSize, int padding, int margin,
            boolean showDescription, boolean showIcon, Drawable background) {
        AdContent content = spec.content;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackground(background);
        row.setPadding(padding, 0, padding, 0);
        if (showIcon) {
            ImageView icon = new ImageView(context);
            ImageLoader.getInstance().load(icon, content.iconUrl);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(metrics.px(40.0F), metrics.px(40.0F));
            iconParams.rightMargin = padding;
            row.addView(icon, iconParams);
        }
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new AdTextView(context);
        title.setText(content.title);
        title.setMaxLines(showDescription ? 1 : 2);
        title.setTextColor(scheme.textColor);
        title.setTextSize(metrics.density * 14.0F);
        texts.addView(title);
        if (showDescription) {
            TextView description = new AdTextView(context);
            description.setText(content.description);
            description.setMaxLines(1);
            description.setTextColor(scheme.textColor);
            description.setTextSize(metrics.density * 11.0F);
            texts.addView(description);
        }
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        ImageView button = new ImageView(context);
        button.setImageDrawable(buttonIcon);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setBackground(buttonBackground);
        button.setOnClickListener(content.clickListener);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        buttonParams.setMargins(margin, margin, margin, margin);
        row.addView(button, buttonParams);
        return row;
    }
}
