/*
 * The outcome of a mediation load; MediationLoader.finish reports success only for LOADED.
 */
package app.mediation;

public enum LoadResult {
    LOADED, NO_FILL, TIMEOUT
}
