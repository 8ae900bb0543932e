package app.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.browser.PooledWebView;

/** Hands the page's load progress to the pooled view's listener. */
public final class PoolWebChromeClient extends WebChromeClient {
    public final PooledWebView webView;

    public PoolWebChromeClient(PooledWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        PooledWebView.ProgressListener listener = webView.listener;
        if (listener != null) {
            listener.onProgress(newProgress);
        }
    }
}
