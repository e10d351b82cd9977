/*
 * Describes a comma-separated list of URLs that can be overridden from app settings. getUrls
 * resolves the list from settings keys or the base URL, appends an optional suffix, and splits it.
 * Type 0 is an editable spec; type 1 is a copy whose toString() yields the first resolved URL.
 */
package app.core;

import java.util.ArrayList;

public final class UrlSpec {
    public final String baseUrl;
    public String fallbackKey;
    public String primaryKey;
    public String suffix;
    public String suffixKey;
    public boolean testMode;
    // 1 marks a copy whose toString() returns the first resolved URL
    public int type;

    public UrlSpec(UrlSpec spec) {
        type = 1;
        this.baseUrl = spec.baseUrl;
        this.suffix = spec.suffix;
        this.fallbackKey = spec.fallbackKey;
        this.suffixKey = spec.suffixKey;
        this.primaryKey = spec.primaryKey;
        this.testMode = spec.testMode;
    }

    /**
     * The int argument is ignored; this simply delegates to the copying constructor.
     */
    public UrlSpec(UrlSpec spec, int i) {
        this(spec);
    }

    public UrlSpec(String baseUrl) {
        this.type = 0;
        this.baseUrl = baseUrl;
    }

    public UrlSpec(String baseUrl, int i) {
        this(baseUrl);
    }

    public final ArrayList expandUrls(String urls, String suffixValue) {
        String[] split = urls.split(",");
        ArrayList list = new ArrayList(split.length);
        for (String url : split) {
            if (this.testMode && !url.startsWith("https")) {
                throw new IllegalStateException("TestableUrl does not use https: ".concat(url));
            }
            if (suffixValue != null) {
                url = url + suffixValue;
            }
            list.add(url);
        }
        return list;
    }

    /**
     * A type-0 spec returns itself. A type-1 copy returns a new type-0 spec with the same fields.
     */
    public final UrlSpec snapshot() {
        switch (this.type) {
            case 0:
                return this;
            default:
                UrlSpec spec = new UrlSpec(this.baseUrl, 0);
                spec.suffix = this.suffix;
                spec.fallbackKey = this.fallbackKey;
                spec.suffixKey = this.suffixKey;
                spec.primaryKey = this.primaryKey;
                spec.testMode = this.testMode;
                return spec;
        }
    }

    public final UrlSpec copy() {
        return new UrlSpec(this, 0);
    }

    public final ArrayList getUrls() {
        String urls;
        String suffixValue = null;
        // A value stored under primaryKey is used as is; suffixValue stays null, so no suffix is
        // appended.
        if (this.primaryKey == null) {
            urls = null;
        } else {
            urls = AppEnvironment.instance.getSettings().getString(this.primaryKey, null);
        }
        if (urls == null) {
            // Without a primary value, the list comes from the fallbackKey setting (defaulting to
            // baseUrl) or from baseUrl. The suffix comes from the suffixKey setting (defaulting to
            // suffix) or from suffix.
            urls = this.baseUrl;
            if (this.fallbackKey != null) {
                urls = AppEnvironment.instance.getSettings().getString(this.fallbackKey, this.baseUrl);
            }
            if (this.suffixKey == null) {
                suffixValue = this.suffix;
            } else {
                suffixValue = AppEnvironment.instance.getSettings().getString(this.suffixKey, this.suffix);
            }
        }
        return expandUrls(urls, suffixValue);
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 1:
                // Type-1 copies render as their first resolved URL, the whole string when it has
                // no comma.
                return (String) getUrls().get(0);
            default:
                return super.toString();
        }
    }
}
