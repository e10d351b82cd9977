/*
 * Supplies an object on demand; each implementation decides what obtain returns.
 */
package app.core;

public interface ValueSource {
    Object obtain();
}
