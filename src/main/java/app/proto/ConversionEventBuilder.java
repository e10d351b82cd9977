/*
 * Sets a ConversionEvent's name after ensureMutable copies any shared message, and marks presence
 * bit 1.
 */
package app.proto;

import app.protobase.MessageBuilder;

public final class ConversionEventBuilder extends MessageBuilder {
    public void setName(String name) {
        ensureMutable();
        ConversionEvent event = (ConversionEvent) this.message;
        event.bitField0 |= 1;
        event.name = name;
    }
}
