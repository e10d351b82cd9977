/*
 * Click handler that opens one fixed address with the factory's context through
 * AdLauncher.openUrl; BannerFactory gives it the target URL with its query parameters appended.
 */
package app.ads;

import android.view.View;

/**
 * Opens a banner's click-through address.
 */
public final class AdClickListener implements View.OnClickListener {
    public final BannerFactory factory;
    public final String url;

    public AdClickListener(BannerFactory factory, String url) {
        this.factory = factory;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        AdLauncher.openUrl(factory.context, url);
    }
}
