/*
 * Shared Random; nextInt(i) returns 0 to i-1 and throws for i of zero or less.
 */
package app.core;

import java.util.Random;

public abstract class RandomUtils {
    public static final Random random = new Random();

    public static int nextInt(int i) {
        return random.nextInt(i);
    }
}
