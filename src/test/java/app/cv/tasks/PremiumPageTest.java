/*
 * Opens the premium page from the menu of a started app. It checks what the page shows with a
 * loaded product, without billing state and after a recorded purchase. It also checks that
 * pressing buy grants no premium and leaves the page unchanged.
 */
package app.cv.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.callelin.zipfilemaker.R;

import app.ads.BillingHolder;
import app.billing.PremiumState;
import core.AppCallback;
import host.AppRun;
import host.HostActivity;

/** The premium page, with the billing stand-in behind it. */
@RunWith(RobolectricTestRunner.class)
public class PremiumPageTest {
    /**
     * Texts of the page content area, in view order.
     */
    private static List<String> shown(HostActivity activity) {
        return AppRun.texts(activity.findViewById(R.id.appbase_ll_content));
    }

    @Test
    public void productOnBuyButtonAndBuyEndsUnpaid() {
        HostActivity activity = AppRun.start();
        AppRun.pickMenu(activity, "Premium version");
        // The product text arrives later, so wait until the description and the button text are
        // both present.
        AppRun.waitFor(() -> shown(activity).size() == 2);
        List<String> texts = shown(activity);
        assertEquals(List.of("The premium version lifts the 50 item limit and hides the ads.", "Premium version\n$1.99"),
                texts);

        // The purchase does not complete, so premium stays off, and the page and its texts stay as
        // they were.
        activity.findViewById(R.id.btn_buy_product).performClick();
        AppRun.idle();
        assertFalse(PremiumState.isPremium());
        assertSame(PremiumVersionScreen.class, activity.page.getClass());
        assertEquals(texts, shown(activity));
    }

    @Test
    public void billingNotConnectedShowsUnavailable() {
        HostActivity activity = AppRun.start();
        // Cleared after start, so the page opened next finds no billing state.
        BillingHolder.state = null;
        AppRun.pickMenu(activity, "Premium version");
        assertEquals("Billing unavailable", shown(activity).get(1));
    }

    @Test
    public void ownedShowsOwnedTextAndNoButton() {
        // Done before AppRun.start, so the purchase already exists when the app loads.
        m.b_2.recordPurchase(RuntimeEnvironment.getApplication(), "com.callelin.zipfilemaker.premium");
        HostActivity activity = AppRun.start();
        new AppCallback(9).run();
        // Only the owned message is shown, and the buy button is gone from the layout.
        assertEquals(List.of("You own the premium version. Thank you!"), shown(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_buy_product).getVisibility());
    }
}
