package app.ads;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links in the offerwall; other links (store, intents) go to the app that handles them.
 */
public final class OfferWebViewClient extends WebViewClient {
    public final OfferwallPage page;

    public OfferWebViewClient(OfferwallPage page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        AdLauncher.openUrl(page.getActivity(), request.getUrl().toString());
        return true;
    }
}
