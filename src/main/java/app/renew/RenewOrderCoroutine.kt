/*
 * Creates a renew order through the view model and routes the reply. A response code of 2103 opens
 * a confirm dialog whose button leads to the order records page. A missing order shows a toast,
 * and a created order is handed to paymentHandler together with a renew refresh event. Every exit
 * that does not start payment calls setPaying(false) first.
 */
package app.renew

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import confirm.showConfirmDialog
import com.ld.module_manage.bean.RenewOrderWrapper
import com.ld.module_manage.bean.RenewPriceItem
import refresh.event.ManageRefreshEvent
import refresh.event.RefreshSource

/**
 * 处理续费订单创建
 */
internal suspend fun RenewFragment.renewOrderCoroutine(item: RenewPriceItem, payMode: Int) {
    // The chosen pay mode is sent as a one-element list alongside the plan's id.
    val apiResponse = viewModel.renewClawInstance(item.id, listOf(payMode))

    var orderData: RenewOrderWrapper? = null
    if (apiResponse?.isSuccess == true) {
        orderData = apiResponse.data
    }
    // Checked after the data is read, so this code takes precedence even when a payload came back.
    if (apiResponse != null && apiResponse.code == 2103) {
        val childFragmentManager = this.childFragmentManager
        showConfirmDialog(
            childFragmentManager,
            "提示",
            "上一笔订单未结束，请到订单记录页面操作取消后再进行购买",
            "查看",
            { ARouter.getInstance().build("/module_mine/page_order").navigation() }
        )
        setPaying(false)
        return
    }
    if (orderData == null) {
        setPaying(false)
        // The server's msg is preferred, and the fixed text covers a null response or a null msg.
        val bodyStr = apiResponse?.msg ?: "创建续费订单失败"
        ToastUtils.showShort(bodyStr)
        return
    }

    val currentHandler = paymentHandler

    if (currentHandler != null) {
        currentHandler.startPay(
            orderData,
            selectedPayChannel,
            { ViewModelFactory(this, 2).invoke() },
            { ViewModelFactory(this, 3).invoke() },
            { RenewStateHandler(this, 4).invoke(it) },
            ManageRefreshEvent(RefreshSource.RENEW, payMode)
        )
    } else {
        // Without a handler the order exists but no payment starts, so the paying flag is reset
        // here as well.
        setPaying(false)
        ToastUtils.showShort("支付能力初始化失败")
    }
}
