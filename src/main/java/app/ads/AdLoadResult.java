package app.ads;

/**
 * The result of an ad load that an ExpiringToken keeps.
 */
public final class AdLoadResult {
}
