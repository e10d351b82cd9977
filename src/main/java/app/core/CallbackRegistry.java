/*
 * Removes duplicate fetches per key: callers that ask for the same key while a fetch is in flight
 * join its callback list. Every caller is answered by one FetchTask.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CallbackRegistry {
    public final HashMap callbacks = new HashMap();

    public final void addCallback(String key, Callback callback) {
        synchronized (this.callbacks) {
            boolean alreadyPending = false;
            List list = (List) this.callbacks.get(key);
            if (list != null) {
                // A key that already has a list has a fetch in flight, so the callback only joins
                // the list.
                alreadyPending = true;
                list.add(callback);
            } else {
                ArrayList pending = new ArrayList();
                pending.add(callback);
                this.callbacks.put(key, pending);
            }
            if (!alreadyPending) {
                // Started while the map lock is held, so no other caller can start a second fetch
                // for the same key.
                new FetchTask(this, key).executeTask(new Void[]{null});
            }
        }
    }
}
