package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** A table made for a capacity at load factor 0.75; past that many entries the eldest goes. */
public final class SizedTable extends LinkedHashMap {
    private final int max;

    public SizedTable(int capacity) {
        super(capacity);
        this.max = (int) (capacity * 0.75f);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > max;
    }
}
