package m;

import java.util.List;

/** Stands in for Play Billing's product details response listener. */
public interface k_2 {

    void onResult(g_2 result, List<m_2> details);
}
