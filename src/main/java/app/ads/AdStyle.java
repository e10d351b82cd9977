package app.ads;

/**
 * A banner look, as chosen by the ad config.
 */
public abstract class AdStyle {
}
