package app.model;

/**
 * Kinds of ad slot sizes, as int constants starting at 1.
 */
public final class SizeType {
    public static final int WIDE = 1;
    public static final int TALL = 2;
    public static final int TOO_SMALL = 3;
    public static final int COUNT = 3;

    public static int ordinal(int sizeType) {
        return sizeType - 1;
    }
}
