/*
 * Wraps another executor so that each task runs inside a catch-all, and a task that throws is
 * logged instead of reaching the worker thread.
 */
package app.executor;

import com.google.android.gms.internal.play_billing.SdkUtils;

import java.util.concurrent.Executor;

/**
 * Runs tasks on another executor and logs any that throw.
 */
public final class LoggingExecutor implements Executor {
    public final Executor executor;

    public LoggingExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                // Throwable rather than Exception is caught, so Errors are logged too.
                SdkUtils.logError("task failed", t);
            }
        });
    }
}
