/*
 * Drives the create tab inside HomeActivity. setUp starts the shared state with WeChat allowed,
 * builds Home, taps the create tab and idles the looper, so the tab fragment is attached under the
 * route tag "/fragment_create/main". The tests then read the tab's price blurb, open support, and
 * tap buy with and without a session.
 */
package com.ld.module_create;

import static com.ld.module_create.CreateTestSupport.APP;
import static com.ld.module_create.CreateTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import cn.ld.ldclaw.activity.HomeActivity;
import org.robolectric.android.controller.ActivityController;

import com.ld.module_create.ui.flow.CreateFlowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.UserSession;

/** The create tab on Home: the price blurb, support, and "buy". */
@RunWith(RobolectricTestRunner.class)
public class CreateTabTest {
    private ActivityController<HomeActivity> home;
    private HomeActivity host;
    private Fragment tab;

    @Before
    public void setUp() {
        CreateTestSupport.start(true);
        // setup() runs the activity through create, start and resume, so its binding and tabs
        // exist before the tap.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        host = home.get();
        host.getBinding().tabCreate.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tab = host.getSupportFragmentManager().findFragmentByTag("/fragment_create/main");
    }

    @After
    public void tearDown() {
        // Home is destroyed before the shared state is stopped, the reverse of the order in setUp.
        home.destroy();
        CreateTestSupport.stop();
    }

    @Test
    public void showsPriceBlurbAndSupportOpensItsDialog() {
        TextView price = host.findViewById(R.id.create_android_price);
        waitUntil(() -> price.getText().length() > 0);
        // The expected text is the androidPrice value that CreateTestSupport.start puts in the
        // support config.
        assertEquals("低至 ￥3.3/天", price.getText().toString());
        host.findViewById(R.id.create_support).performClick();
        waitUntil(() -> tab.getChildFragmentManager().findFragmentByTag("SupportDialogFragment") != null);
    }

    @Test
    public void buyWhileLoggedOutGoesToLogin() {
        // Saving an empty session signs the user out for this test only; start signs u1 in again
        // for the next test.
        UserSession.getInstance().saveSession("", "");
        host.findViewById(R.id.create_purchase).performClick();
        assertNotNull(CreateTestSupport.opened("/module_login/login"));
    }

    @Test
    public void buyWhileLoggedInOpensPurchasePage() {
        host.findViewById(R.id.create_purchase).performClick();
        // While signed in, buy starts CreateFlowActivity directly with the purchase route as
        // extra_route.
        Intent flow = shadowOf(APP).getNextStartedActivity();
        assertEquals(CreateFlowActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals("/module_create/flow/purchase_order", flow.getStringExtra("extra_route"));
    }
}
