package app.api;

/** Hears one ad's events (registered in app.ads.ListenerRegistry). */
public interface AdListener {
    void onShown();

    void onClicked();

    void onClosed(boolean clicked);

    void onFailed(AdError error);
}
