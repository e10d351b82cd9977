package app.mediation;

/** A load's status: 1 waiting for its answer, 2 done. */
public final class LoadState {
    public volatile int status;
}
