package app.ads;

/**
 * Counts uses of a page.
 */
public final class UsageStats {
    public int count;

    public UsageStats(int count) {
        this.count = count;
    }
}
