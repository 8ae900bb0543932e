package app.renew;

import static com.ld.module_create.CreateTestSupport.APP;
import static com.ld.module_create.CreateTestSupport.findWebView;
import static com.ld.module_create.CreateTestSupport.tapRow;
import static com.ld.module_create.CreateTestSupport.toast;
import static com.ld.module_create.CreateTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$module_mine;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_create.CreateTestSupport;
import com.ld.module_manage.R;
import com.ld.module_mine.ui.MyOrdersActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import refresh.event.ManageRefreshEvent;
import refresh.event.RefreshSource;
import standin.AppService;
import standin.BillingService;
import standin.CreateStandIn;
import standin.ManageStandIn;

/** Renewing an instance: the renewal dialog as the manage tab opens it (ManageFragment.renewInstance). */
@RunWith(RobolectricTestRunner.class)
public class RenewTest {
    private static final int DEVICE = 7001;
    private final List<Object> refreshes = new ArrayList<>();
    private FragmentActivity host;
    private RenewFragment dialog;

    @Before
    public void setUp() {
        CreateTestSupport.start(true);
        // plans of the price list: two for this device's card type 2, one (月卡) for card type 0
        CreateStandIn.addPlan(11, "续费月卡", 8800, 720, 0).cardType = 2;
        CreateStandIn.addPlan(12, "续费周卡", 2100, 168, 0).cardType = 2;
        ManageStandIn.giveInstance("u1", DEVICE, "我的实例", "2027-01-01 00:00:00").cardType = 2;
        LiveEventBus.get("KEY_MANAGE_REFRESH").observeForever(refreshes::add);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        CreateTestSupport.stop();
    }

    /** Opens the dialog for a device as the manage tab does, and waits for its plans. */
    private void open(int deviceId, int cardType) {
        dialog = new RenewFragment();
        Bundle args = new Bundle();
        args.putInt("arg_device_id", deviceId);
        args.putInt("arg_card_type", cardType);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager());
        waitUntil(() -> dialog.binding != null && dialog.getSupportViewModel().getSupportConfigLiveData().getValue() != null
                && dialog.getViewModel().getRenewPriceRecords().getValue().size() > 0);
    }

    private List<String> planNames() {
        List<String> names = new ArrayList<>();
        for (Object item : dialog.renewPlanAdapter.items) names.add(((com.ld.module_manage.bean.RenewPriceItem) item).getName());
        return names;
    }

    private WebView payWithWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(APP.getPackageManager()).installPackage(wechat);
        open(DEVICE, 2);
        dialog.binding.layoutWechat.performClick();
        dialog.binding.payButton.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        WebView payPage = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // the pay page hands over to the WeChat app; the handler then asks the server
        shadowOf(payPage).getWebViewClient().shouldOverrideUrlLoading(payPage, "weixin://wap/pay?prepayid=" + BillingService.lastBill().billNo);
        return payPage;
    }

    @Test
    public void renewOpensWithTheDevicesPlansAndPayMethods() {
        open(DEVICE, 2);
        assertEquals(List.of("续费月卡", "续费周卡"), planNames());
        tapRow(dialog.binding.planList, 1);
        assertEquals("续费周卡", dialog.renewPlanAdapter.findSelectedItem().getName());
        assertEquals("立即支付 ￥21", dialog.binding.payButton.getText().toString());
        assertEquals(View.VISIBLE, dialog.binding.layoutAlipay.getVisibility());
        assertEquals(View.VISIBLE, dialog.binding.layoutWechat.getVisibility());
        dialog.dismiss();

        Map<String, Object> config = new HashMap<>();
        config.put("showWechatPay", false);
        AppService.setSupportConfig(config);
        open(DEVICE, 2);
        assertEquals(View.GONE, dialog.binding.layoutWechat.getVisibility());
        assertEquals(pay.PayChannel.ALIPAY, dialog.selectedPayChannel);
    }

    @Test
    public void payNeedsAPlanAndADevice() {
        open(DEVICE, 5);
        assertTrue(dialog.renewPlanAdapter.items.isEmpty());
        dialog.binding.payButton.performClick();
        assertEquals("请选择续费套餐", toast());
        dialog.dismiss();

        open(0, 2);
        dialog.binding.payButton.performClick();
        assertEquals("暂无可续费的实例", toast());
        assertTrue(CreateStandIn.orders().isEmpty());
    }

    @Test
    public void unfinishedEarlierOrderShowsTheTipThatOpensOrders() {
        CreateStandIn.newOrder("u1", 0, null, CreateStandIn.plan(1), 1);
        open(DEVICE, 2);
        dialog.binding.payButton.performClick();
        waitUntil(() -> dialog.getChildFragmentManager().getFragments().size() == 1);
        DialogFragment tip = (DialogFragment) dialog.getChildFragmentManager().getFragments().get(0);
        View tipView = tip.requireView();
        assertEquals("上一笔订单未结束，请到订单记录页面操作取消后再进行购买", ((TextView) tipView.findViewById(R.id.content)).getText().toString());
        assertFalse(dialog.paying);
        // the mine module's routes (its root is not in the build yet)
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$module_mine());
        tipView.findViewById(R.id.positive).performClick();
        waitUntil(() -> shadowOf(APP).peekNextStartedActivity() != null);
        assertEquals(MyOrdersActivity.class.getName(), shadowOf(APP).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, CreateStandIn.orders().size());
    }

    @Test
    public void paidRenewalClosesAndRefreshesTheDevice() {
        payWithWechat();
        BillingService.Bill bill = BillingService.lastBill();
        CreateStandIn.Order order = CreateStandIn.order(bill.orderNo);
        assertEquals(1, order.orderType);
        assertEquals(Integer.valueOf(DEVICE), order.deviceId);
        assertEquals(8800, order.payAmount);
        assertEquals("WECHAT", bill.payMethod);

        BillingService.markPaid(bill.billNo);
        waitUntil(() -> !refreshes.isEmpty());
        assertEquals("支付成功", toast());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("RenewFragment"));
        assertEquals(List.of(new ManageRefreshEvent(RefreshSource.RENEW, DEVICE)), refreshes);
        assertEquals("2027-01-31 00:00:00", ManageStandIn.instance(DEVICE).endTime);
    }

    @Test
    public void unpaidRenewalTimesOut() {
        payWithWechat();
        waitUntil(() -> "支付结果确认超时，请稍后在订单中查看".equals(toast()), Duration.ofSeconds(1), 400);
        assertFalse(dialog.paying);
        assertTrue(dialog.isAdded());
        assertTrue(refreshes.isEmpty());
        assertEquals("2027-01-01 00:00:00", ManageStandIn.instance(DEVICE).endTime);
    }

    @Test
    public void closingThePayPageCancels() {
        payWithWechat();
        Dialog payPage = ShadowDialog.getLatestDialog();
        payPage.cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("已取消支付", toast());
        assertFalse(dialog.paying);
        assertTrue(dialog.isAdded());
    }
}
