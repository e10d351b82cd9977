/*
 * Holds an HTTP status code and the body bytes, which may be null.
 */
package app.common;

public final class HttpResponse {
    public final int code;
    public final byte[] body;

    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }
}
