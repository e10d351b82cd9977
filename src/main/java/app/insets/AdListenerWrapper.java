/*
 * Routes several unrelated jobs through one class, with the int `kind` deciding what the single
 * `target` object is and which methods make sense for it. The listener callbacks cast `target` to
 * an interstitial controller, a banner presenter or an ad-view controller. The static `instance`
 * cast it to a weak map from activities to listener sets. Other constructors make it a
 * StringBuilder for query parameters, a file list, a JSON entry list, a writer config or an insets
 * builder. Each method assumes its own target type, so a method called on a wrapper built for
 * another kind fails with a ClassCastException.
 */
package app.insets;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import app.ads.ActivityListener;
import app.ads.AdEvent;
import app.ads.AdEventTarget;
import app.ads.AdSource;
import app.ads.AdViewController;
import app.ads.AdViewListener;
import app.ads.AdsConfig;
import app.ads.BannerPresenter;
import app.ads.EventReporter;
import app.ads.InterstitialController;
import app.ads.InterstitialHandle;
import app.ads.LifecycleCallbacks;
import app.ads.LoadCallback;
import app.ads.LoadTask;
import app.anim.MarginAnimation;
import app.anim.WidthAnimation;
import app.core.Provider;
import app.core.SizedTable;
import app.core.Threads;
import app.interstitial.AdLoader;
import app.interstitial.AdOptions;
import app.interstitial.InterstitialBuilder;
import app.interstitial.InterstitialListener;
import app.interstitial.LoadError;
import app.model.JsonEntry;
import app.serial.TreeWriter;
import app.serial.WriterConfig;
import app.tree.Node;

import com.google.android.gms.internal.play_billing.SdkUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdListenerWrapper implements Provider, AdViewListener, InterstitialListener {
    /**
     * Shared activity-listener registry, created with kind 5 by the first registerListener call
     * that passes a non-null activity; unregisterListener does nothing while it is still null.
     */
    public static AdListenerWrapper instance;

    /**
     * Fixed at construction; onDismissed, onTapped and startAdSession treat 7 as the ad-view case
     * and any other value as a banner presenter, attachView treats 9 as the banner case, and
     * toString only reads the text for 6.
     */
    public final int kind;
    /**
     * Public and mutable, and holds whatever type the constructor chose for `kind`.
     */
    public Object target;

    @Override
    public final void onDismissed() {
        // Kind 7 dismisses the ad-view controller; every other kind finishes the banner
        // presenter's callback.
        switch (kind) {
            case 7:
                AdViewController.dismiss((AdViewController) target);
                return;
            default:
                ((BannerPresenter) target).callback.finish();
                return;
        }
    }

    public static void registerListener(Activity activity, ActivityListener listener) {
        // With no activity nothing is registered and the registry is not created.
        if (activity == null) {
            Log.println(Log.WARN, "AppBrain", "Activity not found from Context, couldn't register lifecycle listener. Mediated ads may not work optimally.");
            return;
        }
        if (instance == null) {
            // Application lifecycle callbacks are registered only when the registry is created, so
            // they are attached once per process.
            AdListenerWrapper x = instance = new AdListenerWrapper(5);
            activity.getApplication().registerActivityLifecycleCallbacks(new LifecycleCallbacks(0, x));
        }
        AdListenerWrapper registry = instance;
        // A destroyed activity is not stored, though the registry and its lifecycle callbacks may
        // already have been set up above.
        if (activity.isDestroyed()) {
            return;
        }
        // The map has weak keys, so an activity's entry can drop out once nothing else references
        // the activity.
        Set listeners = (Set) ((WeakHashMap) registry.target).get(activity);
        if (listeners == null) {
            listeners = new HashSet();
            ((WeakHashMap) registry.target).put(activity, listeners);
        }
        // The listener sits in a HashSet, so registering the same listener twice for one activity
        // keeps one entry.
        listeners.add(listener);
    }

    public static void animateMargins(View view, int left, int top, int right, int bottom, androidx.fragment.app.MarginAnimationListener listener) {
        // A margin animation that is still running is left alone and the new request is dropped.
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int leftMargin = layoutParams.leftMargin;
        int rightMargin = layoutParams.rightMargin;
        int topMargin = layoutParams.topMargin;
        int bottomMargin = layoutParams.bottomMargin;
        // Targets go in left, right, top, bottom order, each followed later by a start and delta
        // pair; for example, a left margin of 10 animated to 40 passes start 10 and delta 30.
        Animation animation = new MarginAnimation(view, left, right, top, bottom, leftMargin, left - leftMargin, rightMargin,
                right - rightMargin, topMargin, top - topMargin, bottomMargin, bottom - bottomMargin);
        animation.setDuration(200L);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    @Override
    public final void onClick() {
        InterstitialController controller = (InterstitialController) this.target;
        boolean notify = false;
        // The active-listener check and the state read happen under the controller's lock, but the
        // client listener is called after the lock is released.
        synchronized (controller) {
            if (this == controller.activeListener) {
                boolean showing = controller.isShowing();
                String message = "Unexpected state in onInterstitialClick: ".concat(androidx.fragment.app.AdHelpers.stateName(controller.state));
                if (!showing) {
                    // A click while not showing is only logged and is not passed on.
                    SdkUtils.logError(message);
                }
                notify = showing;
            }
        }
        if (notify) {
            InterstitialListener listener = ((InterstitialController) this.target).listener;
            if (listener != null) {
                listener.onClick();
            }
        }
    }

    @Override
    public final void onLoaded() {
        InterstitialController controller = (InterstitialController) this.target;
        boolean notify = false;
        synchronized (controller) {
            if (this == controller.activeListener) {
                int state = controller.state;
                // Only state 2 is accepted; in that case the load is recorded under the config
                // key, the state moves to 3 and the client is notified.
                if (state != 2) {
                    SdkUtils.logError("Unexpected state in onInterstitialLoaded: ".concat(androidx.fragment.app.AdHelpers.stateName(state)));
                } else {
                    SdkUtils.check("wrappedListener.onAdLoaded() should only be called when mediating", controller.mediator != null);
                    InterstitialController.loadStats.recordLoaded(controller.config.key);
                    controller.setState(3);
                    notify = true;
                }
            }
        }
        if (notify) {
            InterstitialListener listener = ((InterstitialController) this.target).listener;
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    @Override
    public final Object get() {
        InterstitialBuilder builder = (InterstitialBuilder) this.target;
        return new InterstitialController(new InterstitialHandle(builder.ad), AdsConfig.remote.select(0, "intldint", "intldsam"), builder.ad.listener, builder.settings, builder.callback);
    }

    @Override
    public final void onClosed(boolean flag) {
        InterstitialController controller = (InterstitialController) this.target;
        // Both the client listener and onFinish run only when the controller's release accepts
        // this wrapper.
        if (controller.release(this)) {
            InterstitialListener listener = ((InterstitialController) this.target).listener;
            if (listener != null) {
                listener.onClosed(flag);
            }
            Runnable runnable = ((InterstitialController) this.target).onFinish;
            if (runnable != null) {
                // onFinish goes through Threads.post because onClosed may arrive off the UI
                // thread.
                Threads.post(runnable);
            }
        }
    }

    /**
     * Values are appended without encoding, and every pair gets a leading ampersand; appending
     * ("a","1") and then ("b","2") gives "&a=1&b=2", which toString returns for kind 6.
     */
    public final void appendParam(String param, String value) {
        ((StringBuilder) this.target).append("&")
                .append(param)
                .append("=")
                .append(value);
    }

    @Override
    public final void onTapped() {
        // Kind 7 reports a click event for its ad view; any other kind resets the banner presenter
        // before reloading it.
        switch (kind) {
            case 7:
                EventReporter.report(AdEventTarget.of(((AdViewController) target).adView), AdEvent.AD_CLICKED);
                return;
            default: {
                BannerPresenter presenter = (BannerPresenter) target;
                presenter.reset();
                presenter.reload();
                return;
            }
        }
    }

    public final int indexOfFile(java.io.File file) {
        int size = ((ArrayList) this.target).size();
        if (size == 0) {
            return -1;
        }
        for (int i = 0; i < size; i++) {
            java.io.File entry = (java.io.File) ((ArrayList) this.target).get(i);
            // Matches by absolute path rather than File identity, and a null argument matches a
            // null entry; the first match wins, and -1 means no match.
            if (file == null && entry == null || file != null && entry != null && file.getAbsolutePath().equals(entry.getAbsolutePath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        InterstitialController controller = (InterstitialController) this.target;
        boolean notify = false;
        synchronized (controller) {
            if (this == controller.activeListener) {
                // A failure while showing is logged as a warning, and the client is told only if
                // release accepts this wrapper.
                if (controller.isShowing()) {
                    Log.println(Log.WARN, "AppBrain", "Interstitial loading error while showing");
                    notify = controller.release(this);
                } else {
                    int state = controller.state;
                    // Otherwise only state 2 is accepted; the failure is recorded, the state drops
                    // back to 1 and the client is notified.
                    if (state != 2) {
                        SdkUtils.logError("Unexpected state in onInterstitialFailedToLoad: ".concat(androidx.fragment.app.AdHelpers.stateName(state)));
                    } else {
                        SdkUtils.check("wrappedListener.onAdFailedToLoad() should only be called when mediating", controller.mediator != null);
                        InterstitialController.loadStats.recordFailed(controller.config.key);
                        controller.setState(1);
                        notify = true;
                    }
                }
            }
        }
        if (notify) {
            InterstitialListener listener = ((InterstitialController) this.target).listener;
            if (listener != null) {
                listener.onLoadFailed(error);
            }
        }
    }

    @Override
    public final void onPresented() {
        InterstitialController controller = (InterstitialController) this.target;
        boolean notify = false;
        synchronized (controller) {
            // Uses the same pattern as onClick: the state is checked under the lock, and the
            // client is called afterwards only if the ad is showing.
            if (this == controller.activeListener) {
                boolean showing = controller.isShowing();
                String message = "Unexpected state in onInterstitialPresented: ".concat(androidx.fragment.app.AdHelpers.stateName(controller.state));
                if (!showing) {
                    SdkUtils.logError(message);
                }
                notify = showing;
            }
        }
        if (notify) {
            InterstitialListener listener = ((InterstitialController) this.target).listener;
            if (listener != null) {
                listener.onPresented();
            }
        }
    }

    public final void writeTo(Node node, BufferedWriter bufferedWriter) throws IOException {
        WriterConfig config = (WriterConfig) this.target;
        // A new TreeWriter is built from the config on each call.
        TreeWriter writer = new TreeWriter(bufferedWriter, config.indent, config.separator, config.escaping, config.flags);
        writer.write(node);
        writer.finish();
        // The underlying writer is flushed but not closed, so the caller still owns it.
        writer.out.flush();
    }

    public final void attachView(View view) {
        int kind = this.kind;
        boolean attached = true;
        switch (kind) {
            case 9: {
                LoadCallback callback;
                // In the banner case a null view resets the presenter and delivers false; a
                // non-null view replaces the container's children and delivers true.
                if (view == null) {
                    ((BannerPresenter) this.target).reset();
                    callback = ((BannerPresenter) this.target).callback;
                    attached = false;
                } else {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The view's own params are kept when present, else it gets MATCH_PARENT width
                    // and WRAP_CONTENT height, centered.
                    FrameLayout.LayoutParams frameParams = layoutParams == null ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new FrameLayout.LayoutParams(layoutParams);
                    frameParams.gravity = Gravity.CENTER;
                    ViewGroup nativeView = ((BannerPresenter) this.target).container.layout;
                    // Removing all views first leaves the given view as the container's only
                    // child.
                    nativeView.removeAllViews();
                    nativeView.addView(view, frameParams);
                    callback = ((BannerPresenter) this.target).callback;
                }
                callback.deliver(attached);
                break;
            }
            default:
                // For other kinds the reveal is skipped while an earlier animation is still
                // running.
                if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
                    break;
                }
                // Zero specs are unspecified, so the measured width is the view's natural width,
                // which the animation is given.
                view.measure(0, 0);
                WidthAnimation animation = new WidthAnimation(view, view.getMeasuredWidth(), 0);
                view.setVisibility(View.VISIBLE);
                // The width is forced to 1 before the animation starts, so the view begins nearly
                // collapsed.
                view.getLayoutParams().width = 1;
                view.requestLayout();
                animation.setDuration(200L);
                view.startAnimation(animation);
        }
    }

    public final boolean containsFile(java.io.File file) {
        // A null file is never contained; other files match by absolute path.
        if (file == null) {
            return false;
        }
        String absolutePath = file.getAbsolutePath();
        java.util.Iterator it = ((java.util.ArrayList) this.target).iterator();
        while (it.hasNext()) {
            if (((java.io.File) it.next()).getAbsolutePath().equals(absolutePath)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        // Only the kind 6 builder exposes its text; every other kind uses Object's default.
        return this.kind != 6 ? super.toString() : ((StringBuilder) this.target).toString();
    }

    @Override
    public final void startAdSession() {
        // Kind 7 starts the ad-view session; any other kind resets the banner presenter and starts
        // a new load.
        switch (kind) {
            case 7:
                ((AdViewController) this.target).startSession();
                return;
            default: {
                ((BannerPresenter) this.target).reset();
                AdLoader loader = ((BannerPresenter) this.target).adState.loader;
                AdOptions options = loader.options;
                AdSource source = loader.source;
                LoadTask task = new LoadTask(options, new LoadCallback(source));
                // The task is stored on the loader before it starts, so the loader holds the
                // current task even if start calls back at once.
                loader.task = task;
                task.start();
                return;
            }
        }
    }

    public AdListenerWrapper() {
        // Leaves target null.
        this.kind = 2;
    }

    public AdListenerWrapper(int i) {
        this.kind = i;
        // Kinds 5, 6, 11 and 14 get a fixed target; any other value, kind 2 included, gets an
        // insets builder chosen by API level.
        switch (i) {
            case 5:
                this.target = new WeakHashMap();
                break;
            case 6:
                this.target = new StringBuilder();
                break;
            case 11:
                // Capacity for 100 entries at a 0.75 load factor.
                this.target = new SizedTable((int) Math.ceil(133.3333282470703) + 1);
                break;
            case 14:
                this.target = null;
                break;
            default: {
                int sdk = Build.VERSION.SDK_INT;
                // Checks the newest API first: 30 and above, then 29, and everything older uses
                // the legacy builder.
                this.target = sdk >= 30 ? new BuilderImplApi30() : sdk >= 29 ? new BuilderImplApi29() : new BuilderImplLegacy();
            }
        }
    }

    /**
     * The array's entries are copied into a new list, so later writes to the array do not reach
     * the list.
     */
    public AdListenerWrapper(java.io.File[] listFiles) {
        this.kind = 17;
        this.target = new ArrayList();
        ((ArrayList) this.target).addAll(Arrays.asList(listFiles));
    }

    public AdListenerWrapper(JSONArray array) {
        this.kind = 1;
        ArrayList entries = new ArrayList();
        // A null array gives an empty list, and elements that are not JSON objects are skipped.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                if (entry != null) {
                    entries.add(new JsonEntry(entry));
                }
            }
        }
        this.target = entries;
    }

    public AdListenerWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Removes the listener from every activity's set; sets that become empty stay in the map.
     */
    public static void unregisterListener(ActivityListener listener) {
        AdListenerWrapper registry = instance;
        if (registry == null) {
            return;
        }
        for (Set set : (Collection<Set>) ((WeakHashMap) registry.target).values()) {
            set.remove(listener);
        }
    }
}
