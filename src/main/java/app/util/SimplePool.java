package app.util;

/** Room for up to maxSize objects kept for reuse. */
public class SimplePool {
    public final Object[] items;

    public SimplePool(int maxSize) {
        this.items = new Object[maxSize];
    }
}
