/*
 * Creates a web view for the context, turns on script support and starts loading the address
 * during construction.
 */
package app.ads;

import android.content.Context;
import android.webkit.WebView;

import com.google.android.gms.internal.play_billing.SdkUtils;

/**
 * A web view showing one address.
 */
public final class WebPage {
    public final WebView webView;

    public WebPage(Context context, String url) {
        webView = SdkUtils.createWebView(context);
        SdkUtils.enableScripts(webView);
        webView.loadUrl(url);
    }
}
