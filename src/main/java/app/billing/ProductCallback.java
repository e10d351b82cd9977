package app.billing;

import java.util.List;

import app.cv.tasks.PremiumViewTask;
import m.g_2;
import m.k_2;
import m.m_2;

/** Puts the queried product details in ProductCache, then runs the premium page's task. */
public final class ProductCallback implements k_2 {

    private final Runnable task;

    public ProductCallback(BillingState billing, PremiumViewTask task) {
        this.task = task;
    }

    @Override
    public void onResult(g_2 result, List<m_2> details) {
        synchronized (ProductCache.class) {
            ProductCache.products.clear();
            ProductCache.products.addAll(details);
        }
        task.run();
    }
}
