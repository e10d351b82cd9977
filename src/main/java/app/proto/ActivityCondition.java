package app.proto;

import app.protobase.MessageBase;

/**
 * Matches an activity: the flag it must have and a regular expression for its class name.
 */
public final class ActivityCondition extends MessageBase {
    public static final ActivityCondition DEFAULT_INSTANCE = new ActivityCondition();
    public boolean flag;
    public String activityPattern = "";

    @Override
    protected Object[] fields() {
        return new Object[]{this.flag, this.activityPattern};
    }
}
