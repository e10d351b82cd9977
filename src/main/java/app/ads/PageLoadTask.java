package app.ads;

import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * Waits up to five seconds for the page's tracker, then runs the load action unless the page has
 * loaded meanwhile.
 */
public final class PageLoadTask extends AsyncTask<Void, Void, Void> {
    public final OfferwallPage page;
    public final Runnable action;

    public PageLoadTask(OfferwallPage page, Runnable action) {
        this.page = page;
        this.action = action;
    }

    @Override
    protected Void doInBackground(Void... params) {
        long end = SystemClock.uptimeMillis() + 5000;
        while (!page.loader.ready && SystemClock.uptimeMillis() < end) {
            SystemClock.sleep(20);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!page.loaded) {
            page.loaded = true;
            action.run();
        }
    }
}
