package app.proto;

import app.protobase.MessageBase;

/**
 * An ad: the address it opens.
 */
public final class AdInfo extends MessageBase {
    public static final AdInfo DEFAULT_INSTANCE = new AdInfo();
    public String url = "";

    @Override
    protected Object[] fields() {
        return new Object[]{this.url};
    }
}
