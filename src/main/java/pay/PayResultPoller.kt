/*
 * Polls the payment result for an order on the IO dispatcher until it succeeds or 60 attempts
 * pass, about a minute with the one-second delay. It then either completes the payment or reports
 * a timeout.
 */
package pay

import app.dialog.AnimatedLoadingFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PaymentHandler.pollPayResult(orderNo: String) {
    var charged = false
    // 每秒查询一次支付结果，最多 60 次
    var retry = 0
    while (retry < 60) {
        val ok = withContext(Dispatchers.IO) {
            queryPayResult(orderNo)
        }
        if (ok) {
            charged = true
            break
        }
        delay(1000L)
        retry++
    }
    if (charged) {
        processing = false
        checking = false
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        cancelPoll()
        dismissDialog()
        cancelQueryJob()
        // The callbacks are copied and then cleared before the success callback is invoked, so it
        // runs once and later events find no callbacks. The refresh event carries paymentCallback,
        // or an empty string.
        val callback = onSuccess
        val refreshServiceName = paymentCallback
        onSuccess = null
        onCancel = null
        onError = null
        paymentCallback = null
        callback?.invoke()
        LiveEventBus.get<Any>("KEY_MANAGE_REFRESH").post(refreshServiceName ?: "")
    } else if (!cancelled) {
        failPayment("支付结果确认超时，请稍后在订单中查看")
    }
}
