package app.api;

/** Hears that a built client failed to connect. */
public interface ConnectionFailureListener {
}
