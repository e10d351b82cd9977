package app.ads;

import java.util.HashMap;

/** Counts loads and failures per config key. */
public final class LoadStats {
    /** key to {loaded, failed}. */
    public final HashMap<String, int[]> counts = new HashMap<>();

    public synchronized void recordLoaded(String key) {
        entry(key)[0]++;
    }

    public synchronized void recordFailed(String key) {
        entry(key)[1]++;
    }

    private int[] entry(String key) {
        return counts.computeIfAbsent(key, k -> new int[2]);
    }
}
