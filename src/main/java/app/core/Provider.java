/*
 * Supplies a value on demand.
 */
package app.core;

public interface Provider {
    Object get();
}
