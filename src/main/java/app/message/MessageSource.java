package app.message;

/**
 * A message that a request can be made from.
 */
public interface MessageSource {
}
