package app.client;

/** A client that a builder makes for one Play services API (gms.client.SupervisorClient is one). */
public interface ApiClient {
}
