package app.ads;

import android.text.TextUtils;

import java.util.List;

public final class TagUtils {
    /** The tags joined by commas, or null when there are none. */
    public static String toTag(List<String> tags) {
        return tags == null || tags.isEmpty() ? null : TextUtils.join(",", tags);
    }
}
