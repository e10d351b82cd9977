package app.ads;

import app.protobase.MessageBuilder;

/**
 * The tracking info being built.
 */
public final class TrackingState {
    public final MessageBuilder builder;

    public TrackingState(MessageBuilder builder) {
        this.builder = builder;
    }
}
