package app.ads;

import android.widget.ImageView;

import app.core.Callback;

/**
 * Once the image-only banner's image is fetched, makes it open the ad; a failed fetch shows the
 * placeholder icon instead.
 */
public final class BannerImageCallback implements Callback {
    public final ImageView view;
    public final AdLayoutSpec spec;

    public BannerImageCallback(BannerStyle style, ImageView view, AdLayoutSpec spec) {
        this.view = view;
        this.spec = spec;
    }

    @Override
    public void onResult(Object bitmap) {
        if (bitmap == null) {
            view.setImageDrawable(AdViews.createIconDrawable(spec.scheme.iconColor, spec.metricsFor(320, 50)));
        }
        view.setOnClickListener(spec.content.clickListener);
    }
}
