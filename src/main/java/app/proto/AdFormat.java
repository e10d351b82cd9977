/*
 * Ad format values; BANNER is the only one declared.
 */
package app.proto;

public enum AdFormat {
    BANNER
}
