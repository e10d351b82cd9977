/*
 * Builds an image banner: a full-size ImageView goes in first, then the shared ImageLoader fetches
 * config.imageUrl into it.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.ImageLoader;

/**
 * An image banner; it opens its ad once the image is shown.
 */
public final class BannerView extends FrameLayout {
    public final BannerConfig config;

    public BannerView(Context context, BannerConfig config) {
        super(context);
        this.config = config;
        ImageView image = new ImageView(context);
        addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The fetch starts inside the constructor, and its callback receives this view, the image
        // and the config.
        ImageLoader.getInstance().loadWithCallback(image, config.imageUrl, new ClickBinder(this, image, config));
    }
}
