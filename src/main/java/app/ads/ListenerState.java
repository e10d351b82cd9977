package app.ads;

import app.api.AdListener;

/** A registered AdListener and whether its ad has been shown and clicked. */
public final class ListenerState {
    public final AdListener listener;
    public boolean shown;
    public boolean clicked;

    public ListenerState(AdListener listener) {
        this.listener = listener;
    }
}
