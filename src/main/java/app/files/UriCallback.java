package app.files;

import android.net.Uri;

/** Receives a Uri the user picked. */
public interface UriCallback {
    void onUriPicked(Uri uri);
}
