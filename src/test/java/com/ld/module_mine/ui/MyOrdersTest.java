/*
 * Checks the order list page against orders seeded through CreateStandIn. Setup initialises
 * utilcodex only, signs u1 in on AppService with token t1, and saves the same pair into
 * UserSession. It also adds one plan that every order uses. Each test seeds orders before building
 * the activity, then waits on the adapter's item count, because loading is asynchronous. Loading
 * takes 20 orders at first; an empty result or a failed load each show a single placeholder row;
 * cancelling an unpaid order goes through its row button and refreshes the list.
 */
package com.ld.module_mine.ui;

import static com.ld.module_mine.ui.MineTestSupport.await;
import static com.ld.module_mine.ui.MineTestSupport.row;
import static com.ld.module_mine.ui.MineTestSupport.text;
import static com.ld.module_mine.ui.MineTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.Utils;
import com.ld.module_mine.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import account.UserSession;
import standin.AppService;
import standin.CreateStandIn;
import standin.StandInServer;

/** My orders: the list with paging, its empty and error states, and cancelling an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    private CreateStandIn.Plan plan;

    @Before
    public void start() {
        Utils.init(ApplicationProvider.<Application>getApplicationContext());
        StandInServer.start();
        AppService.signIn("u1", "t1");
        UserSession.getInstance().saveSession("u1", "t1");
        // The plan's 9900 is what a row later shows as ￥99, so the display divides by 100.
        plan = CreateStandIn.addPlan(1, "月卡", 9900, 720, 0);
    }

    @After
    public void stop() {
        StandInServer.current().stop();
    }

    @Test
    public void pullToRefreshLoadsPageOneAndLoadMoreAppendsUntilTheTotal() {
        // 25 paid orders for u1 and one for u2. u2's order must never appear, so the counts stop
        // at 25.
        for (int i = 0; i < 25; i++) CreateStandIn.newOrder("u1", 0, null, plan, 1).status = CreateStandIn.PAID;
        CreateStandIn.newOrder("u2", 0, null, plan, 1);
        MyOrdersActivity page = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        assertEquals("我的订单", page.getBinding().titleBar.binding.titleView.getText().toString());
        assertEquals("返回", page.getBinding().titleBar.binding.leftIcon.getContentDescription());
        RecyclerView list = page.getBinding().recyclerView;
        // The first load shows 20 of u1's 25 orders.
        await(() -> list.getAdapter().getItemCount() == 20);

        // Load more is called directly. It appends the remaining 5, after which the view model
        // reports that there is no more data.
        MyOrdersActivity.loadMoreOrders(page, page.getBinding().refreshLayout);
        await(() -> list.getAdapter().getItemCount() == 25);
        assertTrue(page.getViewModel().isNoMoreData());

        // autoRefresh(0) starts a pull to refresh with no delay, and the list drops back to the
        // first 20 rows.
        page.getBinding().refreshLayout.autoRefresh(0);
        await(() -> list.getAdapter().getItemCount() == 20);
        View first = row(list, 0);
        assertEquals("月卡", text(first, R.id.tv_order_name));
        assertEquals("已支付", text(first, R.id.tv_order_status));
        assertEquals("￥99", text(first, R.id.tv_order_amount));
    }

    @Test
    public void noOrdersShowsTheEmptyViewAndAFailedLoadItsMessage() {
        MyOrdersActivity page = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView list = page.getBinding().recyclerView;
        // With no orders, the adapter holds one row, the empty view, so the count is 1 and not 0.
        await(() -> list.getAdapter().getItemCount() == 1 && "暂无订单".equals(text(row(list, 0), R.id.tv_empty_title)));

        // Token stale does not match the t1 signed in for u1, so the second page's load fails. It
        // shows the toast, and its single row switches to the failure title.
        UserSession.getInstance().saveSession("u1", "stale");
        MyOrdersActivity second = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("登录已失效，请重新登录", toastText());
        assertEquals(1, second.getBinding().recyclerView.getAdapter().getItemCount());
        assertEquals("加载失败", text(row(second.getBinding().recyclerView, 0), R.id.tv_empty_title));
    }

    @Test
    public void cancellingAnUnpaidOrderFromItsRowRefreshesTheList() {
        CreateStandIn.newOrder("u1", 0, null, plan, 1).status = CreateStandIn.PAID;
        // The unpaid order, created second, is the one that ends up at row 0.
        CreateStandIn.Order unpaid = CreateStandIn.newOrder("u1", 0, null, plan, 2);
        MyOrdersActivity page = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        RecyclerView list = page.getBinding().recyclerView;
        await(() -> list.getAdapter().getItemCount() == 2);
        // The paid order's row hides its cancel button.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btn_order_cancel).getVisibility());

        row(list, 0).findViewById(R.id.btn_order_cancel).performClick();
        await(() -> "已取消".equals(text(row(list, 0), R.id.tv_order_status)));
        assertEquals(CreateStandIn.CANCELLED, unpaid.status);
        assertEquals("取消订单成功", toastText());

        // 0 is not a valid order id, and a plain looper idle is enough for the resulting toast.
        MyOrdersActivity.cancelOrder(page, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单ID无效", toastText());
    }
}
