package app.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web pages stay in the view; links of other schemes (weixin://, alipays://, mqqapi://, tel: ...)
 * go to the app that handles them, and are dropped when none does.
 */
public final class PoolWebViewClient extends WebViewClient {
    public final Context context;

    public PoolWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        // The view's context wraps the activity that shows it (see WebViewPool.acquire).
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (RuntimeException e) {
            // no app for this link
        }
        return true;
    }
}
