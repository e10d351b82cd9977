/*
 * Result of a fetch; bytes is null when the request failed or returned 404.
 */
package app.core;

public final class FetchResult {
    public final byte[] bytes;

    public FetchResult(byte[] bytes) {
        this.bytes = bytes;
    }
}
