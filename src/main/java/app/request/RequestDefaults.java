package app.request;

import java.util.Locale;

import com.google.android.gms.internal.play_billing.SdkUtils;

import app.payload.RequestBuilder;

/**
 * What every request says about the app: its package and the user's language.
 */
public final class RequestDefaults {
    public void applyTo(RequestBuilder request) {
        request.setPackageName(SdkUtils.getContext().getPackageName());
        request.setLanguage(Locale.getDefault().getLanguage());
    }
}
