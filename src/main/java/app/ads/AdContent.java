/*
 * Title, description, icon address and click handler of one ad. AdViews.createBannerView sets
 * clickListener on the button only and loads iconUrl only when the icon is shown.
 */
package app.ads;

import android.view.View;

public final class AdContent {
    public final String title;
    public final String description;
    public final String iconUrl;
    public final View.OnClickListener clickListener;

    public AdContent(String title, String description, String iconUrl, View.OnClickListener clickListener) {
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.clickListener = clickListener;
    }
}
