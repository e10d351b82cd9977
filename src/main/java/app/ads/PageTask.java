package app.ads;

import app.payload.RequestBuilder;
import app.payload.RequestMessage;

/**
 * Kind 0 (in the background) adds the encoded request to the offerwall address and marks the
 * page's tracker ready; kind 1 loads the address into the web view.
 */
public final class PageTask implements Runnable {
    public final OfferwallPage page;
    public final int kind;

    public PageTask(OfferwallPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            String data = OfferwallPage.encodeRequest((RequestBuilder) RequestMessage.DEFAULT_INSTANCE.toBuilder());
            page.url = page.url + (page.url.indexOf('?') < 0 ? "?" : "&") + data;
            page.loader.setReady();
        } else {
            page.webView.loadUrl(page.url);
        }
    }
}
