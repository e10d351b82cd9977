package app.proto;

import app.protobase.MessageBase;
import app.protobase.MessageBuilder;

/**
 * How often an offer may show: at most once per intervalMs, then with the given chance. Presence
 * bits: 1 intervalMs, 2 chance.
 */
public final class OfferRule extends MessageBase {
    public static final OfferRule DEFAULT_INSTANCE = new OfferRule();
    public int bitField0;
    public long intervalMs;
    public double chance;

    @Override
    protected Object[] fields() {
        return new Object[]{this.intervalMs, this.chance};
    }

    @Override
    protected MessageBuilder createBuilder() {
        return new OfferRuleBuilder();
    }
}
