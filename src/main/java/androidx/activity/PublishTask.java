package androidx.activity;

import app.core.AppProperties;

/** Queued work of this app: kind 22 publishes a finished AppProperties snapshot. */
public final class PublishTask implements Runnable {
    public final int kind;
    public final Object value;

    public PublishTask(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (this.kind == 22) {
            AppProperties.instance = (AppProperties) this.value;
        }
    }
}
