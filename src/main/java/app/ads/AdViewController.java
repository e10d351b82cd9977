/*
 * Attaches an ad view to its slot layout and reports the view's lifecycle through EventReporter,
 * keyed by the view's id: startSession reports SHOWN, and dismiss removes the view and reports
 * FINISHED.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import app.interstitial.AdLoader;

/** An ad view in its slot's layout; its session and dismissal reach its listener as events. */
public final class AdViewController {
    public final ViewGroup layout;
    public final View adView;
    public final AdLoader loader;

    public AdViewController(ViewGroup layout, View adView, AdLoader loader) {
        this.layout = layout;
        this.adView = adView;
        this.loader = loader;
    }

    public static void dismiss(AdViewController controller) {
        controller.layout.removeView(controller.adView);
        EventReporter.report(AdEventTarget.of(controller.adView), AdEvent.FINISHED);
    }

    public void startSession() {
        // Adding a view that already has a parent throws, so a repeated session keeps the attached
        // view and only reports SHOWN again.
        if (adView.getParent() == null) {
            layout.addView(adView);
        }
        EventReporter.report(AdEventTarget.of(adView), AdEvent.SHOWN);
    }
}
