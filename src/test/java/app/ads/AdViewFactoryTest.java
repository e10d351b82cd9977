/*
 * Builds each ad layout type at a fixed size and checks its orientation and visible texts. It then
 * measures and lays the layout out to see whether the button label shrinks. A second test checks
 * that an image banner with no image URL still shows a placeholder drawable.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import host.AppRun;

/** The banner (9), card (10) and compact (other) ad layouts show the text and the button. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AdViewFactoryTest {
    /**
     * Long enough that it cannot keep its starting size within three lines on the 200-wide card.
     */
    private static final String LABEL = "Install the app now and get every level unlocked for free";
    @Test
    public void eachTypeShowsTextAndButton() {
        // Six packed ARGB colours, in the order AdColors takes them.
        AdColors colors = new AdColors(-256, -8355712, -1, -16777216, -1, -3355444);
        // Each row is {type, width, height, expected orientation}. Type 9 is the horizontal banner
        // at 640x100, 10 the vertical card at 200x400, and 11 stands for any other type.
        for (int[] c : new int[][] {{9, 640, 100, LinearLayout.HORIZONTAL}, {10, 200, 400, LinearLayout.VERTICAL},
                {11, 640, 100, LinearLayout.VERTICAL}}) {
            RelativeLayout root = new AdViewFactory(c[0], 0).createView(RuntimeEnvironment.getApplication(),
                    new AdSpec(colors, "Ad title " + c[0], LABEL, c[1], c[2]));
            LinearLayout layout = (LinearLayout) root.getChildAt(0);
            assertEquals(c[3], layout.getOrientation());
            // Title first, then label, in view order.
            assertEquals(List.of("Ad title " + c[0], LABEL), AppRun.texts(root));
            TextView button = (TextView) layout.getChildAt(1);
            // Text size before layout, compared after layout to detect shrinking.
            float size = button.getTextSize();
            // Exact specs force the root to the row's width and height, as a fixed ad slot would.
            root.measure(View.MeasureSpec.makeMeasureSpec(c[1], View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(c[2], View.MeasureSpec.EXACTLY));
            root.layout(0, 0, c[1], c[2]);
            // Only the card limits its label (to 3 lines): a long one shrinks until it fits.
            assertEquals(c[0] == 10, button.getTextSize() < size);
            assertTrue(c[0] != 10 || button.getLineCount() <= 3);
        }
    }

    @Test
    public void imageBannerWithoutImageUrlShowsPlaceholder() {
        // Both image fields are null, so there is no image to load.
        AdRequest request = new AdRequest("Ad title", LABEL, null, null, "http://localhost/click");
        View view = (View) new BannerFactory(RuntimeEnvironment.getApplication(), 1, 0, new BannerStyle(2),
                new AdData(null, null), request).createView(640, 100).first;
        // A drawable is still set, which means the placeholder was used.
        assertTrue(((ImageView) view).getDrawable() != null);
    }
}
