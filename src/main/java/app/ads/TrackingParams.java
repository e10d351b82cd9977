/*
 * Holds a TrackingState seeded from a builder of the default TrackingInfo, and formats time query
 * parameters.
 */
package app.ads;

import app.proto.TrackingInfo;

/**
 * Helper for generating tracking parameters.
 */
public final class TrackingParams {

    public final TrackingState store = new TrackingState(TrackingInfo.defaultInstance.toBuilder());



    /**
     * Both values are milliseconds cut to whole seconds, so 65432 and 1999 give time=65&delta=1.
     */
    public static String buildQuery(long elapsedTime, long delta)
    {
        return "time=" + elapsedTime / 1000L + "&delta=" + (delta / 1000L);
    }


}
