package app.model;

/**
 * An app promoted by an ad, and which of its events get reported.
 */
public final class AppEntry {
    public final int id;
    public final boolean tracksFirstEvent;
    public final boolean tracksSecondEvent;

    public AppEntry(int id, boolean tracksFirstEvent, boolean tracksSecondEvent) {
        this.id = id;
        this.tracksFirstEvent = tracksFirstEvent;
        this.tracksSecondEvent = tracksSecondEvent;
    }
}
