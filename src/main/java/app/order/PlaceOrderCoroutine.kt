/*
 * Creates an order for the chosen price item and the fragment's quantity, then starts payment.
 * Error code 2103, which marks an unfinished earlier order, opens a dialog that leads to the order
 * records page. Any other failure shows a toast. On every failure path the fragment's paying flag
 * is cleared before returning. On success the created order goes to payHelper with callbacks for
 * completion, cancel and result, and the paying flag is left for those callbacks to handle.
 */
package app.order

import confirm.showConfirmDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.ld.module_create.bean.PriceItem
import com.ld.module_create.ui.flow.PurchaseOrderFragment
import kotlinx.coroutines.CoroutineScope
import refresh.event.ManageRefreshEvent
import refresh.event.RefreshSource

internal suspend fun CoroutineScope.PlaceOrderCoroutine(fragment: PurchaseOrderFragment, item: PriceItem) {
    val viewModel = fragment.viewModel

    val response = viewModel.buyClawInstance(item.id, fragment.quantity)
    // Code 2103 is checked before the success flag, so it gets its own dialog instead of the
    // generic failure toast.
    if (response?.code == 2103) {
        // 上一笔订单未结束
        showConfirmDialog(
            fragment.childFragmentManager,
            "提示",
            "上一笔订单未结束，请到订单记录页面操作取消后再进行购买",
            "查看",
            { ARouter.getInstance().build("/module_mine/page_order").navigation() },
            null
        )
        fragment.setPaying(false)
        return
    }

    // 提取数据
    val createOrder = if (response == null || !response.isSuccess()) null else response.data
    // A null response, a response that is not successful, or one with null data all lead here. The
    // server message is shown if one exists, and a fixed text otherwise.
    if (createOrder == null) {
        fragment.setPaying(false)
        // 提示错误信息
        ToastUtils.showShort(response?.msg ?: "创建订单失败")
        return
    }
    // 发起支付
    val payHelper = fragment.payHelper
    // Without a payHelper, payment cannot start, so the flag is cleared and an error toast is
    // shown instead.
    if (payHelper != null) {
        payHelper.startPay(
            createOrder,
            fragment.selectedPaymentMethod.payType,
            { DeferredAction(fragment, 0, createOrder).invoke() },
            { PayCancelCallback(fragment, 1).invoke() },
            { PurchaseOrderResultCallback(fragment, 5).invoke(it) },
            ManageRefreshEvent(RefreshSource.CLAW_CREATE, null)
        )
        return
    }
    fragment.setPaying(false)
    ToastUtils.showShort("支付能力初始化失败")
}
