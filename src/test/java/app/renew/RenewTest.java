/*
 * Robolectric tests of the renewal dialog, run against CreateStandIn and ManageStandIn data. start
 * seeds u1's instance 7 and its plans; openRenewal shows RenewFragment in a bare activity, and
 * openRenewalFromManageTab reaches it through HomeActivity's manage tab. Tests drive the dialog's
 * views through view, and the payment tests share payRenewalOfDevice7ByWechat to reach the WeChat
 * pay page. Refresh events from LiveEventBus are collected in refreshes, and tearDown destroys
 * HomeActivity and stops CreateTestSupport.
 */
package app.renew;

import static com.ld.module_create.CreateTestSupport.APP;
import static com.ld.module_create.CreateTestSupport.findWebView;
import static com.ld.module_create.CreateTestSupport.tapRow;
import static com.ld.module_create.CreateTestSupport.toast;
import static com.ld.module_create.CreateTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import org.robolectric.android.controller.ActivityController;
import cn.ld.ldclaw.activity.HomeActivity;
import com.ld.module_manage.ui.ManageFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_create.CreateTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ConfirmDialogFragment;
import cn.ld.ldclaw.R;
import refresh.event.ManageRefreshEvent;
import refresh.event.RefreshSource;
import standin.BillingService;
import standin.CreateStandIn;
import standin.ManageStandIn;

/** Renewing an instance from the manage tab's renew button (the guards: the dialog as ManageFragment.renewInstance opens it). */
@RunWith(RobolectricTestRunner.class)
public class RenewTest {
    /**
     * Every KEY_MANAGE_REFRESH event posted during a test, in order; tests compare it with an
     * exact list, so a duplicate event fails them.
     */
    private final List<Object> refreshes = new ArrayList<>();
    private ManageStandIn.Instance device;
    /**
     * Set by openRenewal or openRenewalFromManageTab; view reads the dialog's window through it.
     */
    private RenewFragment dialog;
    /**
     * Set only when a test goes through HomeActivity, and tearDown destroys it only then.
     */
    private ActivityController<HomeActivity> home;

    /** The stand-in with u1's instance 7 (card type 1) and two card-type-1 plans among three. */
    private void start(boolean wechatAllowed) {
        // wechatAllowed is passed straight through; tests that pass false expect the WeChat row to
        // be GONE.
        CreateTestSupport.start(wechatAllowed);
        device = ManageStandIn.giveInstance("u1", 7, "一号", "2026-02-01 00:00:00");
        // Plan 1 and the added plan 3 both get card type 1, so a dialog opened for card type 1
        // lists two plans, which is the count the tests wait for.
        CreateStandIn.plan(1).cardType = 1;
        // This plan's 26900 is what appears as ￥269 on the pay button once the plan is selected.
        CreateStandIn.addPlan(3, "季卡", 26900, 2160, 0).cardType = 1;
        // observeForever needs no lifecycle owner, so events are recorded whether or not any
        // activity is alive.
        LiveEventBus.get("KEY_MANAGE_REFRESH").observeForever(refreshes::add);
    }

    private void openRenewal(int deviceId) {
        // A plain FragmentActivity hosts the dialog, so these tests do not depend on HomeActivity
        // or its tabs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = new RenewFragment();
        Bundle args = new Bundle();
        // The dialog reads the instance and card type from these arguments;
        // noDeviceOrNoPlanGivesTheCodesMessage passes 0 here to reach the no-instance message.
        args.putInt("arg_device_id", deviceId);
        args.putInt("arg_card_type", 1);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager());
        // Idling the main looper runs the pending fragment transaction, so the dialog and its
        // views exist before the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home as u1, who owns instance 7: the manage tab's renew button opens the renewal dialog. */
    private void openRenewalFromManageTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        FragmentManager tabs = home.get().getSupportFragmentManager();
        // Waits until the manage tab exists and shows the name 一号, meaning u1's instance has
        // loaded, so the renew button acts on instance 7.
        waitUntil(() -> tabs.findFragmentByTag("/fragment_manage/main") != null && "一号".equals(
                ((ManageFragment) tabs.findFragmentByTag("/fragment_manage/main")).getBinding().tvInstanceName.getText().toString()));
        ManageFragment tab = (ManageFragment) tabs.findFragmentByTag("/fragment_manage/main");
        // Clicks, then idles so the renewal dialog is committed to the tab's child fragment
        // manager.
        tab.getBinding().btnRenew.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the dialog among the tab's child fragments; if none is a RenewFragment, dialog
        // keeps its earlier value.
        for (Fragment shown : tab.getChildFragmentManager().getFragments()) {
            if (shown instanceof RenewFragment) dialog = (RenewFragment) shown;
        }
    }

    private View view(int id) {
        // The views live in the DialogFragment's Dialog window, so the lookup goes through
        // getDialog; after dismissal that returns null and this throws.
        return dialog.getDialog().findViewById(id);
    }

    @After
    public void tearDown() {
        // the event bus is process-wide: Home's observers go with it
        if (home != null) home.destroy();
        // Runs after every test, whichever way the dialog was opened.
        CreateTestSupport.stop();
    }

    @Test
    public void opensWithTheDevicesPlansAndPayMethods() {
        start(true);
        openRenewal(7);
        RecyclerView plans = (RecyclerView) view(R.id.renew_plans);
        // Both the plan list and the WeChat row load asynchronously, so the test waits for both.
        waitUntil(() -> plans.getAdapter().getItemCount() == 2 && view(R.id.renew_wechat).getVisibility() == View.VISIBLE);
        // Before any tap, the price text already shows ￥99.
        assertEquals("￥99", ((TextView) view(R.id.renew_price)).getText().toString());
        // Selecting the second row switches the row text, the daily price and the pay button to
        // the 季卡 plan.
        tapRow(plans, 1);
        assertEquals("季卡", ((TextView) plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("日均￥2.99/天", ((TextView) plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_renew_daily)).getText().toString());
        assertEquals("立即支付 ￥269", ((TextView) view(R.id.renew_pay)).getText().toString());
    }

    @Test
    public void noDeviceOrNoPlanGivesTheCodesMessage() {
        // With WeChat not allowed, the WeChat row is GONE once the plans have loaded.
        start(false);
        // Instance id 0 makes paying show the no-instance toast.
        openRenewal(0);
        waitUntil(() -> ((RecyclerView) view(R.id.renew_plans)).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, view(R.id.renew_wechat).getVisibility());
        view(R.id.renew_pay).performClick();
        assertEquals("暂无可续费的实例", toast());

        // Clearing the plans and reopening for instance 7 leaves nothing to select, so paying
        // shows the choose-a-plan toast and creates no order.
        CreateStandIn.plans().clear();
        openRenewal(7);
        view(R.id.renew_pay).performClick();
        assertEquals("请选择续费套餐", toast());
        assertTrue(CreateStandIn.orders().isEmpty());
    }

    @Test
    public void unfinishedEarlierOrderShowsTipThatOpensOrders() {
        start(false);
        // u1 already has an unpaid order, so paying again is refused with a ConfirmDialogFragment
        // tip instead of a new bill.
        CreateStandIn.newOrder("u1", 0, null, CreateStandIn.plan(2), 1);
        openRenewal(7);
        waitUntil(() -> ((RecyclerView) view(R.id.renew_plans)).getAdapter().getItemCount() == 2);
        view(R.id.renew_pay).performClick();
        waitUntil(() -> dialog.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment") != null);
        ConfirmDialogFragment tip = (ConfirmDialogFragment) dialog.getChildFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        // the order was refused: the pay button works again (once the earlier order is dealt with)
        assertTrue(view(R.id.renew_pay).isEnabled());
        // The tip's positive button routes to the order page, and still no bill has been made.
        tip.getDialog().findViewById(R.id.positive).performClick();
        CreateTestSupport.opened("/module_mine/page_order");
        assertNull(BillingService.lastBill());
    }

    @Test
    public void paidRenewalClosesAndRefreshesThatDevice() {
        payRenewalOfDevice7ByWechat();
        BillingService.Bill bill = BillingService.lastBill();
        // The new order is tied to instance 7, the instance the manage tab showed.
        assertEquals(Integer.valueOf(7), CreateStandIn.order(bill.orderNo).deviceId);
        WebView payPage = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Feeds the pay page's WebViewClient the WeChat pay URL carrying the bill number, as if
        // the page had navigated there.
        shadowOf(payPage).getWebViewClient().shouldOverrideUrlLoading(payPage, "weixin://wap/pay?prepayid=" + bill.billNo);
        // Marking the bill paid lets the flow reach its success toast.
        BillingService.markPaid(bill.billNo);
        waitUntil(() -> "支付成功".equals(toast()));

        // Success dismisses the renewal dialog, posts exactly one RENEW event for instance 7, and
        // moves the end time 30 days past the one start set.
        assertNull(dialog.getDialog());
        assertEquals(List.of(new ManageRefreshEvent(RefreshSource.RENEW, 7)), refreshes);
        assertEquals("2026-03-03 00:00:00", device.endTime);
    }

    @Test
    public void closingThePayPageCancels() {
        payRenewalOfDevice7ByWechat();
        // Cancels the pay page's dialog, then idles so the cancel handling runs.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已取消支付", toast());
        // After cancelling, the pay button is enabled again and the end time is unchanged.
        assertTrue(view(R.id.renew_pay).isEnabled());
        assertEquals("2026-02-01 00:00:00", device.endTime);
    }

    @Test
    public void unpaidRenewalTimesOut() {
        payRenewalOfDevice7ByWechat();
        WebView payPage = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        shadowOf(payPage).getWebViewClient().shouldOverrideUrlLoading(payPage, "weixin://wap/pay?prepayid=" + BillingService.lastBill().billNo);
        // nobody marks the bill paid: the handler's 60 queries find it unpaid
        waitUntil(() -> "支付结果确认超时，请稍后在订单中查看".equals(toast()), java.time.Duration.ofSeconds(1), 400);
        // After the time-out, the button is usable, no refresh was posted and the end time is
        // unchanged.
        assertTrue(view(R.id.renew_pay).isEnabled());
        assertTrue(refreshes.isEmpty());
        assertEquals("2026-02-01 00:00:00", device.endTime);
    }

    /** With WeChat installed, renews device 7 by WeChat up to the pay page in its dialog. */
    private void payRenewalOfDevice7ByWechat() {
        start(true);
        // Installs a PackageInfo named com.tencent.mm in the shadow package manager, so the app
        // sees WeChat as installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(APP.getPackageManager()).installPackage(wechat);
        openRenewalFromManageTab();
        waitUntil(() -> ((RecyclerView) view(R.id.renew_plans)).getAdapter().getItemCount() == 2
                && view(R.id.renew_wechat).getVisibility() == View.VISIBLE);
        // WeChat is chosen before paying, so the bill is made for WeChat pay.
        view(R.id.renew_wechat).performClick();
        view(R.id.renew_pay).performClick();
        // Waits until a bill exists and the latest dialog is showing a WebView, meaning the pay
        // page is open.
        waitUntil(() -> BillingService.lastBill() != null && ShadowDialog.getLatestDialog().isShowing()
                && findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
    }
}
