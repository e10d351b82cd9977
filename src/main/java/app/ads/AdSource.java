package app.ads;

/** Hears whether an ad load filled. */
public interface AdSource {
    void onResult(boolean loaded);
}
