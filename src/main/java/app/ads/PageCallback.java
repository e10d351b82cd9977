package app.ads;

/**
 * Loads the offerwall page once its tracker is ready (and the page has a web view).
 */
public final class PageCallback implements Runnable {
    public final OfferwallPage page;

    public PageCallback(OfferwallPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.webView != null) {
            page.runOnLoad(false);
        }
    }
}
