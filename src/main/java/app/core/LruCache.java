/*
 * LinkedHashMap in access order that works as a least-recently-used cache capped at 100 entries.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache extends LinkedHashMap {
    public LruCache(int i) {
        super(i, 0.75f, true);
    }

    /**
     * Access-ordered map (the third super argument is true) that drops its least recently used
     * entry once it holds more than 100 entries; the constructor argument sets only the initial
     * capacity, not the limit.
     */
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > 100;
    }
}
