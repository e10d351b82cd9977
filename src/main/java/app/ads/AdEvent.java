package app.ads;

/** An ad's events as its AdListener hears them (DispatchTask kind 2). */
public enum AdEvent {
    SHOWN, CLICKED, FINISHED, CLOSED;

    public static final AdEvent AD_CLICKED = CLICKED;
}
