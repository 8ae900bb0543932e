/*
 * Shows one web page in its own screen, using a WebView taken from WebViewPool. initView sets the
 * title and back handling before it checks the URL, so with a missing or blank URL the screen
 * still shows its title bar and back closes it. Otherwise the page view fills the container, gets
 * the progress listener and two JavaScript objects, and then loads the URL. onDestroy unhooks the
 * view, detaches it and destroys it.
 */
package com.ld.web.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import app.browser.PooledWebView;
import app.ui.PayJsBridge;
import app.ui.WebBindingInflater;
import app.ui.WebJsBridge;
import app.webview.WebViewPool;

import cn.ld.common.arch.ViewBindingActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ld.web.viewmodel.WebViewModel;

import webbinding.ActWebLayoutBinding;

/**
 * A full-screen web page: title bar (back, title from the extra skip_key_page_title), progress bar
 * and the page of skip_key_web_url. It reads its extras from the Intent itself, so it also works
 * before the app's initialization (the privacy dialog opens the agreements with it). Back goes back
 * in the page's history, and closes the screen on the first page.
 */
@Route(path = "/module_web/web")
public final class WebActivity extends ViewBindingActivity<WebViewModel, ActWebLayoutBinding> {

    /**
     * Null until a page has been set up, and null again after onDestroy; goBackOrFinish and
     * onDestroy both check for that.
     */
    private PooledWebView webView;

    public WebActivity() {
        super(WebBindingInflater.INSTANCE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("skip_key_page_title");
        getBinding().titleText.setText(title != null ? title : "");
        getBinding().backButton.setOnClickListener(v -> onBackClick(this, v));
        // Tied to this activity's lifecycle, so the system back gesture takes the same path as the
        // title bar button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBackOrFinish();
            }
        });
        String url = getIntent().getStringExtra("skip_key_web_url");
        if (url == null || url.trim().isEmpty()) return;

        PooledWebView view = WebViewPool.getInstance().acquire(this);
        webView = view;
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.listener = this::updateWebProgress;
        view.addJavascriptInterface(new WebJsBridge(this), "androidBridge");
        view.addJavascriptInterface(new PayJsBridge(this), "androidSdk");
        getBinding().containerLayout.removeAllViews();
        getBinding().containerLayout.addView(view);
        view.loadUrl(url);
    }

    /** The title bar's back button. */
    public static void onBackClick(WebActivity activity, View view) {
        activity.goBackOrFinish();
    }

    private void goBackOrFinish() {
        // On the first page canGoBack is false, so back closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /** Shown while the page loads (1 to 99), hidden once it is done. */
    private void updateWebProgress(int progress) {
        // Progress 0 and 100 hide the bar; 50 shows it.
        getBinding().progressBar.setVisibility(progress >= 1 && progress <= 99 ? View.VISIBLE : View.GONE);
        getBinding().progressBar.setWebProgress(progress);
    }

    @Override
    public void onDestroy() {
        PooledWebView view = webView;
        if (view != null) {
            // Cleared first so no later progress callback reaches this finished screen's views.
            // The view is then taken out of its parent before destroy.
            view.listener = null;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
        webView = null;
        super.onDestroy();
    }
}
