/*
 * Screen content that hosts the offerwall in a WebView, with a bridge object exposed to page
 * scripts and a centred loading panel overlaid until progress passes a threshold. createView reads
 * options and the source id from the arguments, picks the endpoint, and starts a kind 0 PageTask.
 * It then sets up the web view with its chrome and page clients and wraps it with the panel.
 * Loading is gated on the LoadTracker: runOnLoad runs the load action at once when the tracker is
 * ready, or, when forced, hands it to a PageLoadTask. Lifecycle callbacks pause and resume the web
 * view and turn off scripts on destroy.
 */
package app.ads;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.SdkUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import app.core.AppProperties;
import app.core.BackgroundTask;
import app.core.ConfigValues;
import app.core.DefaultWebViewSupport;
import app.core.FilePrefsStore;
import app.core.LoadTracker;
import app.core.PrefsManager;
import app.core.PrefsWriteTask;
import app.core.Threads;
import app.core.WebViewSupport;
import app.payload.RequestBuilder;
import app.payload.RequestMessage;
import app.proto.AdSource;
import app.request.RequestDefaults;
import app.request.RequestPreparer;

/**
 * Screen content that shows the offerwall page.
 */
public final class OfferwallPage extends ScreenContent {

    /**
     * Shared preparer that fills request defaults before encodeRequest serializes a request.
     */
    public static final RequestPreparer requestCache;

    /**
     * Sources under which the page counts as an interstitial, as checked by isInterstitial.
     */
    public static final Set<AdSource> offerwallTypes = Collections.unmodifiableSet(new HashSet<AdSource>(Arrays.asList(
            AdSource.SKIPPED_INTERSTITIAL,
            AdSource.DIRECT,
            AdSource.USER_COMEBACK_INTERSTITIAL_EVENT,
            AdSource.ACTIVITY_STARTED_INTERSTITIAL_EVENT
    )));


    public final LoadTracker loader;
    public final UsageStats stats;

    /**
     * Bridge exposed to page scripts as adApi; it stays null until createView gets past the
     * options and web view checks.
     */
    public com.appbrain.a.OfferwallBridge adView;

    /**
     * Loading panel with a spinner and text, hidden by DispatchTask kind 0 once progress passes
     * the threshold.
     */
    public LinearLayout container;

    public OfferwallOptions settings;
    public AdSource source;
    public String url;
    public WebView webView;
    public Bundle args;

    /**
     * Set once the load action has run, so runOnLoad loads at most once per page.
     */
    public boolean loaded;



    static {
        requestCache = new RequestPreparer(new RequestDefaults());
    }


    public OfferwallPage(ScreenHost host) {
        super(host);

        SystemClock.elapsedRealtime();
        loaded = false;
        // The tracker reports to a PageCallback for this page, and its ready flag decides whether
        // runOnLoad can load at once.
        loader = new LoadTracker(new PageCallback(this));
        Math.random();
        Double.parseDouble(ConfigValues.from(PrefsManager.instance.config).getString("log_offerwall_chance", "0.0"));
        int version = BuildInfo.version;

        stats = new UsageStats(0);
    }

    @Override
    public boolean onBackPressed() {
        boolean movedBack;
        // Back steps through the web view's history first and returns false once the history is
        // empty.
        if (webView.canGoBack()) {
            webView.goBack();
            movedBack = true;
        } else {
            movedBack = false;
        }

        return movedBack;
    }

    @Override
    public void onPause() {
        WebViewSupport.get().pause(this.webView);
    }

    @Override
    public void onResume() {
        WebViewSupport.get().resume(this.webView);
        com.appbrain.a.OfferwallBridge api = this.adView;
        if (api != null) {
            // Resets the bridge's stored maximum on each resume; adView is null when createView
            // stopped early.
            api.resetMax();
        }
    }

    @Override
    public void onDestroy() {
        // Turning scripts off stops page code from running once the screen is destroyed.
        this.webView.getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public boolean isInterstitial() {
        // A null or unlisted source is not in the set, so the page then counts as
        // non-interstitial.
        return offerwallTypes.contains(this.source);
    }

    @Override
    public String getName() { return "offerwall"; }


    /**
     * Builds a form-style string by preparing and serializing the request, gzip-compressing the
     * bytes, encoding them as Base64, and prefixing the result with data=.
     */
    public static String encodeRequest(RequestBuilder request) {
        requestCache.prepare(request);

        byte[] bytes = ((RequestMessage) request.build()).toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            GZIPOutputStream zipper = new GZIPOutputStream(out);
            zipper.write(bytes);
            zipper.flush();
            zipper.close();
        } catch (Exception e) {
            // ignored
        }

        // URL_SAFE uses - and _ in place of + and /, and with no padding or line breaks the value
        // can go into a query string without escaping.
        String b64 = Base64.encodeToString(out.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return "data=" + b64;
    }


    @Override
    public View createView(Bundle args, Bundle savedState) {
        this.args = args;

        // Options arrive serialized under the key intlop; without them, no view is created and
        // null is returned.
        this.settings = (OfferwallOptions) args.getSerializable("intlop");
        if (this.settings == null) {
            SdkUtils.logError("Can't show offerwall without options");
            return null;
        }

        // remember source variable
        this.source = AdSource.fromId(args.getInt("src", -1));

        // NO_PLAY_STORE selects a separate endpoint and, further down, turns off tracking on the
        // bridge.
        this.url = (this.source == AdSource.NO_PLAY_STORE ? Endpoints.OFFERWALL_NO_STORE : Endpoints.OFFERWALL).toString();

        // The kind 0 PageTask is handed to BackgroundTask.execute before the web view is created.
        BackgroundTask.execute(new PageTask(this, 0));

        this.webView = SdkUtils.createWebView(this.context);
        // When no web view can be created, createView returns null after the background task has
        // already been started.
        if (webView == null) {
            return null;
        }

        this.adView = new com.appbrain.a.OfferwallBridge(this.getActivity(), true, new PageCallback(this), this.settings.extras);
        if (this.source == AdSource.NO_PLAY_STORE) {
            this.adView.setNoTracking();
        }

        // Clears the web cache at most once every three days.
        WebView view = this.webView;
        FilePrefsStore store = PrefsManager.instance.local();
        long currentTimeMillis = System.currentTimeMillis();
        long lastClear = store.getLong("last_cache_clear", 0L);
        // Worked case, with three days = 259200000 ms: lastClear 1000 and now 259201500 clear the
        // cache and store now, while now 500000 keeps lastClear and writes nothing. A first run
        // (lastClear 0) or a clock set before lastClear skips clearing and only stores now.
        if (lastClear != 0L && currentTimeMillis >= lastClear) {
            if (currentTimeMillis > 259200000L + lastClear) {
                view.clearCache(true);
            } else {
                currentTimeMillis = lastClear;
            }
        }
        if (currentTimeMillis != lastClear) {
            // The value is put under the store's lock, the counter is bumped, and one write is
            // scheduled 100 ms later; the compare-and-set on dirty folds several changes in that
            // window into a single pending write.
            synchronized (store) {
                store.longValues.put("last_cache_clear", currentTimeMillis);
            }
            store.writeCounter.incrementAndGet();
            if (store.dirty.compareAndSet(false, true)) {
                Threads.postDelayed(new PrefsWriteTask(store, 1), 100L);
            }
        }
        SdkUtils.enableScripts(view);

        WebSettings settings = view.getSettings();
        settings.setSupportZoom(false);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");

        // Page scripts reach the bridge under the name adApi.
        webView.addJavascriptInterface(adView, "adApi");
        webView.setWebChromeClient(new OfferChromeClient(this));
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new OfferWebViewClient(this));
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);

        this.container = new LinearLayout(this.context);

        // This first call, made before the loading panel is built, loads only if the tracker is
        // already ready; the forced call after wrapping covers the other case.
        this.runOnLoad(false);

        LinearLayout container = this.container;

        int padding = DisplayUtils.dpToPx(16.0f);
        // Semi-transparent black with alpha 0x88 behind the panel, with corners rounded by the
        // same 16 dp as the padding.
        int background = 0x88000000;

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(background);
        backgroundDrawable.setCornerRadius(padding);

        ProgressBar progressBar = new ProgressBar(this.context);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.LTGRAY));

        TextView loadingText = new TextView(this.context);
        // The text is entry 25 of the localized string table, in the app's language.
        loadingText.setText(LocalizedStrings.get(AppProperties.get().language, 25));
        loadingText.setTextColor(Color.LTGRAY);

        loadingText.setPadding(0, padding, 0, 0);

        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        ((DefaultWebViewSupport) WebViewSupport.get()).getClass();
        container.setBackground(backgroundDrawable);
        container.setPadding(padding, padding, padding, padding);

        container.addView(progressBar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(loadingText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The web view and the loading panel are combined into one RelativeLayout, which becomes
        // the screen's root view.
        RelativeLayout result = LayoutUtils.wrap(this.webView, this.container);

        this.runOnLoad(true);
        return result;
    }



    /**
     * Loads the page. If it is already loaded, does nothing.
     */
    public void runOnLoad(boolean force)
    {
        if (loaded) return;

        PageTask action = new PageTask(this, 1);

        // When the tracker is not ready and force is false, nothing happens and loaded stays
        // false, so a later call can still load.
        if (this.loader.ready) {
            action.run();
            loaded = true;
        }
        else if (force) {
            // The deferred path hands the load action to a PageLoadTask; loaded is set only on the
            // immediate path.
            new PageLoadTask(this, action).execute(new Void[0]);
        }
    }

}
