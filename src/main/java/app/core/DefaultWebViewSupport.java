/*
 * Pauses and resumes a web view by calling the WebView's own onPause and onResume.
 */
package app.core;

import android.webkit.WebView;

public class DefaultWebViewSupport extends WebViewSupport {
    @Override
    public void pause(WebView view) {
        view.onPause();
    }

    @Override
    public void resume(WebView view) {
        view.onResume();
    }
}
