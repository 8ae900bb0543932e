/*
 * Exercises the purchase page inside CreateFlowActivity against the plans that
 * CreateTestSupport.start seeds: a 30-day plan at 9900 and a 7-day plan at 2990. Each test opens
 * the page with openPurchasePage, which waits for the plan list's adapter. Rows are tapped through
 * tapRow, so the RecyclerView is laid out first. Orders and bills are read back from CreateStandIn
 * and BillingService to show whether paying reached the server. The WeChat case restarts the
 * shared setup with WeChat allowed.
 */
package com.ld.module_create;

import static com.ld.module_create.CreateTestSupport.APP;
import static com.ld.module_create.CreateTestSupport.openPurchasePage;
import static com.ld.module_create.CreateTestSupport.page;
import static com.ld.module_create.CreateTestSupport.tapRow;
import static com.ld.module_create.CreateTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.module_create.ui.flow.CreateFlowActivity;
import com.ld.web.ui.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.ConfirmDialogFragment;
import standin.BillingService;
import standin.CreateStandIn;

/** The purchase page: plans, price, quantity, pay methods, the agreement, placing an order. */
@RunWith(RobolectricTestRunner.class)
public class CreatePurchaseTest {
    @Before
    public void setUp() {
        CreateTestSupport.start(false);
    }

    @After
    public void tearDown() {
        CreateTestSupport.stop();
    }

    /**
     * Reads a TextView on the activity by id; used for the summary fields under the plan list.
     */
    private static String text(CreateFlowActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPlansWithPricesQuantityAndPayMethods() {
        CreateFlowActivity a = openPurchasePage();
        RecyclerView plans = a.findViewById(R.id.rv_plan);
        assertEquals(2, plans.getAdapter().getItemCount());
        tapRow(plans, 0);
        View first = plans.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_check).getVisibility());
        // Worked from the first plan: 9900 gives 99 and 720 gives 30 days, so the expected per-day
        // price is 99 / 30 = 3.3 and the pay button shows ￥99.
        assertEquals("≈￥3.3/天", ((TextView) first.findViewById(R.id.tv_per_day)).getText().toString());
        assertEquals("30天", text(a, R.id.tv_duration));
        assertEquals("立即支付 ￥99", text(a, R.id.btn_pay));

        // One plus makes the quantity 2 and the amount 2 × 99 = 198; two minus taps then leave it
        // at 1, not 0, so the quantity never goes below 1.
        a.findViewById(R.id.btn_plus).performClick();
        assertEquals("2", text(a, R.id.tv_quantity));
        assertEquals("198", text(a, R.id.tv_amount));
        a.findViewById(R.id.btn_minus).performClick();
        a.findViewById(R.id.btn_minus).performClick();
        assertEquals("1", text(a, R.id.tv_quantity));

        tapRow(plans, 1);
        assertEquals("7天", text(a, R.id.tv_duration));
        // After switching to the second plan with quantity 1, 2990 shows as 29.9 and 168 hours as
        // 7 days.
        assertEquals("29.9", text(a, R.id.tv_amount));
        // the config does not allow WeChat: Alipay only
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_pay_method)).getAdapter().getItemCount());
    }

    @Test
    public void wechatListedWhenConfigAllowsIt() {
        // setUp already started with WeChat off, so the shared state is stopped and started again
        // with it allowed; the pay method list then gets a second row.
        CreateTestSupport.stop();
        CreateTestSupport.start(true);
        CreateFlowActivity a = openPurchasePage();
        RecyclerView methods = a.findViewById(R.id.rv_pay_method);
        assertEquals(2, methods.getAdapter().getItemCount());
        tapRow(methods, 1);
        assertEquals("微信支付", ((TextView) methods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void agreementLinkOpensWebPage() {
        CreateFlowActivity a = openPurchasePage();
        a.findViewById(R.id.iv_agreement).performClick();
        // The web page is started asynchronously, so the test peeks without consuming the intent
        // until one exists, then takes it.
        waitUntil(() -> shadowOf(APP).peekNextStartedActivity() != null);
        Intent web = shadowOf(APP).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/xieyi/paid_service_agreement.html", web.getStringExtra("skip_key_web_url"));
    }

    @Test
    public void noPlanGivesToast() {
        // Clearing the plans before the page opens leaves nothing to select; paying must then only
        // toast and create no order.
        CreateStandIn.plans().clear();
        CreateFlowActivity a = openPurchasePage();
        a.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择套餐", CreateTestSupport.toast());
        assertEquals(0, CreateStandIn.orders().size());
    }

    @Test
    public void unfinishedEarlierOrderShowsTipThatOpensOrders() {
        // An unfinished order for u1 exists before the page opens, so pay must stop at the tip:
        // the order count stays at 1 and no bill is made.
        CreateStandIn.newOrder("u1", 0, null, CreateStandIn.plan(2), 1);
        CreateFlowActivity a = openPurchasePage();
        a.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> page(a).getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment") != null);
        ConfirmDialogFragment tip = (ConfirmDialogFragment) page(a).getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        TextView content = tip.getDialog().findViewById(R.id.content);
        assertEquals("上一笔订单未结束，请到订单记录页面操作取消后再进行购买", content.getText().toString());
        assertEquals(1, CreateStandIn.orders().size());
        assertNull(BillingService.lastBill());

        // Confirming the tip opens the order records route, and the pay button is usable again
        // afterwards.
        tip.getDialog().findViewById(R.id.positive).performClick();
        CreateTestSupport.opened("/module_mine/page_order");
        assertEquals(true, a.findViewById(R.id.btn_pay).isEnabled());
    }
}
