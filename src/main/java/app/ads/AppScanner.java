package app.ads;

/**
 * The installed-app scan; its work runs as BackgroundTask kind 1.
 */
public final class AppScanner {
    public static final AppScanner instance = new AppScanner();
}
