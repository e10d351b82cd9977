/*
 * Encodes key, value and delete as fields 1, 2 and 3; bitField0 tracks which are present but is
 * not written.
 */
package app.proto;

import app.protobase.MessageBase;

/**
 * One config value; presence bits: 1 key, 2 value, 4 delete.
 */
public final class ConfigEntry extends MessageBase {
    public static final ConfigEntry DEFAULT_INSTANCE = new ConfigEntry();
    public int bitField0;
    public String key = "";
    public String value = "";
    public boolean delete;

    @Override
    protected Object[] fields() {
        // An empty key or value, or a delete of false, is left out of the encoding.
        return new Object[]{this.key, this.value, this.delete};
    }
}
