package app.proto;

import app.protobase.MessageBase;
import app.protobase.MessageList;

/**
 * Entries for the remote and app config stores, each store optionally cleared first; presence
 * bits: 1 clearRemote, 2 clearApp, 4 markSynced.
 */
public final class ConfigUpdate extends MessageBase {
    public static final ConfigUpdate DEFAULT_INSTANCE = new ConfigUpdate();
    public int bitField0;
    public boolean clearRemote;
    public boolean clearApp;
    public boolean markSynced;
    public MessageList<ConfigEntry> remoteEntries = new MessageList<>();
    public MessageList<ConfigEntry> appEntries = new MessageList<>();

    @Override
    protected Object[] fields() {
        return new Object[]{this.clearRemote, this.clearApp, this.markSynced, this.remoteEntries, this.appEntries};
    }
}
