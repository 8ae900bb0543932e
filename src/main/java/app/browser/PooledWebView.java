/*
 * Routes every page load through serverUrl, so one system property can move pages on .example
 * hosts onto another server. listener receives progress only once a screen assigns it.
 */
package app.browser;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

/**
 * The WebView app.webview.WebViewPool hands out. Its chrome client reports page progress to
 * {@link #listener}, set by the screen that shows the view.
 */
public class PooledWebView extends WebView {
    /** Receives page load progress, 0 to 100. */
    public interface ProgressListener {
        void onProgress(int progress);
    }

    public ProgressListener listener;

    public PooledWebView(Context context) {
        super(context);
    }

    @Override
    public void loadUrl(String url) {
        // Every single-argument load takes the rewritten URL.
        super.loadUrl(serverUrl(url));
    }

    /**
     * When the stand-in server is set (system property ldclaw.server), a page on one of the app's
     * web hosts (the *.example placeholders) is loaded from it instead, same path and query.
     */
    static String serverUrl(String url) {
        // The property is read on each load, so changing it affects the next page without
        // rebuilding the view.
        String server = System.getProperty("ldclaw.server");
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A URL without a host, or whose host does not end in .example, is returned unchanged.
        if (server == null || host == null || !host.endsWith(".example")) {
            return url;
        }
        Uri base = Uri.parse(server);
        // Only scheme and authority are replaced; path, query and fragment stay as parsed from the
        // given URL.
        return uri.buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority()).build().toString();
    }
}
