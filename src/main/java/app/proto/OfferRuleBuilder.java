/*
 * A builder that adds no setters: it has only ensureMutable and build.
 */
package app.proto;

import app.protobase.MessageBuilder;

public final class OfferRuleBuilder extends MessageBuilder {
}
