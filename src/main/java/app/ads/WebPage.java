package app.ads;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.play_billing.k0_2;

/**
 * A web view showing one address.
 */
public final class WebPage {
    public final WebView webView;

    public WebPage(Context context, String url) {
        webView = k0_2.e(context);
        k0_2.n(webView);
        webView.loadUrl(url);
    }
}
