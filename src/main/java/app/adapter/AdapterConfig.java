package app.adapter;

/**
 * The configuration of one mediation adapter a loader tries.
 */
public final class AdapterConfig {
}
