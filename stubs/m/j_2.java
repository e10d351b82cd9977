package m;

/** Stands in for Play Billing's one-time purchase offer details: the formatted price (a). */
public final class j_2 {

    public final String a;

    public j_2(String a) {
        this.a = a;
    }
}
