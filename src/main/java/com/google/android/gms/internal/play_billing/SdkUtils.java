package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.util.Log;

import java.security.MessageDigest;

import app.core.PrefsEditor;
import app.core.PrefsManager;
import app.graphics.ButtonDrawable;
import app.proto.DialogRequest;

/**
 * Shared static helpers: the app context, logging and digests.
 */
public final class SdkUtils {
    /**
     * The application context; set by HostActivity at start.
     */
    public static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static void logError(String message) {
        Log.e("SdkUtils", message);
    }

    public static void logWarning(String message) {
        Log.w("SdkUtils", message);
    }

    public static void logError(String message, Throwable t) {
        Log.e("SdkUtils", message, t);
    }

    /**
     * Soft check: logs the message when the condition does not hold.
     */
    public static void check(String message, boolean condition) {
        if (!condition) {
            Log.e("SdkUtils", message, new IllegalStateException(message));
        }
    }

    /**
     * MD5 digest of the bytes.
     */
    public static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A button face: fill fading to glow, with a stroke of strokeWidth px and corners of radius. */
    public static ButtonDrawable buttonDrawable(int fill, int stroke, int glow, int strokeWidth, float radius) {
        return new ButtonDrawable(fill, stroke, glow, strokeWidth, radius);
    }

    /** The shape, darkened while pressed. */
    public static StateListDrawable pressedStates(Drawable shape) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed},
                new LayerDrawable(new Drawable[]{shape, new ColorDrawable(0x40000000)}));
        states.addState(new int[0], shape);
        return states;
    }

    /** A new WebView, or null when none can be made (no WebView installed). */
    public static WebView createWebView(Context context) {
        try {
            return new WebView(context);
        } catch (Throwable t) {
            logError("WebView", t);
            return null;
        }
    }

    /** Lets ad pages run their scripts and keep DOM storage. */
    public static void enableScripts(WebView view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Records the user's answer to a server dialog request in the local prefs, under a key made
     * from the request's digest; askAgain clears it so the request may be shown again.
     */
    public static void recordDialogAnswer(DialogRequest request, boolean askAgain) {
        String key = "dlg_" + Base64.encodeToString(md5(request.toByteArray()), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        PrefsEditor editor = new PrefsEditor(PrefsManager.instance.local());
        if (askAgain) {
            editor.remove(key);
        } else {
            editor.putLong(key, System.currentTimeMillis());
        }
        PrefsManager.apply(editor);
    }
}
