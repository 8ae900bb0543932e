/*
 * Checks the result pages the create flow shows after the purchase page, driving
 * CreateFlowActivity on Robolectric's main looper. Each test runs between
 * CreateTestSupport.start(false) and stop, so the server, the plans and the signed-in user u1 are
 * fresh every time. paidFlow reaches the payment success page the way the app does, by asking the
 * purchase fragment to open that route with an order. The bind success page is entered directly
 * through the activity's extra_route extra.
 */
package com.ld.module_create;

import static com.ld.module_create.CreateTestSupport.APP;
import static com.ld.module_create.CreateTestSupport.openPurchasePage;
import static com.ld.module_create.CreateTestSupport.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ld.module_create.bean.CreateOrderWrapper;
import com.ld.module_create.ui.flow.BindSuccessFragment;
import com.ld.module_create.ui.flow.CreateFlowActivity;
import com.ld.module_create.ui.flow.PurchaseOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The flow's result pages: payment success (close, continue buying) and bind success; its manage button in CreatePaymentTest. */
@RunWith(RobolectricTestRunner.class)
public class CreateFlowPagesTest {
    /**
     * The assertions below expect the page to show 5980 as "59.8" (5980 / 100) and 168 as "7天"
     * (168 / 24 = 7), with the quantity 2 shown as it is.
     */
    private final CreateOrderWrapper order =
            new CreateOrderWrapper(0, 1, "2026-01-01 12:00:00", 2, 168, 1002, 2, 5980, 0, 2, "周卡", 0, "u1", 2990);

    @Before
    public void setUp() {
        CreateTestSupport.start(false);
    }

    @After
    public void tearDown() {
        CreateTestSupport.stop();
    }

    /**
     * Opening the success page is a fragment change, so the main looper is idled before returning;
     * without it the success views would not exist yet.
     */
    private CreateFlowActivity paidFlow() {
        CreateFlowActivity a = openPurchasePage();
        ((PurchaseOrderFragment) page(a)).openPage("/module_create/flow/payment_success", order);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void successPageShowsOrderAndContinueBuyingReturnsToPurchase() {
        CreateFlowActivity a = paidFlow();
        assertEquals("59.8", ((TextView) a.findViewById(R.id.tv_pay_amount)).getText().toString());
        assertEquals("7天", ((TextView) a.findViewById(R.id.tv_pay_duration)).getText().toString());
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_pay_num)).getText().toString());
        // Continue buying must put a PurchaseOrderFragment back in the container rather than
        // finish the activity.
        a.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(a) instanceof PurchaseOrderFragment);
    }

    @Test
    public void successPageCloses() {
        CreateFlowActivity a = paidFlow();
        // Back on the success page ends the whole flow, so the activity must be finishing right
        // after the click.
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bindSuccessPageWhereItsRouteIsOpened() {
        Intent intent = new Intent(APP, CreateFlowActivity.class).putExtra("extra_route", "/module_create/flow/bind_success");
        CreateFlowActivity a = Robolectric.buildActivity(CreateFlowActivity.class, intent).setup().get();
        assertTrue(page(a) instanceof BindSuccessFragment);
        // The manage button leaves the flow: it navigates to the main route, which opened checks,
        // and finishes this activity.
        a.findViewById(R.id.btn_manage).performClick();
        CreateTestSupport.opened("/module_main/main");
        assertTrue(a.isFinishing());
    }
}
