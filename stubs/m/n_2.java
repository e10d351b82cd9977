package m;

/** Stands in for Play Billing's query product builder: id (a) and type (b). */
public final class n_2 {

    public String a;
    public String b;

    public n_2(int unused) {
    }

    public o_2 a() {
        return new o_2(a, b);
    }
}
