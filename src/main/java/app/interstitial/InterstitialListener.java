package app.interstitial;

/** Hears what happens to an interstitial. */
public interface InterstitialListener {
    void onLoaded();

    void onLoadFailed(LoadError error);

    void onPresented();

    void onClick();

    void onClosed(boolean clicked);
}
