package app.ads;

public final class BuildInfo {
    /** Version of this ad code. */
    public static final int version = 1;
}
