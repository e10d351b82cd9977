package com.google.android.gms.internal.play_billing;

import java.util.Collection;
import java.util.List;

/** Immutable lists for the billing queries. */
public final class g_2 {

    public static <E> List<E> m(Collection<? extends E> items) {
        return List.copyOf(items);
    }
}
