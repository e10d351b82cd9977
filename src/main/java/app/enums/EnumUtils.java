package app.enums;

/**
 * Int-coded enum helpers: values are 1..n, ordinals 0..n-1.
 */
public final class EnumUtils {
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
