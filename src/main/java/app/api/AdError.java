/*
 * The single error value handed to ad listeners when an ad fails.
 */
package app.api;

public enum AdError {
    ERROR
}
