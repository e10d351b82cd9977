/*
 * Chrome client for the offerwall web view that confirms JavaScript alerts silently and absorbs
 * console messages. Once page progress passes a configured threshold, it posts a kind 0
 * DispatchTask that hides the page's loading panel.
 */
package app.ads;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.core.Threads;

/**
 * A browser chrome client that is used for the offerwall.
 */
public final class OfferChromeClient extends WebChromeClient {

    public final OfferwallPage offerwall;

    public final int progressThreshold;



    public OfferChromeClient(OfferwallPage page) {
        this.offerwall = page;
        // Makes sure the preference holder is initialized before reading.
        RemoteConfigStore prefs = PrefsHolder.prefs;
        // The threshold comes from the remote config key ophs and defaults to 20.
        this.progressThreshold = RemoteConfigStore.getInt("ophs", 20);
    }



    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        // Confirming and returning true means no alert dialog appears and the script carries on.
        result.confirm();

        return true;
    }



    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        cm.sourceId();
        cm.lineNumber();
        cm.message();
        // Returning true marks the message as handled, so the web view doesn't log it itself.
        return true;
    }



    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100; with the default of 20, an update of 21 or more posts the
        // task, and the task ignores repeats.
        if (newProgress > this.progressThreshold) {
            Threads.post(new DispatchTask(this, newProgress, 0));
        }

        super.onProgressChanged(view, newProgress);
    }

}
