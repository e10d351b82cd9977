package app.api;

/** Hears that a built client connected or was suspended. */
public interface ConnectionListener {
}
