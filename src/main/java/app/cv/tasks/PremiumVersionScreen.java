/*
 * Shows the premium-version screen. Owners see the intro text with the buy button hidden, and
 * users without ready billing see an error on the button. Everyone else starts a product query
 * that carries a PremiumViewTask as its follow-up. loadContent builds the query list from the
 * premium product id plus one extra id made from billing.prefix and a random number, then checks
 * that the list is non-empty and of one product type. It submits the list through billing.client.
 * Where no query is submitted on the inner branches, ProductCallback.onResult is called directly
 * with a result and an empty list.
 */
package app.cv.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.play_billing.u_2;
import com.callelin.zipfilemaker.R;

import app.ads.BillingHolder;
import app.billing.BillingState;
import app.billing.PremiumState;
import app.billing.ProductCallback;
import app.ui.BaseScreen;
import appbase.ResourceText;

import app.insets.l_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import m.b_2;
import m.g_2;
import m.m_2;
import m.n_2;
import m.o_2;
import m.p_2;
import m.q_2;
import m.r_2;
import m.v_2;
import m.x_2;

public final class PremiumVersionScreen extends BaseScreen {

    public static final int state = 0;


    public PremiumVersionScreen() {
        super();
        setTitle(R.string.title_premium_version);
        setTitleIcon(R.drawable.ic_diamond_1);
        // The shared menu button is hidden with INVISIBLE rather than GONE, so it keeps its layout
        // space.
        View menuButton = findViewById(R.id.appbase_btn_menu);
        menuButton.setVisibility(View.INVISIBLE);
    }



    @Override
    public final void loadContent() {
        super.loadContent();

        // Owners get the content inflated here directly, and no billing call is made.
        if (PremiumState.isPremium()) {
            ViewGroup parent = findViewById(R.id.appbase_ll_content);
            parent.removeAllViews();
            View.inflate(ResourceText.getActivity(), R.layout.layout_cv_premium_version, parent);
            Button btn = findViewById(R.id.btn_buy_product);
            btn.setVisibility(View.GONE);
            TextView tv = findViewById(R.id.tv_pv_intro);
            tv.setText(R.string.premium_version_intro_owned);
            return;
        }

        BillingState billing = BillingHolder.state;
        // A missing or not-ready billing state stops before any client call.
        if (billing == null || !billing.ready) {
            showBillingUnavailable();
            return;
        }

        String[] productIds = new String[] { "com.callelin.zipfilemaker.premium" };
        PremiumViewTask onProducts = new PremiumViewTask(PremiumVersionScreen.this, 0);
        b_2 client = billing.client;
        // When client.a() returns false, this method neither inflates nor queries anything
        // further.
        if (client.a()) {
            ArrayList<o_2> productList = new ArrayList<>();
            for (int i = 0; i < productIds.length; i++) {
                n_2 productBuilder = new n_2(0);
                productBuilder.a = productIds[i];
                productBuilder.b = "inapp";
                productList.add(productBuilder.a());
            }
            // The extra id is billing.prefix, then ".random", then rn from a time-seeded Random;
            // Math.abs leaves Integer.MIN_VALUE negative, the single case where rn is below zero.
            Random r = new Random(System.currentTimeMillis());
            int rn = Math.abs(r.nextInt());
            String randomPid = billing.prefix+".random"+rn;
            n_2 randomBuilder = new n_2(0);
            randomBuilder.a = randomPid;
            randomBuilder.b = "inapp";
            productList.add(randomBuilder.a());
            l_2 qParamsBuilder = new l_2();
            if (productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // Types are read from each product's b field, skipping play_pass_subs; more than one
            // distinct type throws.
            Set<String> productTypesSet = new HashSet<>();
            for (o_2 product : productList) {
                if (!"play_pass_subs".equals(product.b)) {
                    productTypesSet.add(product.b);
                }
            }
            // Ensure all productTypes are the same.
            if (productTypesSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }

            qParamsBuilder.c = com.google.android.gms.internal.play_billing.g_2.m(productList);

            p_2 query = new p_2(qParamsBuilder);

            ProductCallback bcb = new ProductCallback(billing, onProducts);
            g_2 result;
            ArrayList<m_2> emptyList;
            // Three fallback branches cover a client failing the a() check, one whose p flag is
            // false, and a submission through f() that returns null.
            if (!client.a()) {
                result = x_2.j;
                client.g(v_2.a(2, 7, result));
                emptyList = new ArrayList<>();
            } else if (!client.p) {
                u_2.e("BillingClient", "Querying product details is not supported.");
                result = x_2.o;
                client.g(v_2.a(20, 7, result));
                emptyList = new ArrayList<>();
            } else {
                // A non-null return from f() ends the method without calling bcb here.
                if (client.f(new r_2(client, query, bcb, 0), 30000L, new q_2(1, client, bcb), client.b()) != null) {
                    return;
                }
                result = client.d();
                client.g(v_2.a(25, 7, result));
                emptyList = new ArrayList<>();
            }
            // Reached only from the three fallback branches, so bcb receives an empty list
            // whenever no query was submitted.
            bcb.onResult(result, emptyList);
        }
    }


    /**
     * Unlike the owned layout, the buy button stays visible and shows the billing-unavailable
     * text.
     */
    public final void showBillingUnavailable() {
        ViewGroup parent = findViewById(R.id.appbase_ll_content);
        parent.removeAllViews();
        View.inflate(ResourceText.getActivity(), R.layout.layout_cv_premium_version, parent);
        Button btn = findViewById(R.id.btn_buy_product);
        btn.setText(R.string.err_billing_unavailable);
    }


}
