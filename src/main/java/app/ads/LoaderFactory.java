/*
 * RequestFactory bound to Endpoints.DEFAULT that hands create to its own RequestLoader, built with
 * argument 1; the static instance field holds a shared copy once assigned.
 */
package app.ads;

import app.message.MessageSource;
import app.payload.RequestBuilder;
import app.request.RequestFactory;

public final class LoaderFactory extends RequestFactory {
    public static LoaderFactory instance;

    public final RequestLoader loader = new RequestLoader(1);

    public LoaderFactory() {
        super(Endpoints.DEFAULT);
    }

    @Override
    public RequestBuilder create(MessageSource source, String name) {
        return this.loader.create(source, name);
    }
}
