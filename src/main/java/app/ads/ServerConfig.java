package app.ads;

public final class ServerConfig {
    /** The ad server's address (settings key "server_url"), read when this class is first used. */
    public static final String BASE_URL = Endpoints.SERVER.toString();
}
