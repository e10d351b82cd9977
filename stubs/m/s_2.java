package m;

import java.util.List;

/** Stands in for Play Billing's purchases updated listener; purchases are product ids (null if none). */
public interface s_2 {

    void a(g_2 result, List<String> purchases);
}
