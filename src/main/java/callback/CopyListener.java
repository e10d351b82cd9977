package callback;

/** Passed along a document copy, down to every nested document. */
public final class CopyListener {
    public final int kind;

    public CopyListener(int kind) {
        this.kind = kind;
    }
}
