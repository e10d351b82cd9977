package app.request;

import app.core.UrlSpec;
import app.message.MessageSource;
import app.payload.RequestBuilder;

/**
 * Makes the requests sent to one server endpoint.
 */
public abstract class RequestFactory {
    public final UrlSpec endpoint;

    public RequestFactory(UrlSpec endpoint) {
        this.endpoint = endpoint;
    }

    public abstract RequestBuilder create(MessageSource source, String name);
}
