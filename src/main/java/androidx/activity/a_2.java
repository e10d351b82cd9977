package androidx.activity;

import app.core.AppProperties;

/** Queued work of this app: kind 22 publishes a finished AppProperties snapshot. */
public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    public a_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (this.a == 22) {
            AppProperties.instance = (AppProperties) this.b;
        }
    }
}
