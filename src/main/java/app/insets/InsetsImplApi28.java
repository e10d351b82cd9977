package app.insets;

import android.view.WindowInsets;

/** Platform insets on API 28 and up. */
public class InsetsImplApi28 extends InsetsImpl {
    public InsetsImplApi28(WindowInsetsCompat host, WindowInsets platform) {
        super(host, platform);
    }
}
