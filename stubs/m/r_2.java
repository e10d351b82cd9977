package m;

import java.util.concurrent.Callable;

/** Stands in for Play Billing's product details query task: answers the listener from the client's catalogue. */
public final class r_2 implements Callable<Object> {

    private final b_2 client;
    private final p_2 query;
    private final k_2 listener;

    public r_2(b_2 client, p_2 query, k_2 listener, int unused) {
        this.client = client;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.onResult(x_2.a, client.h(query));
        return null;
    }
}
