package m;

/** Stands in for Play Billing's query product: id (a) and type (b). */
public final class o_2 {

    public final String a;
    public final String b;

    public o_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
