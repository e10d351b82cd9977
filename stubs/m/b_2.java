package m;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.u_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.Callable;

/**
 * Stands in for the Play Billing client. It connects to an in-process billing service that
 * answers product queries from billing-catalogue.properties (on the class path) and keeps the
 * owned purchases per application; nothing is owned unless recordPurchase records it, and a
 * purchase flow always ends cancelled by the user.
 */
public final class b_2 {

    private static final Map<Context, Set<String>> OWNED = new WeakHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "billing");
        t.setDaemon(true);
        return t;
    });

    /** Whether the service supports product details queries (set on connecting). */
    public boolean p;
    private final Context context;
    private final s_2 listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Properties catalogue = new Properties();
    private boolean ready;

    public b_2(Context context, s_2 purchasesListener) {
        this.context = context.getApplicationContext();
        this.listener = purchasesListener;
    }

    /** Records that the application owns productId: the only way a purchase becomes owned. */
    public static void recordPurchase(Context context, String productId) {
        synchronized (OWNED) {
            OWNED.computeIfAbsent(context.getApplicationContext(), k -> new HashSet<>()).add(productId);
        }
    }

    /** Connects to the service, which loads its catalogue; unavailable when there is none. */
    public g_2 startConnection() {
        try (InputStream in = b_2.class.getResourceAsStream("/billing-catalogue.properties")) {
            if (in == null) {
                u_2.e("BillingClient", "billing-catalogue.properties not on the class path");
                return x_2.d;
            }
            catalogue.load(in);
        } catch (Exception e) {
            u_2.e("BillingClient", "Cannot read the catalogue: " + e);
            return x_2.d;
        }
        ready = p = true;
        return x_2.a;
    }

    public boolean a() {
        return ready;
    }

    public Handler b() {
        return handler;
    }

    /** The result a call gets when it cannot run now. */
    public g_2 d() {
        return ready ? x_2.f : x_2.j;
    }

    /** Runs task in the background; onTimeout runs on h if it is not done after timeout ms. Null if rejected. */
    public Future<?> f(Callable<?> task, long timeout, Runnable onTimeout, Handler h) {
        Future<?> future;
        try {
            future = EXECUTOR.submit(task);
        } catch (RejectedExecutionException e) {
            u_2.e("BillingClient", "Async task rejected: " + e);
            return null;
        }
        h.postDelayed(() -> {
            if (future.cancel(true)) {
                onTimeout.run();
            }
        }, timeout);
        return future;
    }

    public void g(String record) {
        u_2.e("BillingClient", record);
    }

    /** The catalogue's details of each queried product it holds; unknown ids are left out. */
    List<m_2> h(p_2 query) {
        List<m_2> found = new ArrayList<>();
        for (o_2 product : query.a) {
            String title = catalogue.getProperty(product.a + ".title");
            if (title != null) {
                found.add(new m_2(product.a, title, new j_2(catalogue.getProperty(product.a + ".price"))));
            }
        }
        return found;
    }

    /** The product ids the application owns, as the service reports them. */
    public List<String> queryPurchases() {
        synchronized (OWNED) {
            Set<String> owned = OWNED.get(context);
            return ready && owned != null ? new ArrayList<>(owned) : new ArrayList<>();
        }
    }

    /** Starts a purchase of product: no payment is taken, so it ends as cancelled by the user. */
    public g_2 launchBillingFlow(Activity activity, m_2 product) {
        if (!ready) {
            return x_2.j;
        }
        handler.post(() -> listener.a(x_2.b, null));
        return x_2.a;
    }
}
