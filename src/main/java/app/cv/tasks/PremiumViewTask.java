/*
 * Updates the premium screen after a product query, with kind picking the step. Kind 0 re-posts
 * itself as kind 1. Kind 1 rebuilds the content and fills the buy button from the cached product
 * whose c field matches the premium id. Any other kind reloads the screen once the user owns
 * premium.
 */
package app.cv.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.callelin.zipfilemaker.R;

import app.billing.PremiumState;
import app.billing.ProductCache;
import common.ClickListener;
import appbase.ResourceText;

import m.j_2;
import m.m_2;

public final class PremiumViewTask implements Runnable {


    public final int kind;
    public final PremiumVersionScreen screen;


    public PremiumViewTask(PremiumVersionScreen screen, int kind) {
        this.kind   = kind;
        this.screen = screen;
    }




    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                    // Kind 0 only posts a kind 1 task, so the rebuild happens when that posted
                    // task runs rather than inside this call.
                    ResourceText.post(new PremiumViewTask(screen, 1));
                    break;
            }
            case 1: {
                ViewGroup parent = screen.findViewById(R.id.appbase_ll_content);
                parent.removeAllViews();
                View.inflate(ResourceText.getActivity(), R.layout.layout_cv_premium_version, parent);

                m_2 otp = null;
                // The cache is scanned while holding the ProductCache class lock, and the first
                // matching product wins.
                synchronized (ProductCache.class) {
                    for (Object cached : ProductCache.products) {
                        m_2 candidate = (m_2) cached;
                        if ("com.callelin.zipfilemaker.premium".equals(candidate.c)) {
                            otp = candidate;
                            break;
                        }
                    }
                }
                // A missing product or missing details shows an error and leaves the button as
                // inflated, with no click handler.
                if (otp == null) {
                    ResourceText.showError("productDetails == null");
                } else {
                    j_2 otpDetails = otp.a();
                    if (otpDetails == null) {
                        ResourceText.showError("otpDetails == null");
                    } else {
                        // The button shows two lines, otp.f then otpDetails.a, and its
                        // ClickListener gets kind 3, the screen and the product.
                        String line1 = otp.f+"\n"+otpDetails.a;
                        Button btn = screen.findViewById(R.id.btn_buy_product);
                        btn.setText(line1);
                        btn.setOnClickListener(new ClickListener(3, screen, otp));
                    }
                }

                break;
            }
            default: {
                // Users without premium see no change for this kind.
                if (PremiumState.isPremium()) {
                    screen.loadContent();
                }

                break;
            }
        }
    }


}
