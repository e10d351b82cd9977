package app.core;

import app.enums.EnumUtils;

// Maps task status ordinals to the switch cases in BackgroundTask.
public abstract class TaskStatusMap {
    /**
     * Only indexes 1 and 2 are set. Every other entry stays 0 and falls to the default case.
     */
    public static final int[] switchMap = new int[EnumUtils.values(3).length];

    static {
        try {
            switchMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
