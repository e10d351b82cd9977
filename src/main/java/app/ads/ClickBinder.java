/*
 * Callback that ignores the result it receives and sets the click listener from the banner
 * config's actions on the stored ImageView.
 */
package app.ads;

import android.widget.ImageView;

import app.core.Callback;

public final class ClickBinder implements Callback {

    public final Object view;
    public final Object options;
    public final Object ad;


    public ClickBinder(BannerView ad, ImageView view, BannerConfig options) {
        this.ad = ad;
        this.view = view;
        this.options = options;
    }


    @Override
    public void onResult(Object o) {
        ((ImageView) this.view).setOnClickListener(((BannerConfig) this.options).actions.clickListener);
    }

}
