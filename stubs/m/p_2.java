package m;

import java.util.List;

import app.insets.l_2;

/** Stands in for Play Billing's product details query params: the products asked for (a). */
public final class p_2 {

    public final List<o_2> a;

    public p_2(l_2 builder) {
        a = builder.c;
    }
}
