/*
 * Reads one column from the first row a content Uri resolves to. It returns null for a missing
 * cursor, no rows, a NULL value or any failure in the query, which is logged.
 */
package documents;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public final class DocumentNames {
    /** One column of a document, or null when it can't be read. */
    public static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.w("DocumentNames", "Failed query: " + e);
        }
        return null;
    }
}
