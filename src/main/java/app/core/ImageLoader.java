package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Loads images by URL into views; views asking for one URL at once share one fetch.
 */
public final class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();
    public final CallbackRegistry registry = new CallbackRegistry();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void load(ImageView view, String url) {
        loadWithCallback(view, url, null);
    }

    /**
     * Shows the image in view once fetched, then hands the bitmap (null on failure) to callback.
     */
    public void loadWithCallback(ImageView view, String url, Callback callback) {
        if (url == null || url.isEmpty()) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        registry.addCallback(url, result -> {
            byte[] bytes = ((FetchResult) result).bytes;
            Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
            if (callback != null) {
                callback.onResult(bitmap);
            }
        });
    }
}
