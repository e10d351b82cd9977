package app.docs;

import android.content.Context;
import android.net.Uri;

/** A document of a picked tree, with its parent (null for the root). */
public final class TreeDocument {
    public final TreeDocument parent;
    public final Context context;
    public final Uri uri;

    public TreeDocument(TreeDocument parent, Context context, Uri uri) {
        this.parent = parent;
        this.context = context;
        this.uri = uri;
    }
}
