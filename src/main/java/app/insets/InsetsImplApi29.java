package app.insets;

import android.view.WindowInsets;

/** Platform insets on API 29 and up. */
public class InsetsImplApi29 extends InsetsImplApi28 {
    public InsetsImplApi29(WindowInsetsCompat host, WindowInsets platform) {
        super(host, platform);
    }
}
