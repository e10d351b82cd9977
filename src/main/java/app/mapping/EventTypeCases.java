package app.mapping;

/**
 * Maps an event type (1-based, index type - 1) to its case in FileUtils.buildPayload: 1 the first
 * tracked event, 2 the second.
 */
public final class EventTypeCases {
    public static final int[] CASES = {1, 2};
}
