package app.proto;

import app.protobase.MessageBase;

/**
 * A rule with one condition: condition is the field numbered conditionCase (7: ActivityCondition),
 * and 0 means none is set.
 */
public final class TriggerRule extends MessageBase {
    public static final TriggerRule DEFAULT_INSTANCE = new TriggerRule();
    public int conditionCase;
    public Object condition;

    @Override
    protected Object[] fields() {
        Object[] fields = new Object[this.conditionCase];
        if (this.conditionCase > 0) {
            fields[this.conditionCase - 1] = this.condition;
        }
        return fields;
    }
}
