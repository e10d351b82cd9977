package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * A page of an ad screen; its host forwards the activity's lifecycle to it.
 */
public abstract class ScreenContent {
    public final ScreenHost host;
    public final Context context;

    public ScreenContent(ScreenHost host) {
        this.host = host;
        this.context = host.activity;
    }

    public final Activity getActivity() {
        return host.activity;
    }

    /** True once the host activity is finishing or gone. */
    public final boolean isClosed() {
        return host.activity.isFinishing() || host.activity.isDestroyed();
    }

    public abstract View createView(Bundle args, Bundle savedState);

    /** True when the page used the back press itself. */
    public abstract boolean onBackPressed();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    public abstract boolean isInterstitial();

    public abstract String getName();
}
