package app.request;

import app.payload.RequestBuilder;

/**
 * Readies a request before it is built: the shared defaults and the time it is made.
 */
public final class RequestPreparer {
    public final RequestDefaults defaults;

    public RequestPreparer(RequestDefaults defaults) {
        this.defaults = defaults;
    }

    public void prepare(RequestBuilder request) {
        defaults.applyTo(request);
        request.setTime(System.currentTimeMillis());
    }
}
