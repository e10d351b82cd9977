package app.core;

import android.webkit.WebView;

/**
 * Version-dependent view helpers; get() gives the one for this device.
 */
public abstract class WebViewSupport {
    static final WebViewSupport instance = new DefaultWebViewSupport();

    public static WebViewSupport get() {
        return instance;
    }

    public abstract void pause(WebView view);

    public abstract void resume(WebView view);
}
