/*
 * Runs one payment attempt at a time for an activity. startPay clears earlier state and launches
 * order creation on the main dispatcher. The Alipay path asks the server for an order string and
 * hands it to the SDK step. The WeChat path asks for a pay URL and shows it in a WebView dialog.
 * Every path ends in pollOrderStatus, cancelPayment or failPayment, all sharing the callbacks,
 * flags, query job, poll dialog and dialog holder held here.
 */
package pay

import account.UserSession
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.util.Xml
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import refresh.event.ManageRefreshEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.dialog.AnimatedLoadingFragment
import observer.PaymentLifecycleObserver
import org.xmlpull.v1.XmlPullParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import prefs.PreferenceStore
import com.blankj.utilcode.util.AppUtils
import util.PayRequestLog
import webdialog.DialogHolder
import java.security.MessageDigest
import java.util.LinkedHashMap

/**
 * Created with a lifecycle scope; the init block registers lifecycleObserver, which stays attached
 * until release removes it.
 */
class PaymentHandler(
    val activity: FragmentActivity,
    scope: LifecycleCoroutineScope
) {
    companion object {
        private const val ENV = "https://pay.shop.example/"
        private const val SOURCE = 9998
    }

    val scope: CoroutineScope = scope
    val httpClient = OkHttpClient()
    /**
     * Both expressions yield ENV with exactly one trailing slash; ENV already ends in "/", so
     * baseUrl and apiUrl both equal it unchanged.
     */
    var baseUrl = if (ENV.endsWith("/")) ENV else "$ENV/"
    var apiUrl = if (!ENV.endsWith("/")) "$ENV/" else ENV
    val lifecycleObserver = PaymentLifecycleObserver(this)
    /**
     * Read by pollOrderStatus, which fails the payment with an empty-order-number message when
     * this is still null.
     */
    var orderId: String? = null

    var onSuccess: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onError: ((String) -> Unit)? = null

    /**
     * Coroutine running pollPayResult; replaced on each poll and cancelled on every teardown path.
     */
    var queryJob: Job? = null
    /**
     * A dialog fragment, not a coroutine; cancelPoll dismisses it and drops the reference.
     */
    var pollJob: PayDialogFragment? = null
    var dialogHolder: DialogHolder? = null
    var paymentCallback: ManageRefreshEvent? = null
    /**
     * Only cancelPayment sets cancelled to true; startPay resets all three flags for a new
     * attempt.
     */
    var cancelled = false
    var processing = false
    var checking = false

    init {
        activity.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * A blank user id reports the login message straight to onErrorAction, and none of the
     * callbacks are stored. Otherwise the new callbacks replace the old ones, and leftover
     * loading, poll and WebView dialogs and the query job are torn down before the order is
     * created.
     */
    fun startPay(
        payOrderInfo: PayOrderInfo,
        payMethod: PayChannel,
        onSuccessAction: () -> Unit,
        onCancelAction: () -> Unit,
        onErrorAction: (String) -> Unit,
        paymentCallbackAction: ManageRefreshEvent
    ) {
        val userId = UserSession.getInstance().getText()
        if (userId.isBlank()) {
            onErrorAction.invoke("请先登录后再支付")
            return
        }
        onSuccess = onSuccessAction
        onCancel = onCancelAction
        onError = onErrorAction
        paymentCallback = paymentCallbackAction
        cancelled = false
        processing = false
        checking = false
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        cancelPoll()
        dismissDialog()
        cancelQueryJob()
        scope.launch(Dispatchers.Main, block = { createPayOrder(payOrderInfo, payMethod) })
    }

    /**
     * Fills ChargeInfo2 positionally, so argument order must match its constructor. Display name
     * and product name fall back when blank: an empty user name sends the user id instead.
     */
    fun buildPayRequest(payOrderInfo: PayOrderInfo, payMethod: PayChannel): ChargeInfo2 {
        val cs = UserSession.getInstance()
        val source = SOURCE.toString()
        val channel = PreferenceStore.getInstance().decodeStringWithDefault("PREF_KEY_APP_CHANNEL_ID", "21800")
        val subChannel = PreferenceStore.getInstance().decodeStringWithDefault("PREF_KEY_APP_SUB_CHANNEL_ID", "21802")
        val userId = cs.getText()
        val name = UserSession.getUserName()
        val displayName = name.ifBlank { cs.getText() }
        val orderNo = payOrderInfo.getOrderIdForPay()
        val amount = payOrderInfo.getPayAmountForPay().toString()
        val amountName = payOrderInfo.getProductNameForPay().ifBlank { "示例智能节点" }
        return ChargeInfo2(source, channel, subChannel, userId, displayName, orderNo, amount, amountName, payMethod)
    }

    /**
     * Ref holders let the tag handler write results in place during parsing. Null is returned only
     * when no code was written and payInfo is still blank; a written code with a blank payInfo
     * still yields a PayResponse.
     */
    fun parsePayResponse(xml: String): PayResponse? {
        val code = Ref.IntRef()
        code.element = -1
        val message = Ref.ObjectRef<String>()
        message.element = ""
        val payInfo = Ref.ObjectRef<String>()
        payInfo.element = ""
        val referer = Ref.ObjectRef<String>()
        referer.element = ""
        parseXmlTags(xml, PayResponseTagHandler(code, message, payInfo, referer))
        if (code.element == -1 && payInfo.element.isBlank()) {
            return null
        }
        return PayResponse(code.element, message.element, payInfo.element, referer.element)
    }

    /**
     * Runs on the caller's dispatcher, and only the network and SDK steps are moved to
     * Dispatchers.IO.
     */
    suspend fun payWithAlipay(payRequest: ChargeInfo2, paySource: String) {
        PayRequestLog.log(payRequest)
        val response = withContext(Dispatchers.IO, AlipayOrderRequest(payRequest, paySource, this))
        // A null response, a nonzero resultCode or an empty order string all fail, using the
        // server message when one exists.
        if (response == null || response.resultCode != 0 || response.orderString.isBlank()) {
            failPayment(response?.message ?: "拉起支付宝失败")
            return
        }
        val payResult = withContext(Dispatchers.IO, SdkInitCall(this, response))
        // Missing keys become empty strings, which fall into the else branch and fail with the
        // memo or a default message.
        val resultStatus = payResult["resultStatus"] ?: ""
        val memo = payResult["memo"] ?: ""
        // "9000" and "8000" both go on to server polling, and "6001" is reported as a cancel
        // rather than an error.
        when (resultStatus) {
            "9000", "8000" -> { pollOrderStatus(); return }
            "6001" -> { cancelPayment(); return }
            else -> { failPayment(if (memo.isBlank()) "支付宝支付失败" else memo); return }
        }
    }

    /**
     * The installed-app check comes before any network call, so a missing client never creates a
     * prepay request.
     */
    suspend fun payWithWeChat(payRequest: ChargeInfo2, paySource: String) {
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            failPayment("请检查是否安装微信客户端")
            return
        }
        val response = withContext(Dispatchers.IO, WechatPrepayCall(payRequest, paySource, this))
        if (response == null || response.resultCode != 0 || response.orderString.isBlank()) {
            failPayment(response?.message ?: "拉起微信支付失败")
            return
        }
        val referer = response.referer
        // The returned orderString is used as the URL to load, together with the server-supplied
        // referer.
        showWebView(response.orderString, referer)
    }

    /**
     * Calls dismissDialog first, so at most one payment WebView dialog is tracked in dialogHolder.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun showWebView(payUrl: String, referer: String) {
        dismissDialog()
        val holder = DialogHolder(activity)
        val onPayFinished: () -> Unit = { pollOrderStatus() }
        val onPayCancel: () -> Unit = { cancelPayment() }
        val onPayError: (String) -> Unit = { message -> failPayment(message) }
        holder.dialog?.dismiss()
        holder.dialog = null
        val view = WebView(activity)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setBackgroundColor(Color.WHITE)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.settings.javaScriptCanOpenWindowsAutomatically = true
        view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        view.webChromeClient = WebChromeClient()
        view.webViewClient = PayWebViewClient(holder, onPayFinished, onPayCancel, onPayError)
        // The Referer is sent as an explicit header on the first request only.
        view.loadUrl(payUrl, mapOf("Referer" to referer))
        val dialog = Dialog(activity)
        val group = FrameLayout(activity)
        group.addView(view)
        dialog.setContentView(group)
        dialog.setCancelable(true)
        // Back or outside-touch cancellation routes to cancelPayment; dismissDialog uses dismiss,
        // which does not fire this listener.
        dialog.setOnCancelListener { onPayCancel() }
        dialog.show()
        holder.dialog = dialog
        // Stored so dismissDialog on any later teardown can close this dialog.
        dialogHolder = holder
    }

    /**
     * Cancelling first keeps at most one poll job started by this method.
     */
    fun pollOrderStatus() {
        cancelQueryJob()
        val id = orderId ?: run { failPayment("订单号为空"); return }
        queryJob = scope.launch(Dispatchers.Main, block = { pollPayResult(id) })
    }

    fun cancelQueryJob() {
        queryJob?.cancel(null)
        queryJob = null
    }

    /**
     * The cancel callback is copied before all callbacks are cleared, so it fires once. A later
     * cancel or fail then only tears down and invokes nothing.
     */
    fun cancelPayment() {
        cancelled = true
        processing = false
        checking = false
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        cancelPoll()
        dismissDialog()
        cancelQueryJob()
        val cancelAction = onCancel
        onSuccess = null
        onCancel = null
        onError = null
        paymentCallback = null
        cancelAction?.invoke()
    }

    /**
     * Same teardown and one-shot callback rule as cancelPayment, but cancelled is left as it was.
     */
    fun failPayment(message: String) {
        processing = false
        checking = false
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        cancelPoll()
        dismissDialog()
        cancelQueryJob()
        val errorAction = onError
        onSuccess = null
        onCancel = null
        onError = null
        paymentCallback = null
        errorAction?.invoke(message)
    }

    /**
     * Each byte becomes two lowercase hex digits, giving 32 characters: the byte 0x0a is written
     * as "0a".
     */
    fun md5Hex(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * execute() is synchronous, so this must run off the main thread. Any thrown exception becomes
     * null, and a returned Response belongs to the caller to close.
     */
    fun postBody(url: String, body: String, contentType: String): Response? {
        return runCatching {
            httpClient.newCall(Request.Builder().url(url).post(body.toRequestBody(contentType.toMediaType())).build()).execute()
        }.getOrNull()
    }

    fun postForm(url: String, params: LinkedHashMap<String, String>): Response? {
        // Pairs are joined in insertion order as given, e.g. {a=1, b=2} becomes "a=1&b=2", and
        // sent as plain text.
        return postBody(url, params.entries.joinToString("&") { "${it.key}=${it.value}" }, "text/plain; charset=utf-8")
    }

    // Hands every start tag of the document to the handler; parse errors are swallowed.
    fun parseXmlTags(xml: String, handler: (XmlPullParser, String) -> Unit) {
        // Blank input returns before a parser is created, so the handler is never called.
        if (xml.isBlank()) return
        xml.byteInputStream(Charsets.UTF_8).use { input ->
            runCatching {
                val parser = Xml.newPullParser()
                parser.setInput(input, "utf-8")
                var event = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        // A null tag name reaches the handler as an empty string.
                        handler(parser, parser.name ?: "")
                    }
                    event = parser.next()
                }
            }
        }
    }

    /**
     * A second call finds pollJob null and does nothing.
     */
    fun cancelPoll() {
        pollJob?.dismissDialog()
        pollJob = null
    }

    /**
     * Clears both the holder's dialog and the holder itself, so later calls are no-ops.
     */
    fun dismissDialog() {
        val holder = dialogHolder
        if (holder != null) {
            holder.dialog?.dismiss()
            holder.dialog = null
        }
        dialogHolder = null
    }

    /**
     * Runs the same teardown as cancel and fail, but invokes no callback and leaves the flags
     * unchanged.
     */
    fun release() {
        activity.lifecycle.removeObserver(lifecycleObserver)
        AnimatedLoadingFragment.instance?.dismissDialog()
        AnimatedLoadingFragment.instance = null
        cancelPoll()
        dismissDialog()
        cancelQueryJob()
    }
}
