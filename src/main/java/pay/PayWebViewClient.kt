package pay

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import webdialog.DialogHolder

/**
 * Client of the WeChat H5 pay page. The page hands over to the WeChat app with a weixin:// link:
 * that link is opened with ACTION_VIEW and the payment then waits for the server's answer
 * (onPayFinished starts the result poll). A main-page load error ends the payment as an error.
 */
class PayWebViewClient(
    val holder: DialogHolder,
    val onPayFinished: () -> Unit,
    val onPayCancel: () -> Unit,
    val onPayError: (String) -> Unit
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        handle(view, request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handle(view, url)

    private fun handle(view: WebView, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) return false
        if (url.startsWith("weixin://")) {
            val opened = runCatching {
                // NEW_TASK lets the start work from a context that is not an activity; if no app
                // takes the link, runCatching catches the failure and onPayError reports it.
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }.isSuccess
            if (opened) onPayFinished() else onPayError("请检查是否安装微信客户端")
        }
        // Returning true keeps the WebView from loading any non-web scheme, even a weixin link
        // that failed to open.
        return true
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failures of images or scripts are ignored; only the main page failing ends the payment.
        if (request.isForMainFrame) onPayError("支付页面加载失败")
    }
}
