/*
 * Matches trigger rules against one activity. A rule applies when its flag equals this matcher's
 * flag and the activity's class name fully matches the rule's pattern as a regular expression.
 * Rules whose condition case is not 7 are read through the default ActivityCondition.
 */
package app.ads;

import android.app.Activity;

import app.proto.ActivityCondition;
import app.proto.TriggerRule;

public final class ActivityMatcher implements ActivityFilter {
    public final boolean flag;
    public int mode = 0;
    public final String activityName;

	public ActivityMatcher(Activity activity, boolean flag) {
        this.activityName = activity.getClass().getName();
        this.flag = flag;
    }

    @Override
    public final boolean matches(TriggerRule rule) {
        int kind = rule.conditionCase;
        boolean params = (kind == 7 ? (ActivityCondition) rule.condition : ActivityCondition.DEFAULT_INSTANCE).flag;

        if (this.flag != params) {
            return false;
        }

        String name = (kind == 7
                ? (ActivityCondition) rule.condition
                : ActivityCondition.DEFAULT_INSTANCE).activityPattern;
        // String.matches needs the whole name to match, so the pattern "Main" does not match
        // "app.MainActivity".
        return this.activityName.matches(name);
    }

    @Override
    public final String toString() {
        // Only matchers built from a selector string (mode 1) print their name and flag.
        return this.mode == 1
                ? this.activityName + " " + this.flag
                : super.toString();
    }

	public ActivityMatcher(Activity activity, boolean flag, int unused) {
        this(activity, flag);
    }

	public ActivityMatcher(String selector, boolean flag) {
        this.mode = 1;
        this.activityName = selector;
        this.flag = flag;
    }
}
