/*
 * MessageBase.copy rebuilds these with the copy constructor, giving each copy its own list.
 */
package app.protobase;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A repeated message field.
 */
public final class MessageList<E> extends ArrayList<E> {
    public MessageList() {
    }

    public MessageList(Collection<? extends E> items) {
        super(items);
    }
}
