/*
 * Builds an ad's root layout from an AdSpec in the given context.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public interface AdLayoutProvider {
    RelativeLayout createView(Context context, AdSpec spec);
}
