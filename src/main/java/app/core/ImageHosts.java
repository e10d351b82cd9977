/*
 * Immutable list of image host domain names.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ImageHosts {
    public static final List hosts = Collections.unmodifiableList(Arrays.asList("ggpht.com", "googleusercontent.com"));
}
