/*
 * Background fetch of one URL whose result goes to every callback registered under that URL in
 * CallbackRegistry.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import app.common.HttpResponse;

public final class FetchTask extends BackgroundTask {
    public final CallbackRegistry store;
    public final String url;

    public FetchTask(CallbackRegistry registry, String url) {
        this.store = registry;
        this.url = url;
    }

    @Override
    public final Object doInBackground() {
        this.store.getClass();
        try {
            HttpResponse response = HttpClient.getInstance().fetch(this.url, null, false);
            // Any status other than 404, error codes included, passes the body through. A 404 and
            // any thrown error both yield null bytes.
            if (response.code != 404) {
                return new FetchResult(response.body);
            }
            new IOException("Http 404");
            return new FetchResult(null);
        } catch (Throwable t) {
            return new FetchResult(null);
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        FetchResult result = (FetchResult) obj;
        CallbackRegistry registry = this.store;
        // Callbacks run while the registry lock is held. Removing the key afterwards lets the next
        // addCallback for this URL start a fresh fetch.
        synchronized (registry.callbacks) {
            List list = (List) registry.callbacks.get(this.url);
            if (list != null) {
                for (Callback callback : (List<Callback>) list) {
                    callback.onResult(result);
                }
            }
            registry.callbacks.remove(this.url);
        }
    }
}
