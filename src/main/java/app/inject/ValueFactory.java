package app.inject;

import app.core.Provider;

/**
 * A provider used as an injection factory.
 */
public interface ValueFactory extends Provider {
}
