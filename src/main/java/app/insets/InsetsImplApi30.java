package app.insets;

import android.view.WindowInsets;

/** Platform insets on API 30 and up. */
public class InsetsImplApi30 extends InsetsImplApi29 {
    public InsetsImplApi30(WindowInsetsCompat host, WindowInsets platform) {
        super(host, platform);
    }
}
