package app.ads;

import java.util.List;

import app.model.AppEntry;

/**
 * One served ad: the app it promotes (may be null) and its tags.
 */
public final class AdData {
    public final AppEntry app;
    public final List<String> tags;

    public AdData(AppEntry app, List<String> tags) {
        this.app = app;
        this.tags = tags;
    }
}
