/*
 * Builds ad views and answers several unrelated requests, and the int type picks the branch of
 * each instance method. createView lays out a banner row for type 9, a vertical card for type 10
 * and a compact stacked layout for any other type, using the static style helpers for its buttons.
 * For offers, createOfferRule reads the interval and chance from remote config. tryShowOffer then
 * asks shouldShow and, on success, writes the offer time that the next shouldShow checks.
 * recordPrf, get and obtain serve other type-specific requests.
 */
package app.ads;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Base64;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.SdkUtils;

import java.security.SecureRandom;
import java.util.concurrent.Executors;

import app.core.AdTextView;
import app.core.AppDataLoader;
import app.core.BackgroundTask;
import app.core.DefaultWebViewSupport;
import app.core.FilePrefsStore;
import app.core.PackageVersions;
import app.core.PrefsEditor;
import app.core.PrefsManager;
import app.core.ValueSource;
import app.core.WebViewSupport;
import app.executor.LoggingExecutor;
import app.graphics.ButtonDrawable;
import app.inject.ValueFactory;
import app.model.SizeType;
import app.proto.ConversionEvent;
import app.proto.ConversionEventBuilder;
import app.proto.OfferRule;
import app.proto.OfferRuleBuilder;
import app.protobase.MessageBuilder;

public final class AdViewFactory implements AdLayoutProvider, ValueSource, ValueFactory {
    public static AdViewFactory instance;
    /**
     * Selects the branch taken by createView, recordPrf, get and obtain; the no-argument
     * constructor sets 1, which takes the default branch of each.
     */
    public int type;

    public AdViewFactory() {
        type = 1;
    }

    /**
     * Remote values override the defaults: delayKey holds seconds, which are turned into
     * milliseconds, and chanceKey holds a probability. With defaultDelaySec 30 and nothing stored,
     * intervalMs becomes 30000 and chance 1.0, so the random test in shouldShow cannot fail.
     */
    public static OfferRule createOfferRule(int defaultDelaySec, String delayKey, String chanceKey) {
        RemoteConfigStore cfg = PrefsHolder.prefs;
        long delay = RemoteConfigStore.getInt(delayKey, defaultDelaySec) * 1000L;
        double chance = RemoteConfigStore.getDouble(chanceKey, 1.0);
        MessageBuilder builder = (OfferRuleBuilder) OfferRule.DEFAULT_INSTANCE.toBuilder();
        // ensureMutable runs before each field write. Each field also sets its presence bit: 1 for
        // intervalMs and 2 for chance.
        builder.ensureMutable();
        OfferRule rule = (OfferRule) builder.message;
        rule.bitField0 |= 1;
        rule.intervalMs = delay;
        builder.ensureMutable();
        OfferRule updated = (OfferRule) builder.message;
        updated.bitField0 |= 2;
        updated.chance = chance;
        return (OfferRule) builder.build();
    }

    /**
     * Styles a call-to-action text as a button: the scaled button background, text style from
     * AdViews, 13-unit text times the scale factor, toPx(4) padding at the sides and toPx(8) at
     * top and bottom.
     */
    public static void styleCta(TextView view, AdSpec spec, Scale scale) {
        AdColors colors = spec.colors;
        ButtonDrawable background = SdkUtils.buttonDrawable(colors.buttonFill, colors.buttonStroke, colors.buttonGlow,
                scale.toPx(2.0F), 0.0F);
        ((DefaultWebViewSupport) WebViewSupport.get()).getClass();
        view.setBackground(background);
        AdViews.styleButtonText(view, spec);
        view.setTextSize(scale.factor * 13.0F);
        int horizontal = scale.toPx(4.0F);
        int vertical = scale.toPx(8.0F);
        view.setPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Like styleCta, but with a blurred outer shadow layered behind the button shape and a minimum
     * height of toPx(40).
     */
    public static void styleBanner(TextView view, AdSpec spec, Scale scale, int inset) {
        float strokeWidth = scale.toPxFloat(0.5F);
        int blur = scale.toPx(4.0F);
        // Padding adds the blur width to the caller's inset because the background is inset by the
        // blur on every side; with inset 4 and blur 4, the text sits 8 px from each edge.
        int padding = inset + blur;

        AdColors colors = spec.colors;
        ButtonDrawable shape = SdkUtils.buttonDrawable(colors.buttonFill, colors.buttonStroke, colors.buttonGlow,
                scale.toPx(1.4F), strokeWidth);
        ShapeDrawable shadow = new PaintDrawable();
        // OUTER blur paints only outside the shape's edge, so the shadow shows as a halo around
        // the button.
        shadow.getPaint().setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.OUTER));
        // Integer.MIN_VALUE is 0x80000000 as an ARGB color, which is black at half alpha.
        shadow.getPaint().setColor(Integer.MIN_VALUE);
        // The shadow is drawn first with the button shape on top, and both are shrunk by the blur
        // so the halo fits inside the view bounds.
        InsetDrawable framed = new InsetDrawable(new LayerDrawable(new Drawable[]{shadow, shape}), blur);

        ((DefaultWebViewSupport) WebViewSupport.get()).getClass();

        view.setBackground(framed);
        AdViews.styleButtonText(view, spec);
        view.setTextSize(scale.factor * 13.0F);
        view.setPadding(padding, padding, padding, padding);
        view.setMinHeight(scale.toPx(40.0F));
    }

    /**
     * Fails unless the gate is active and policy allows offers; a null rule then passes with no
     * limit. Otherwise the time stored under key must be at least intervalMs old, and a random
     * draw must fall below chance. With intervalMs 60000, a time stored 30 s ago returns false; at
     * 90 s ago with chance 0.5, the call passes about half the time. This method only reads the
     * time, and callers such as tryShowOffer write it.
     */
    public static boolean shouldShow(String key, OfferRule rule) {
        if (AdsGate.shared.isActive() && AdPolicy.allowsOffers()) {
            if (rule == null) {
                return true;
            }
            RemoteConfigStore cfg = PrefsHolder.prefs;
            FilePrefsStore store = PrefsManager.instance.local();
            // A missing key reads as 0, so the interval test passes on first use.
            long last = store.getLong(key, 0L);
            long now = System.currentTimeMillis();
            if (last > now) {
                // A timestamp from the future (clock change) is reset instead of blocking offers.
                PrefsEditor editor = new PrefsEditor(store);
                editor.putLong(key, 0L);
                PrefsManager.apply(editor);
            } else if (last > now - rule.intervalMs) {
                return false;
            }
            // Math.random returns values in [0, 1), so chance 1.0 always passes and a chance of 0
            // or less never does.
            if (Math.random() < rule.chance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each branch returns what AdViews.wrap makes of the root layout, the button placed in it and
     * a second, identically styled button.
     */
    @Override
    public final RelativeLayout createView(Context context, AdSpec spec) {
        int height = spec.height;
        AdColors colors = spec.colors;
        String text = spec.text;
        switch (this.type) {
            case 9: {
                // Sizes in this branch are scaled against a 320 by 50 reference through scaleFor.
                Scale scale = spec.scaleFor(320, 50);
                int inner = scale.toPx(4.0F);
                int edge = scale.toPx(10.0F);
                int half = height / 2;
                int decor = scale.toPx(16.0F);
                // With a height of 100 px and decor of 16 px, half is 50 and decorSpan is 82.
                int decorSpan = decor * 2 + half;

                AdTextView title = new AdTextView(context);
                title.setMaxLines(2);
                title.setText(text);
                title.setTextSize(scale.factor * 13.0F);
                title.setTextColor(colors.textColor);
                title.setTypeface(Typeface.SERIF);
                title.setGravity(Gravity.CENTER_VERTICAL);

                // Width 0 with weight 2, against the button's weight 1, gives the title two thirds
                // of the row, at full height.
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                titleParams.weight = 2.0F;
                // The same margin is used on the button's right side, so the title and button sit
                // symmetrically inside the decorated edges.
                int sideMargin = titleParams.leftMargin = edge + decor;
                titleParams.rightMargin = inner;

                AdTextView button = new AdTextView(context);
                // secondButton gets the same styling but is only passed to AdViews.wrap, not added
                // to this row.
                TextView secondButton = new TextView(context);
                styleBanner(button, spec, scale, inner);
                styleBanner(secondButton, spec, scale, inner);

                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                buttonParams.weight = 1.0F;
                buttonParams.gravity = Gravity.CENTER_VERTICAL;
                buttonParams.rightMargin = sideMargin;

                BannerDecorDrawable decorDrawable = new BannerDecorDrawable(spec, decor, edge, decorSpan, half);
                // A vertical gradient from backgroundTop to backgroundBottom sits under the
                // decoration layer.
                LayerDrawable background = new LayerDrawable(new Drawable[]{
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[] { colors.backgroundTop, colors.backgroundBottom }), decorDrawable });
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.HORIZONTAL);

                ((DefaultWebViewSupport) WebViewSupport.get()).getClass();
                layout.setBackground(background);
                // Only vertical padding is set, because the horizontal gaps come from the child
                // margins.
                layout.setPadding(0, inner, 0, inner);
                layout.addView(title, titleParams);
                layout.addView(button, buttonParams);

                return AdViews.wrap(layout, button, secondButton);
            }

            case 10: {
                // The card scales against a 100 by 200 reference.
                Scale scale = spec.scaleFor(100, 200);
                int margin = scale.toPx(4.0F);

                AdTextView content = new AdTextView(context);
                content.setText(text);
                int threshold = DisplayUtils.dpToPx(90.0F);
                // Slots wider than 90 dp allow 4 lines of text, and narrower or equal ones allow
                // 5.
                content.setMaxLines(spec.width > threshold ? 4 : 5);
                content.setTypeface(Typeface.SANS_SERIF);
                content.setTextSize(scale.factor * 16.0F);
                content.setTextColor(colors.textColor);
                content.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                contentParams.leftMargin = margin;
                contentParams.rightMargin = margin;
                contentParams.bottomMargin = scale.toPx(20.0F);

                AdTextView button = new AdTextView(context);
                TextView secondButton = new TextView(context);
                styleCta(button, spec, scale);
                styleCta(secondButton, spec, scale);
                // Only the second button is capped at 3 lines; the button shown in the card keeps
                // the styleCta settings.
                secondButton.setMaxLines(3);

                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                buttonParams.gravity = Gravity.CENTER;
                buttonParams.leftMargin = margin;
                buttonParams.rightMargin = margin;

                int width = spec.width;
                AdColors decorColors = spec.colors;
                int decorWidth = scale.toPx(40.0F);
                // The decoration is centered on half the card width, with a negative vertical
                // offset of toPx(7).
                int centerX = width / 2;
                int offsetY = -scale.toPx(7.0F);
                int decorHeight = scale.toPx(40.0F);
                int decorRadius = scale.toPx(33.0F);
                CardDecorDrawable decor = new CardDecorDrawable(decorColors, decorWidth, decorHeight, centerX,
                        offsetY, width, decorRadius);

                Drawable[] layers = new Drawable[]{
                        new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[] { decorColors.backgroundTop, decorColors.backgroundBottom }),
                        decor
                };
                // A centered vertical stack with the text above a full-width button.
                LinearLayout card = new LinearLayout(context);
                card.setOrientation(LinearLayout.VERTICAL);
                card.setGravity(Gravity.CENTER);

                ((DefaultWebViewSupport) WebViewSupport.get()).getClass();
                card.setBackground(new LayerDrawable(layers));
                card.addView(content, contentParams);
                card.addView(button, buttonParams);
                return AdViews.wrap(card, button, secondButton);
            }

            default: {
                // Compact layout for every type other than 9 and 10, including 11, 12, 19 and 20
                // kept by the mapping constructor.
                Scale scale = spec.scaleFor(320, 50);
                int gap = scale.toPx(2.0F);
                int sidePadding = scale.toPx(4.0F);
                // Centers an 80-unit block in the height. If toPx(80) is 80 and toPx(4) is 4, a
                // height of 100 gives 10, while a height of 84 gives 2, which is raised to 4
                // below.
                int verticalPadding = (height - scale.toPx(80.0F)) / 2;

                // This also catches heights smaller than the block, where the difference goes
                // negative.
                if (verticalPadding <= sidePadding) {
                    verticalPadding = sidePadding;
                }

                AdTextView title = new AdTextView(context);
                title.setMaxLines(1);
                title.setText(text);
                title.setTextSize(scale.factor * 13.0F);
                title.setTextColor(colors.textColor);
                title.setGravity(Gravity.CENTER_HORIZONTAL);

                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.bottomMargin = gap;

                AdTextView button = new AdTextView(context);
                TextView secondButton = new TextView(context);
                styleCompact(button, spec, scale);
                styleCompact(secondButton, spec, scale);

                // A height of 0 with weight 1 lets the button take whatever vertical space the
                // title leaves.
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                buttonParams.weight = 1.0F;
                buttonParams.gravity = Gravity.CENTER_HORIZONTAL;

                int top = colors.backgroundTop;
                int bottom = colors.backgroundBottom;
                // A flat gradient gets a bottom color darkened by 5% per channel, alpha kept.
                int bottomColor = bottom == top
                        ? (int) ((top & 0xff) * 0.95) & 0xff | (~0xffffff & top
                        | (int) ((top & 0xff0000) * 0.95) & 0xff0000 | 0xff00 & (int) ((top & 0xff00) * 0.95))
                        : bottom;

                // For a flat top of 0xFF204060, the bottom becomes 0xFF1E3C5B, because 0x20, 0x40
                // and 0x60 each become 0x1E, 0x3C and 0x5B after truncation.
                CompactBackgroundDrawable background = new CompactBackgroundDrawable(top, bottomColor,
                        spec, scale);
                LinearLayout layout = new LinearLayout(context);
                layout.setGravity(Gravity.CENTER);
                layout.setOrientation(LinearLayout.VERTICAL);

                ((DefaultWebViewSupport) WebViewSupport.get()).getClass();
                layout.setBackground(background);
                layout.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
                layout.addView(title, titleParams);
                layout.addView(button, buttonParams);

                return AdViews.wrap(layout, button, secondButton);
            }
        }
    }

    /**
     * Runs shouldShow against last_offer_time and, only if it passes, stores the current time
     * there and loadTime under last_intload_time, so the next call measures the interval from this
     * offer. Being synchronized keeps the check and the write together for calls on the same
     * instance.
     */
    public final synchronized boolean tryShowOffer(OfferRule offer, long loadTime) {
        boolean found = shouldShow("last_offer_time", offer);

        if (found) {
            RemoteConfigStore cfg = PrefsHolder.prefs;
            FilePrefsStore store = PrefsManager.instance.local();
            PrefsEditor editor = new PrefsEditor(store);
            editor.putLong("last_intload_time", loadTime);
            editor.putLong("last_offer_time", System.currentTimeMillis());
            PrefsManager.apply(editor);
        }

        return found;
    }

    /**
     * Only type 0 records anything. It queues a conversion event when the gate is active and
     * remote "convoff" reads as 0, which includes a missing or unparsable value; any other number
     * turns recording off.
     */
    public final void recordPrf(String op) {
        switch (this.type) {
            case 0:
                if (AdsGate.shared.isActive()) {
                    RemoteConfigStore cfg = PrefsHolder.prefs;
                    int ms = RemoteConfigStore.getInt("convoff", 0);

                    if (ms == 0) {
                        // Names longer than 20 characters are cut to their first 20.
                        String name = op.length() > 20 ? op.substring(0, 20) : op;

                        ConversionEventBuilder builder = (ConversionEventBuilder) ConversionEvent.DEFAULT_INSTANCE.toBuilder();
                        long rtc = System.currentTimeMillis();
                        builder.ensureMutable();

                        ConversionEvent event = (ConversionEvent) builder.message;
                        // Presence bit 4 marks the timestamp and bit 2 below marks eventType, each
                        // set after ensureMutable, as in createOfferRule.
                        event.bitField0 |= 4;

                        event.timestamp = rtc;
                        builder.setName(name);
                        builder.ensureMutable();

                        ConversionEvent updated = (ConversionEvent) builder.message;
                        updated.bitField0 |= 2;
                        updated.eventType = 1;
                        ConversionEvent built = (ConversionEvent) builder.build();

                        EventUploader uploader = EventUploader.get();

                        uploader.getClass();

                        UploadTask task = new UploadTask(uploader, built, 10 * 1000L, 0);
                        uploader.queue.submit(task);
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Type 28 gets a new single-thread executor wrapped in LoggingExecutor on each call, and every
     * other type gets the same fixed string.
     */
    @Override
    public final Object get() {
        switch (this.type) {
            case 28:
                return new LoggingExecutor(Executors.newSingleThreadExecutor());

            default:
                return "com.google.android.datatransport.events";
        }
    }

    /**
     * Type 14 returns the stored instance id, creating one if it is absent: 9 random bytes encode
     * to exactly 12 URL-safe Base64 characters, so a new id is "2:" followed by 12 characters. The
     * new id goes to a background PackageTask and is returned at once. Other types return the
     * version code of com.android.vending when AppDataLoader.load(0L) is non-null, and -1
     * otherwise.
     */
    @Override
    public final Object obtain() {
        return switch (this.type) {
            case 14 -> {
                String id = PrefsManager.instance.local().getString("prefixed_instance_id_key", null);

                if (id == null) {
                    byte[] key = new byte[9];
                    new SecureRandom().nextBytes(key);

                    id = "2:" + Base64.encodeToString(key, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    BackgroundTask.execute(new PackageTask(id, 1));
                }

                yield id;
            }

            default -> AppDataLoader.load(0L) != null
                    ? PackageVersions.getVersionCode("com.android.vending")
                    : -1;
        };
    }

    /**
     * The smallest button style: 12-unit scaled text, toPx(8) by toPx(4) padding and a minimum
     * width of toPx(96).
     */
    public static void styleCompact(TextView view, AdSpec spec, Scale scale) {
        AdColors colors = spec.colors;
        ButtonDrawable background = SdkUtils.buttonDrawable(colors.buttonFill, colors.buttonStroke,
                colors.buttonGlow,
                scale.toPx(1.0F), scale.toPxFloat(0.5F));

        ((DefaultWebViewSupport) WebViewSupport.get()).getClass();

        view.setBackground(background);
        AdViews.styleButtonText(view, spec);
        view.setTextSize(scale.factor * 12.0F);

        view.setPadding(scale.toPx(8.0F), scale.toPx(4.0F), scale.toPx(8.0F), scale.toPx(4.0F));
        view.setMinWidth(scale.toPx(96.0F));
    }

    /**
     * Sets the type directly, with no mapping.
     */
    public AdViewFactory(int type) {
        this.type = type;
    }

    /**
     * createView builds its own layout only for 9 and 10, so the kept values 11, 12, 19 and 20 end
     * up in its compact default branch.
     */
    public AdViewFactory(int type, int unused) {
        // Unknown layout types fall back to type 9.
        this(switch (type) {
            case 10, 11, 12, 19, 20 -> type;
            default -> 9;
        });
    }

    /**
     * SizeType of a slot: TOO_SMALL below 32 dp either way, TALL when higher than wide, else WIDE.
     */
    public static int getSizeType(int width, int height) {
        // A square slot of at least 32 dp counts as WIDE, since only a strictly greater height
        // gives TALL.
        int min = DisplayUtils.dpToPx(32.0F);
        if (width < min || height < min) {
            return SizeType.TOO_SMALL;
        }
        return height > width ? SizeType.TALL : SizeType.WIDE;
    }
}
