package app.ads;

import java.io.Serializable;

/**
 * What the offerwall is opened with (argument "intlop"); extras go to the page's script API.
 */
public final class OfferwallOptions implements Serializable {
    public final String extras;

    public OfferwallOptions(String extras) {
        this.extras = extras;
    }
}
