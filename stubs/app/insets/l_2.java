package app.insets;

import java.util.List;

import m.o_2;

/** Stands in for Play Billing's product details query params builder: the products (c). */
public final class l_2 {

    public List<o_2> c;
}
