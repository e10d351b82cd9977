package m;

import java.util.ArrayList;

/** Stands in for Play Billing's product details timeout: logs it and answers the listener with no products. */
public final class q_2 implements Runnable {

    private final b_2 client;
    private final k_2 listener;

    public q_2(int unused, b_2 client, k_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        client.g(v_2.a(24, 7, x_2.c));
        listener.onResult(x_2.c, new ArrayList<>());
    }
}
