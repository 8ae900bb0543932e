/*
 * Drives the purchase page of CreateFlowActivity through its pay flows, with BillingService and
 * CreateStandIn recording bills and orders. Every test observes KEY_MANAGE_REFRESH and collects
 * the events in refreshes, so a test can assert exactly one refresh after a paid order and none
 * otherwise. For WeChat, the test installs com.tencent.mm in the shadow package manager, taps pay
 * to get a dialog holding the H5 WebView, fakes the page's jump to a weixin: URL, and only then
 * marks the bill paid on BillingService. The success page can therefore come only from the
 * server's answer.
 */
package pay;

import static com.ld.module_create.CreateTestSupport.APP;
import static com.ld.module_create.CreateTestSupport.findWebView;
import static com.ld.module_create.CreateTestSupport.openPurchasePage;
import static com.ld.module_create.CreateTestSupport.tapRow;
import static com.ld.module_create.CreateTestSupport.toast;
import static com.ld.module_create.CreateTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_create.CreateTestSupport;
import com.ld.module_create.R;
import com.ld.module_create.ui.flow.CreateFlowActivity;
import com.ld.module_manage.ui.ManageFragment;
import com.ld.module_manage.ui.ManageTabTest;

import cn.ld.ldclaw.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import refresh.event.ManageRefreshEvent;
import refresh.event.RefreshSource;
import standin.BillingService;
import standin.CreateStandIn;

/** Paying for an order from the purchase page: WeChat H5 and Alipay; success only from the server. */
@RunWith(RobolectricTestRunner.class)
public class CreatePaymentTest {
    private final List<Object> refreshes = new ArrayList<>();
    private CreateFlowActivity page;
    /**
     * Only the test that opens Home sets this; tearDown destroys it only when it was set.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        CreateTestSupport.start(true);
        LiveEventBus.get("KEY_MANAGE_REFRESH").observeForever(refreshes::add);
        page = openPurchasePage();
    }

    @After
    public void tearDown() {
        // the event bus is process-wide: Home's observers go with it
        if (home != null) home.destroy();
        CreateTestSupport.stop();
    }

    /** Picks WeChat (the device has the app), taps pay and returns the pay page's WebView. */
    private WebView payWithWechat() {
        // Faking an installed com.tencent.mm is what lets WeChat be chosen. Without it, as in
        // wechatNeedsTheApp, paying shows the install toast.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(APP.getPackageManager()).installPackage(wechat);
        // The method list fills in asynchronously, so the test waits for two rows. Row 1 is
        // WeChat, as the WECHAT bill later shows; row 0 is what pay uses untouched, and
        // alipayAnswerIsReadAsTheCodeReadsIt finds that to be ALIPAY.
        waitUntil(() -> ((RecyclerView) page.findViewById(R.id.rv_pay_method)).getAdapter().getItemCount() == 2);
        tapRow(page.findViewById(R.id.rv_pay_method), 1);
        page.findViewById(R.id.btn_pay).performClick();
        // The H5 pay page lives in a Dialog. The test waits until that dialog is showing, then
        // takes the first WebView under its decor view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The pay page hands over to the WeChat app; the handler then polls the server. */
    private static void leaveForWechat(WebView payPage, BillingService.Bill bill) {
        shadowOf(payPage).getWebViewClient().shouldOverrideUrlLoading(payPage, "weixin://wap/pay?prepayid=" + bill.billNo);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void wechatPaidShowsSuccessPageAndManageListsTheNewInstances() {
        // One tap on plus makes the count 2, as tv_pay_num shows later. The order total of 19800
        // is displayed as 198.0, i.e. 19800 / 100.
        page.findViewById(R.id.btn_plus).performClick();
        WebView payPage = payWithWechat();
        BillingService.Bill bill = BillingService.lastBill();
        CreateStandIn.Order order = CreateStandIn.order(bill.orderNo);
        assertEquals(19800, order.payAmount);
        assertEquals("WECHAT", bill.payMethod);
        // The pay page must be the server's pay/wechat/h5 address for this bill.
        assertEquals(CreateTestSupport_url() + "pay/wechat/h5?billNo=" + bill.billNo, shadowOf(payPage).getLastLoadedUrl());

        leaveForWechat(payPage, bill);
        // The bill is marked paid only after the hand-over, so the success page below can come
        // only from polling. Expiry is now plus 720 hours (30 days, matching 30天), as a date only.
        BillingService.markPaid(bill.billNo);
        String expiry = "有效期至: " + LocalDateTime.now().plusHours(720).toLocalDate();
        // tv_pay_order_id exists only on the success page, so its appearance marks the switch.
        waitUntil(() -> page.findViewById(R.id.tv_pay_order_id) != null);

        assertEquals("198.0", text(R.id.tv_pay_amount));
        assertEquals(String.valueOf(order.id), text(R.id.tv_pay_order_id));
        assertEquals("月卡", text(R.id.tv_price));
        assertEquals("30天", text(R.id.tv_pay_duration));
        assertEquals("2", text(R.id.tv_pay_num));
        // Exactly one refresh must be posted: from CLAW_CREATE, with a null second field.
        assertEquals(List.of(new ManageRefreshEvent(RefreshSource.CLAW_CREATE, null)), refreshes);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 管理实例: Home opens on the manage tab, which lists the two instances bought
        page.findViewById(R.id.btn_manage).performClick();
        // btn_manage must finish the purchase page and start Home. That started intent is replayed
        // into a new HomeActivity.
        assertTrue(page.isFinishing());
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(APP).getNextStartedActivity()).setup();
        ManageTabTest.settle();
        ManageFragment tab = (ManageFragment) home.get().getSupportFragmentManager().findFragmentByTag("/fragment_manage/main");
        assertEquals(View.VISIBLE, home.get().getBinding().tabManage.getVisibility());
        assertEquals(expiry, tab.getBinding().tvExpiryTime.getText().toString());
        tab.getBinding().layoutInstancePicker.performClick();
        // The instance picker's popup list must hold two rows, one for each instance bought.
        assertEquals(2, ((RecyclerView) shadowOf(APP).getLatestPopupWindow().getContentView().findViewById(2131296878)).getAdapter().getItemCount());
    }

    /**
     * The server's base URL, used to build the expected pay page address.
     */
    private static String CreateTestSupport_url() {
        return standin.StandInServer.current().url();
    }

    @Test
    public void wechatUnpaidTimesOut() {
        WebView payPage = payWithWechat();
        leaveForWechat(payPage, BillingService.lastBill());
        // The bill is never marked paid, so polling must end in the timeout toast. The page must
        // stay on purchase with pay re-enabled and no refresh posted.
        waitUntil(() -> "支付结果确认超时，请稍后在订单中查看".equals(toast()), Duration.ofSeconds(1), 400);
        assertNull(page.findViewById(R.id.tv_pay_order_id));
        assertTrue(page.findViewById(R.id.btn_pay).isEnabled());
        assertTrue(refreshes.isEmpty());
    }

    @Test
    public void closingWechatPayPageCancels() {
        payWithWechat();
        Dialog payDialog = ShadowDialog.getLatestDialog();
        // Cancelling the dialog runs its cancel handling. The main looper is idled so that posted
        // work, including the toast, has run before the asserts.
        payDialog.cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("已取消支付", toast());
        assertTrue(page.findViewById(R.id.btn_pay).isEnabled());
    }

    @Test
    public void wechatNeedsTheApp() {
        // No WeChat package is installed here, so choosing WeChat and paying must only show the
        // install toast and leave pay usable.
        waitUntil(() -> ((RecyclerView) page.findViewById(R.id.rv_pay_method)).getAdapter().getItemCount() == 2);
        tapRow(page.findViewById(R.id.rv_pay_method), 1);
        page.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> "请检查是否安装微信客户端".equals(toast()));
        assertTrue(page.findViewById(R.id.btn_pay).isEnabled());
    }

    @Test
    public void alipayAnswerIsReadAsTheCodeReadsIt() {
        page.findViewById(R.id.btn_pay).performClick();
        // Pay is disabled while the order is in flight and must be enabled again once the Alipay
        // answer has been handled.
        assertFalse(page.findViewById(R.id.btn_pay).isEnabled());
        waitUntil(() -> page.findViewById(R.id.btn_pay).isEnabled(), Duration.ofMillis(200), 200);
        assertEquals("ALIPAY", BillingService.lastBill().payMethod);
        // the real SDK answers within 3 s of (simulated) start with its own duplicate-request
        // failure, before any network call: the failure's memo is shown and nothing is paid
        assertEquals("重复请求", toast());
        assertNull(page.findViewById(R.id.tv_pay_order_id));
    }
}
