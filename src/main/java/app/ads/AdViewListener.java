package app.ads;

/** Hears an ad view's session, taps and dismissal. */
public interface AdViewListener {
    void startAdSession();

    void onTapped();

    void onDismissed();
}
