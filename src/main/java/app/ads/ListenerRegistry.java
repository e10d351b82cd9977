package app.ads;

import android.util.SparseArray;

/** The AdListeners by id, each with its ListenerState; touched on the main thread only. */
public final class ListenerRegistry {
    public static final SparseArray<ListenerState> listeners = new SparseArray<>();
}
