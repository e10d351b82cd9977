package m;

/** Stands in for Play Billing's product details: id (c), title (f) and one-time purchase details. */
public final class m_2 {

    public final String c;
    public final String f;
    private final j_2 details;

    public m_2(String c, String f, j_2 details) {
        this.c = c;
        this.f = f;
        this.details = details;
    }

    public j_2 a() {
        return details;
    }
}
