/*
 * Builds the view for one ad slot of width by height pixels and returns it paired with the click
 * target URL. createView first picks a style and banner type from the slot's size class. It then
 * appends tracking parameters to the request's target URL and rewrites the image URL so images
 * from recognised hosts are fetched at a bounded height. Finally it branches on the style kind to
 * assemble one of five layouts. The fields set by the constructor are read only inside createView.
 */
package app.ads;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.core.AdTextView;
import app.core.ImageHosts;
import app.core.ImageLoader;
import app.core.WebViewSupport;
import app.graphics.ButtonDrawable;
import app.insets.AdListenerWrapper;
import app.model.AppEntry;
import app.model.SizeType;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;

public final class BannerFactory {
   public final int type;
   public final AdData adData;
   public final Context context;
   public final AdRequest request;
   public final int styleIndex;
   /**
    * Used for size classes other than the two special cases in createView; declared as AdStyle,
    * but the constructor only accepts a BannerStyle, which keeps the later cast valid for this
    * path.
    */
   public final AdStyle fallbackStyle;

   public BannerFactory(Context context, int type, int styleIndex, BannerStyle fallbackStyle, AdData adData, AdRequest request) {
      this.context = context;
      this.type = type;
      this.styleIndex = styleIndex;
      this.fallbackStyle = fallbackStyle;
      this.adData = adData;
      this.request = request;
   }

   /**
    * Returns null for the size class mapped to case 3, so callers must handle a missing view;
    * every other path returns the built view together with the final target URL.
    */
   public final androidx.fragment.app.PairTask createView(int width, int height) {
      int sizeType = AdViewFactory.getSizeType(width, height);
      int typeValue;
      AdStyle style;
      // CASES translates the size-class ordinal into a local case number. Case 2 swaps in the
      // default style and forces banner type 7, and anything not listed keeps this factory's own
      // type and fallback style.
      switch (SizeTypeCases.CASES[SizeType.ordinal(sizeType)]) {
         case 2:
            style = AdViews.DEFAULT_STYLE;
            typeValue = 7;
            break;
         case 3:
            return null;
         default:
            typeValue = this.type;
            style = this.fallbackStyle;
            break;
      }

      // styleIndex must be a valid index here, or ArrayIndexOutOfBoundsException is thrown; it
      // also feeds the bt value below.
      ColorScheme scheme = AdViews.COLOR_SCHEMES[this.styleIndex];
      AdListenerWrapper params = new AdListenerWrapper(6);
      // encodes the banner type together with the color scheme
      params.appendParam("bt", String.valueOf(typeValue * 1000 + 4096 + this.styleIndex));
      AppEntry app = this.adData.app;
      // The app id and tag are added only when the ad data names an app; a null tag from TagUtils
      // leaves the tag parameter out.
      if (app != null) {
         params.appendParam("id", String.valueOf(app.id));
         String tag = TagUtils.toTag(this.adData.tags);
         if (tag != null) {
            params.appendParam("tag", tag);
         }
      }

      String targetUrl = this.request.targetUrl + params.toString();
      // The same parameterised URL goes to the click listener and to the returned PairTask, so
      // both report identical tracking parameters.
      AdClickListener clickListener = new AdClickListener(this, targetUrl);
      AdRequest request = this.request;
      String iconUrl = request.iconUrl;
      AdContent content = new AdContent(request.title, request.description, iconUrl, clickListener);
      String imageUrl = request.imageUrl;
      List hosts = ImageHosts.hosts;

      // only image URLs from known hosts can be requested in a specific size
      URI uri = null;
      if (imageUrl != null && !imageUrl.isEmpty()) {
         try {
            uri = new URI(imageUrl);
         } catch (URISyntaxException e) {
            // not a valid URI, the URL is used as it is
         }

         if (uri != null) {
            boolean resizable = false;
            // A URL qualifies if any of three tests passes, in this order: its path already ends
            // in a size suffix such as =w200 or =s64-c; it uses the fixed ad-server host with an
            // /identicons/ path; or its host ends with an entry of ImageHosts.hosts. Because the
            // test is endsWith, subdomains of a listed host also match.
            if (uri.getPath().matches(".*=(s|w|h)[0-9]+(-c)?$")) {
               resizable = true;
            } else if (uri.getHost() != null) {
               if (uri.getHost().endsWith("adserver.example") && uri.getPath().startsWith("/identicons/")) {
                  resizable = true;
               } else {
                  Iterator iterator = hosts.iterator();
                  while (iterator.hasNext()) {
                     if (uri.getHost().endsWith((String) iterator.next())) {
                        resizable = true;
                        break;
                     }
                  }
               }
            }

            // Clearing uri here keeps unrecognised URLs out of the rewriting block that follows,
            // so they pass through unchanged.
            if (!resizable) {
               uri = null;
            }
         }
      }

      if (uri != null) {
         // maxHeight is the slot height capped at 1600: a height of 2000 gives 1600, and a height
         // of 250 gives 250.
         int maxHeight = 1600;
         if (height <= 1600) {
            maxHeight = height;
         }

         // Strips any existing size suffix so that at most one remains after rewriting:
         // /photo=w200-c becomes /photo, while /photo is left as it is.
         String path = uri.getPath().replaceFirst("=(s|w|h)[0-9]+(-c)?$", "");
         try {
            // Rebuilds the URI from its parts with the new path, keeping the query and fragment; a
            // syntax error here is rethrown unchecked as IllegalArgumentException.
            imageUrl = new URI(uri.getScheme(), uri.getUserInfo(), uri.getHost(), uri.getPort(), path, uri.getQuery(),
                  uri.getFragment()).toString();
         } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
         }

         // A zero or negative slot height adds no new suffix, although any old suffix has already
         // been stripped.
         if (maxHeight > 0) {
            imageUrl = imageUrl + String.format(androidx.fragment.app.AdHelpers.hiddenString(3), maxHeight);
         }
      }

      // Paths starting with / are made absolute against ServerConfig.BASE_URL, so /img/a.png
      // becomes BASE_URL followed by /img/a.png; null and absolute URLs pass through unchanged.
      String resolvedUrl = imageUrl != null && imageUrl.startsWith("/") ? ServerConfig.BASE_URL + imageUrl : imageUrl;
      AdLayoutSpec spec = new AdLayoutSpec(content, resolvedUrl, scheme, width, height);
      Context context = this.context;
      // The cast succeeds only if the chosen style, including AdViews.DEFAULT_STYLE, is a
      // BannerStyle; otherwise it throws ClassCastException.
      BannerStyle bannerStyle = (BannerStyle) style;
      View view;
      switch (bannerStyle.kind) {
         case 0: {
            // Sizes in this branch are scaled against a 320 by 50 reference through metrics.px,
            // and the branch uses a fresh ColorScheme instead of the scheme selected by
            // styleIndex.
            ScaledMetrics metrics = spec.metricsFor(320, 50);
            ColorScheme defaultScheme = new ColorScheme();
            int buttonSize = metrics.px(50.0F);
            int padding = metrics.px(4.0F);
            int margin = metrics.px(4.0F);
            // download arrow
            Path path = new Path();
            path.moveTo(14.0F, 7.0F);
            path.lineTo(23.0F, 7.0F);
            path.lineTo(23.0F, 19.0F);
            path.lineTo(29.0F, 19.0F);
            path.lineTo(19.0F, 30.0F);
            path.lineTo(9.0F, 19.0F);
            path.lineTo(14.0F, 19.0F);
            path.close();
            // The path coordinates lie in a 38 by 38 box, which PathShape scales to the drawable
            // bounds; the intrinsic size is set to 48 scaled units square.
            ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 38.0F, 38.0F));
            arrow.setIntrinsicHeight(metrics.px(48.0F));
            arrow.setIntrinsicWidth(metrics.px(48.0F));
            arrow.getPaint().setColor(-1);
            view = AdViews.createBannerView(context, spec, metrics, defaultScheme, arrow,
                  com.google.android.gms.internal.play_billing.SdkUtils.buttonDrawable(-14653729, -14653729, AdViews.darken(-14653729),
                  metrics.px(1.0F), 0.0F), buttonSize, padding, margin, true, true,
                  new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                  new int[]{-14474461, -13421773}));
            break;
         }
         case 1: {
            ScaledMetrics metrics = spec.metricsFor(320, 50);
            ColorScheme defaultScheme = new ColorScheme();
            int buttonSize = metrics.px(50.0F);
            int padding = metrics.px(12.0F);
            ShapeDrawable icon = AdViews.createIconDrawable(-1, metrics);
            ShapeDrawable buttonShape = new ShapeDrawable(new RectShape());
            // Both shaders come from GradientFactory with the same style and differ only in the
            // first argument: 0 for the button shape and 1 for the banner background.
            // pressedStates wraps the button shape in a StateListDrawable.
            buttonShape.setShaderFactory(new GradientFactory(0, bannerStyle));
            StateListDrawable buttonBackground = com.google.android.gms.internal.play_billing.SdkUtils.pressedStates(buttonShape);
            ShapeDrawable background = new ShapeDrawable(new RectShape());
            background.setShaderFactory(new GradientFactory(1, bannerStyle));
            view = AdViews.createBannerView(context, spec, metrics, defaultScheme, icon, buttonBackground, buttonSize,
                  padding, 0, false, true, background);
            break;
         }
         case 2: {
            // Image-only banner: the view is just an ImageView filled from resolvedUrl, and the
            // callback is given the style, the view and the layout spec.
            ImageView imageView = new ImageView(context);
            view = imageView;
            ImageLoader loader = ImageLoader.getInstance();
            BannerImageCallback callback = new BannerImageCallback(bannerStyle, imageView, spec);
            // The load call runs while holding the loader's monitor, so it cannot interleave with
            // other code that synchronizes on the same ImageLoader instance.
            synchronized (loader) {
               loader.loadWithCallback(imageView, resolvedUrl, callback);
            }
            break;
         }
         case 3: {
            // Unlike kinds 0 and 1, this branch takes its icon, button and gradient colors from
            // the scheme selected by styleIndex.
            ScaledMetrics metrics = spec.metricsFor(320, 50);
            int buttonSize = metrics.px(60.0F);
            int padding = metrics.px(12.0F);
            ShapeDrawable icon = AdViews.createIconDrawable(scheme.iconColor, metrics);
            int borderColor = scheme.buttonBorderColor;
            int darkBorderColor = AdViews.darken(borderColor);
            int strokeWidth = metrics.px(1.0F);
            view = AdViews.createBannerView(context, spec, metrics, scheme, icon,
                  com.google.android.gms.internal.play_billing.SdkUtils.buttonDrawable(scheme.buttonColor, borderColor, darkBorderColor,
                  strokeWidth, 0.0F), buttonSize, padding, 0, false, false,
                  new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                  new int[]{scheme.gradientTop, scheme.gradientBottom}));
            break;
         }
         default: {
            // Vertical layout scaled against a 100 by 200 reference: the icon sits on top, the
            // title takes the spare height through weight 1, and a button frame 60 scaled units
            // high sits at the bottom.
            ScaledMetrics metrics = spec.metricsFor(100, 200);
            int margin = metrics.px(4.0F);
            int spacing = metrics.px(8.0F);
            ImageView iconView = new ImageView(context);
            ImageLoader.getInstance().load(iconView, iconUrl);
            // The icon edge is the smallest of a third of the height, half the width and 50dp.
            // Example: width 120 and height 240, with 50dp equal to 150 px, give min(80, 60, 150)
            // = 60.
            int iconSize = Math.min(height / 3, Math.min(width / 2, DisplayUtils.dpToPx(50.0F)));
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.bottomMargin = metrics.px(16.0F);
            iconParams.leftMargin = margin;
            iconParams.rightMargin = margin;
            iconParams.topMargin = margin;
            AdTextView titleView = new AdTextView(context);
            titleView.setText(content.title);
            // Slots 90dp wide or narrower allow one more title line, 5 instead of 4.
            titleView.setMaxLines(width > DisplayUtils.dpToPx(90.0F) ? 4 : 5);
            titleView.setTypeface(Typeface.SANS_SERIF);
            titleView.setTextSize(metrics.density * 16.0F);
            titleView.setTextColor(scheme.textColor);
            titleView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.leftMargin = margin;
            titleParams.rightMargin = margin;
            titleParams.bottomMargin = spacing;
            titleParams.weight = 1.0F;
            int buttonPadding = metrics.px(8.0F);
            ImageView buttonView = new ImageView(context);
            buttonView.setImageDrawable(AdViews.createIconDrawable(scheme.iconColor, metrics));
            buttonView.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
            int borderColor = scheme.buttonBorderColor;
            int darkBorderColor = AdViews.darken(borderColor);
            int strokeWidth = metrics.px(1.0F);
            ButtonDrawable buttonBackground = com.google.android.gms.internal.play_billing.SdkUtils.buttonDrawable(
                  scheme.buttonColor, borderColor, darkBorderColor, strokeWidth, 0.0F);
            WebViewSupport.get();
            buttonView.setBackground(buttonBackground);
            // Clicks are handled at two levels: the button opens the ad through the shared
            // listener, and a click on the surrounding layout toggles the button's margins.
            buttonView.setOnClickListener(content.clickListener);
            FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            buttonParams.gravity = Gravity.BOTTOM;
            buttonParams.setMargins(margin, spacing, margin, margin);
            ViewGroup buttonFrame = new FrameLayout(context);
            buttonFrame.addView(buttonView, buttonParams);
            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, metrics.px(60.0F));
            frameParams.gravity = Gravity.BOTTOM;
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                  new int[]{scheme.gradientTop, scheme.gradientBottom});
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            WebViewSupport.get();
            layout.setBackground(background);
            layout.addView(iconView, iconParams);
            layout.addView(titleView, titleParams);
            layout.addView(buttonFrame, frameParams);
            // This read must follow buttonFrame.addView. Only then are the layout params
            // buttonParams, a FrameLayout.LayoutParams the cast accepts; before that the ImageView
            // has none, and reading leftMargin would throw.
            ViewGroup.MarginLayoutParams buttonMargins = (ViewGroup.MarginLayoutParams) buttonView.getLayoutParams();
            AdListenerWrapper marginAnimator = new AdListenerWrapper(13, null);
            // The captured margins are margin, spacing, margin and margin from buttonParams, the
            // values MarginToggleListener restores after clearing them.
            layout.setOnClickListener(new MarginToggleListener(buttonView, marginAnimator, buttonMargins.leftMargin, buttonMargins.topMargin,
                  buttonMargins.rightMargin, buttonMargins.bottomMargin));
            view = layout;
            break;
         }
      }

      return new androidx.fragment.app.PairTask(view, targetUrl, 5);
   }
}
