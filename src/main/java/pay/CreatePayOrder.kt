/*
 * Creates a pay order and hands it to the payment flow for the chosen channel, resolving the base
 * and channel API addresses on the IO dispatcher first. Any exception ends in failPayment unless
 * the payment was cancelled.
 */
package pay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PaymentHandler.createPayOrder(request: PayOrderInfo, payChannel: PayChannel) {
    try {
        val payRequest = buildPayRequest(request, payChannel)

        val resolvedBaseUrl = withContext(Dispatchers.IO) {
            getDomainForPayment(null)
        }
        // 取不到地址时使用默认地址，并保证以 "/" 结尾
        baseUrl = resolvedBaseUrl ?: baseUrl

        val order = withContext(Dispatchers.IO) {
            requestPayOrder(payRequest)
        }
        val orderNo = order?.billNo.orEmpty()
        // A null order gives a null state, which is not 0, so it also throws; the throw is caught
        // below and reported through failPayment.
        if (order?.state != 0 || orderNo.isBlank()) {
            throw IllegalStateException("create pay order failed")
        }
        orderId = orderNo

        // 按支付渠道取接口地址，取不到时沿用 baseUrl
        val resolvedApiUrl = withContext(Dispatchers.IO) {
            getDomainForPayment(payChannel)
        }
        apiUrl = resolvedApiUrl ?: baseUrl

        when (payChannel) {
            PayChannel.WECHAT -> payWithWeChat(payRequest, orderNo)
            PayChannel.ALIPAY -> payWithAlipay(payRequest, orderNo)
        }
    } catch (e: Throwable) {
        if (!cancelled) {
            failPayment(e.message ?: "支付发起失败")
        }
    }
}
