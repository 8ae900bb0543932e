/*
 * Builds and sends the billing calls of a payment: requestPayOrder creates the bill, one of the
 * prepay classes then fetches the channel's pay data for that bill number, and queryPayResult
 * later asks whether it was paid. All of them sign their form fields through payParams and post
 * them with postForm; bill calls go to baseUrl and prepay calls to apiUrl. Failures come back as
 * null or false rather than as exceptions.
 */
package pay

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import java.util.LinkedHashMap

/** The bill a create request gives back: state 0 and a bill number when it was made. */
data class PayBill(val state: Int = -1, val billNo: String? = null, val paid: Boolean = false, val message: String? = null)

/**
 * The billing host. With the stand-in setting (system property "ldclaw.server") every channel
 * uses it; otherwise null, and the handler keeps its own default host.
 */
fun PaymentHandler.getDomainForPayment(channel: PayChannel?): String? {
    val server = System.getProperty("ldclaw.server")
    /**
     * A missing trailing slash is added, so paths such as pay/bill/create can be appended
     * directly; a blank or absent property gives null.
     */
    return if (server.isNullOrBlank()) null else if (server.endsWith("/")) server else "$server/"
}

/** The request's fields in a fixed order, signed with md5Hex over "k=v&..." of those fields. */
fun PaymentHandler.payParams(req: ChargeInfo2, billNo: String? = null): LinkedHashMap<String, String> {
    // A LinkedHashMap keeps insertion order, so the signed string and the sent form list the
    // fields alike; reordering them changes the signature.
    val params = linkedMapOf(
        "source" to req.source, "channel" to req.channel, "subChannel" to req.subChannel,
        "userId" to req.userId, "userName" to req.userName, "orderNo" to req.orderNo,
        "amount" to req.amount, "productName" to req.productName, "payMethod" to req.payMethod.name
    )
    // billNo joins only prepay requests and is added before sign, so the signature covers it.
    if (billNo != null) params["billNo"] = billNo
    // sign is added last, so it is not part of its own input; for source=a and channel=b the
    // hashed text begins source=a&channel=b&.
    params["sign"] = md5Hex(params.entries.joinToString("&") { "${it.key}=${it.value}" })
    return params
}

/** Creates the bill (B1). Null when the server can't be reached or answers nothing readable. */
fun PaymentHandler.requestPayOrder(req: ChargeInfo2): PayBill? {
    val response = postForm(baseUrl + "pay/bill/create", payParams(req)) ?: return null
    // use closes the response even when parsing fails, and runCatching turns an unreadable body
    // into null.
    return response.use { runCatching { Gson().fromJson(it.body?.string(), PayBill::class.java) }.getOrNull() }
}

/** Asks the server whether the bill is paid (B5); anything but a clear "paid" is false. */
fun PaymentHandler.queryPayResult(billNo: String): Boolean {
    val response = postForm(baseUrl + "pay/bill/query", linkedMapOf("billNo" to billNo)) ?: return false
    return response.use { runCatching { Gson().fromJson(it.body?.string(), PayBill::class.java)?.paid == true }.getOrDefault(false) }
}

private fun PaymentHandler.prepay(path: String, req: ChargeInfo2, billNo: String): PayResponse? {
    val response = postForm(apiUrl + path, payParams(req, billNo)) ?: return null
    // A missing body becomes an empty string before parsePayResponse sees it.
    return response.use { parsePayResponse(it.body?.string().orEmpty()) }
}

/** Alipay prepay (B2): the order string for the Alipay SDK. */
class AlipayOrderRequest(val req: ChargeInfo2, val billNo: String, val handler: PaymentHandler) :
    suspend (CoroutineScope) -> PayResponse? {
    override suspend fun invoke(scope: CoroutineScope): PayResponse? = handler.prepay("pay/alipay/prepay", req, billNo)
}

/** WeChat prepay (B3): the URL of the H5 pay page and the Referer it expects. */
class WechatPrepayCall(val req: ChargeInfo2, val billNo: String, val handler: PaymentHandler) :
    suspend (CoroutineScope) -> PayResponse? {
    override suspend fun invoke(scope: CoroutineScope): PayResponse? = handler.prepay("pay/wechat/prepay", req, billNo)
}

/** Hands the order string to the Alipay SDK; its result map carries resultStatus and memo. */
class SdkInitCall(val handler: PaymentHandler, val response: PayResponse) :
    suspend (CoroutineScope) -> Map<String, String> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, String> =
        PayTask(handler.activity).payV2(response.orderString, true)
}
