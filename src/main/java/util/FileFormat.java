/*
 * Shared number format of the file list, plus the plural item count text built from the current
 * activity's resources.
 */
package util;

import java.text.DecimalFormat;

import appbase.ResourceText;

import com.callelin.zipfilemaker.R;

/** Number formats of the file list. */
public final class FileFormat {
    /**
     * Keeps at most two decimals and drops trailing zeros, so 1.50 prints as 1.5.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /** "1 item", "3 items". */
    public static String itemCount(int count) {
        return ResourceText.getActivity().getResources().getQuantityString(R.plurals.item_count, count, count);
    }
}
