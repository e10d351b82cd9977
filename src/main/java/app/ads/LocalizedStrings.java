package app.ads;

import android.util.SparseArray;

/**
 * The SDK's texts, kept hidden: each id maps to an opaque token; this table serves every language.
 */
public final class LocalizedStrings {
    static final SparseArray<String> TOKENS = new SparseArray<>();

    static {
        TOKENS.put(25, "rT7wQz4k");
    }

    public static String get(String language, int id) {
        return TOKENS.get(id);
    }
}
