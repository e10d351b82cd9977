package app.device;

/**
 * Country and operator facts read from the TelephonyManager ("" when unknown).
 */
public final class TelephonyInfo {
    public final String networkCountry;
    public final String simCountry;
    public final String simOperator;

    public TelephonyInfo(String networkCountry, String simCountry, String simOperator, int unused) {
        this.networkCountry = networkCountry;
        this.simCountry = simCountry;
        this.simOperator = simOperator;
    }
}
