package app.order

import action.DialogCallback
import com.ld.module_create.bean.PriceItem
import com.ld.module_create.ui.flow.PurchaseOrderFragment
import dialog.NavigationSplashRegistry
import kotlinx.coroutines.CoroutineScope
import pay.PayExtra
import pay.PayScene

internal suspend fun CoroutineScope.PlaceOrderCoroutine(fragment: PurchaseOrderFragment, item: PriceItem) {
    val viewModel = fragment.viewModel

    val response = viewModel.buyClawInstance(item.id, fragment.quantity)
    // Code 2103 is checked before success, so an unfinished earlier order gets this dialog instead
    // of the generic error.
    if (response?.code == 2103) {
        // 上一笔订单未结束
        NavigationSplashRegistry.showTipDialog(
            fragment.childFragmentManager,
            "提示",
            "上一笔订单未结束，请到订单记录页面操作取消后再进行购买",
            "查看",
            DialogCallback(8),
            null
        )
        fragment.setPaying(false)
        return
    }

    // 提取数据
    val createOrder = if (response == null || !response.isSuccess()) null else response.data
    if (createOrder == null) {
        fragment.setPaying(false)
        // 提示错误信息
        com.bumptech.glide.e_2.n(response?.msg ?: "创建订单失败")
        return
    }
    // 发起支付
    val payHelper = fragment.payHelper
    if (payHelper != null) {
        payHelper.startPay(
            createOrder,
            fragment.selectedPaymentMethod.payType,
            DeferredAction(fragment, 0, createOrder),
            PayCancelCallback(fragment, 1),
            PurchaseOrderResultCallback(fragment, 5),
            PayExtra(PayScene.BUY, null)
        )
        // The paying state stays on after startPay; every other exit clears it.
        return
    }
    fragment.setPaying(false)
    com.bumptech.glide.e_2.n("支付能力初始化失败")
}
