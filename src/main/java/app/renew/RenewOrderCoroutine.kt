package app.renew

import actions.OrderRecordAction
import com.bumptech.glide.e_2
import com.ld.module_manage.bean.RenewOrderWrapper
import com.ld.module_manage.bean.RenewPriceItem
import dialogs.DecorViewHolder
import refresh.event.ManageRefreshEvent
import refresh.event.RefreshSource

/**
 * 处理续费订单创建
 */
internal suspend fun RenewFragment.renewOrderCoroutine(item: RenewPriceItem, payMode: Int) {
    // Every exit below that does not reach startPay resets paying; only the startPay path leaves
    // it as it is.
    val apiResponse = viewModel.renewClawInstance(item.id, listOf(payMode))

    var orderData: RenewOrderWrapper? = null
    if (apiResponse?.isSuccess == true) {
        orderData = apiResponse.data
    }
    // Code 2103 is checked before the null-data check, so this case gets the order-record prompt
    // and returns before the generic failure text.
    if (apiResponse != null && apiResponse.code == 2103) {
        val childFragmentManager = this.childFragmentManager
        DecorViewHolder.showConfirmDialog(
            childFragmentManager,
            "提示",
            "上一笔订单未结束，请到订单记录页面操作取消后再进行购买",
            "查看",
            OrderRecordAction(9)
        )
        paying = false
        return
    }
    if (orderData == null) {
        paying = false
        // A null response falls back to the fixed failure message.
        val bodyStr = apiResponse?.msg ?: "创建续费订单失败"
        e_2.n(bodyStr)
        return
    }

    val currentHandler = paymentHandler

    if (currentHandler != null) {
        currentHandler.startPay(
            orderData,
            payOrderInfo.orderNo,
            ClickHandler(this, 2),
            ClickHandler(this, 3),
            TextChangeHandler(this, 4),
            ManageRefreshEvent(RefreshSource.RENEW, payMode)
        )
    } else {
        paying = false
        e_2.n("支付能力初始化失败")
    }
}
