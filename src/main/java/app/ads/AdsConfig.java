package app.ads;

/** Ad settings read from the remote prefs; a selected entry names its key. */
public class AdsConfig {
    /** The config in force; AdManager.init sets the app's. */
    public static AdsConfig remote = new AdsConfig(null);
    public final String key;

    public AdsConfig(String key) {
        this.key = key;
    }

    /** The entry for the first of keys, from index on, that the remote prefs hold; else keys[index]. */
    public AdsConfig select(int index, String... keys) {
        for (int i = index; i < keys.length; i++) {
            if (RemoteConfigStore.getString(keys[i], null) != null) {
                return new AdsConfig(keys[i]);
            }
        }
        return new AdsConfig(keys[index]);
    }
}
