/*
 * Keeps PooledWebView instances ready, so a screen can take a configured view instead of building
 * one. prewarm adds a view only when the pool is empty. acquire pops a pooled view or builds a new
 * one, then points that view's MutableContextWrapper at the acquiring activity. Every deque access
 * holds lock, and one shared pool is made lazily with double-checked locking.
 */
package app.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.net.ConnectivityManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.fragment.app.FragmentActivity
import app.browser.PooledWebView
import java.util.ArrayDeque

class WebViewPool {
    val lock = Object()
    val pool = ArrayDeque<PooledWebView>(1)

    fun acquire(owner: FragmentActivity): PooledWebView {
        synchronized(lock) {
            val webView = if (pool.isNotEmpty()) pool.pop() else createWebView(owner)
            // The cast holds for views made by createWebView, which always wraps the context in a
            // MutableContextWrapper.
            val wrapper = webView.context as MutableContextWrapper
            wrapper.baseContext = owner
            return webView
        }
    }

    fun prewarm(target: Context) {
        synchronized(lock) {
            if (pool.isEmpty()) {
                // Pushes only into an empty pool, so repeated calls before an acquire add no extra
                // views.
                pool.push(createWebView(target))
            }
        }
    }

    companion object {
        /** Returns the one pool, made on first use. */
        val FACTORY: () -> WebViewPool = {
            instance ?: synchronized(this) { instance ?: WebViewPool().also { instance = it } }
        }

        /**
         * Volatile lets FACTORY's unlocked first check see an instance that was fully published by
         * another thread.
         */
        @Volatile
        @JvmField
        var instance: WebViewPool? = null

        @JvmStatic
        fun getInstance(): WebViewPool = FACTORY()

        fun createWebView(ctx: Context): PooledWebView {
            // Views start on the application context, so an idle pooled view holds no activity
            // until acquire rebinds it.
            val context = MutableContextWrapper(ctx.applicationContext)
            val webView = PooledWebView(context)
            val settings = webView.getSettings()
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            settings.databaseEnabled = true
            settings.javaScriptEnabled = true
            settings.blockNetworkImage = false
            settings.builtInZoomControls = false
            settings.setSupportZoom(false)
            settings.displayZoomControls = false
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.loadsImagesAutomatically = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            // connected: bypass the cache; offline: prefer cached content
            var cacheMode = WebSettings.LOAD_NO_CACHE
            try {
                val manager = context.getSystemService("connectivity") as ConnectivityManager?
                val activeNetwork = manager?.activeNetworkInfo
                // Missing network info counts as offline.
                if (activeNetwork == null || !activeNetwork.isConnected()) {
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                }
            } catch (exception: SecurityException) {
                // network state not readable; keep the no-cache mode
            }
            settings.cacheMode = cacheMode
            // The current agent is read first and the suffix is appended, once per created view.
            settings.userAgentString = settings.userAgentString + "/LdClaw"
            // The client gets the caller's ctx, not the wrapper, so it keeps that context even
            // after acquire changes the base.
            webView.setWebViewClient(PoolWebViewClient(ctx))
            webView.setWebChromeClient(PoolWebChromeClient(webView))
            return webView
        }
    }
}
