package app.protobase;

/**
 * Builds a message: ensureMutable() before each write to message's fields, then build().
 */
public class MessageBuilder {
    public MessageBase message;
    /** message is also held outside this builder, so it is copied before it is written. */
    boolean shared;

    public final void ensureMutable() {
        if (this.shared) {
            this.message = this.message.copy();
            this.shared = false;
        }
    }

    public final MessageBase build() {
        this.shared = true;
        return this.message;
    }
}
