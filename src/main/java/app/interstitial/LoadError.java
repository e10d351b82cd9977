/*
 * Why an interstitial load failed; NO_FILL is the only value.
 */
package app.interstitial;

public enum LoadError {
    NO_FILL
}
