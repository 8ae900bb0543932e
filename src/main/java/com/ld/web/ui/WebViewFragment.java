/*
 * Hosts a pooled WebView in the fragment's containerLayout, loads the URL passed in the arguments,
 * and shows load progress on the binding's progressBar. initView may first pad rootLayout for the
 * status bar, then acquires a view from WebViewPool, sets a progress listener, registers three
 * JavaScript interfaces and attaches the view. onDestroyView clears the listener, detaches the
 * view and asks the pool to prewarm. The webView field links setup and teardown and stays null
 * when no URL was given.
 */
package com.ld.web.ui;

import app.browser.PooledWebView;
import app.ui.PayJsBridge;
import app.ui.WebJsBridge;
import app.ui.WebViewBindingInflater;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import cn.ld.common.arch.ViewBindingFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ld.web.viewmodel.WebViewModel;

import kotlin.text.StringsKt;

import app.databinding.FragmentWebViewBinding;

import app.webview.WebViewPool;

/**
 * 裸 WebView 容器，供任意模块复用。
 */
@Route(path = "/fragment_common/web")
public final class WebViewFragment extends ViewBindingFragment<WebViewModel, FragmentWebViewBinding> {

    private PooledWebView webView;

    public WebViewFragment() {
        super(WebViewBindingInflater.INSTANCE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (shouldApplyStatusBarInset()) {
            applyStatusBarInset();
        }
        initWebView();
    }

    /**
     * Returns true when there are no arguments or the key is absent, so only an explicit false
     * skips the inset.
     */
    private boolean shouldApplyStatusBarInset() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getBoolean("skip_key_apply_status_bar_inset", true);
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        PooledWebView view = this.webView;
        if (view != null) {
            // Clearing the listener first stops progress callbacks from reaching this fragment's
            // binding after its view is gone.
            view.listener = null;
            // Detaching lets the pool attach the same view to another container later.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        webView = null;
        Context context = getContext();
        if (context != null) {
            // Prewarming runs only while the fragment still has a context.
            WebViewPool.Companion.getInstance().prewarm(context);
        }
        super.onDestroyView();
    }

    private void initWebView() {
        FragmentActivity activity = getActivity();
        // Without an activity no view can be acquired, so nothing loads.
        if (activity == null) return;
        Bundle arguments = getArguments();
        String url = arguments != null ? arguments.getString("skip_key_web_url") : null;
        // A missing URL becomes empty, and a blank URL returns before a view is acquired, leaving
        // webView null.
        if (url == null) {
            url = "";
        }
        if (StringsKt.isBlank(url)) return;

        PooledWebView view = WebViewPool.Companion.getInstance().acquire(activity);
        webView = view;
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Each progress value from the page goes to updateWebProgress for this fragment.
        view.listener = progress -> updateWebProgress(this, progress);
        // Page scripts reach these objects under the names androidBridge, androidSdk and control.
        view.addJavascriptInterface(new WebJsBridge(activity), "androidBridge");
        view.addJavascriptInterface(new PayJsBridge(activity), "androidSdk");
        view.addJavascriptInterface(new WebControlInterface(this), "control");

        // A pooled view may still have an earlier parent, and Android throws when adding a child
        // that already has one.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        getBinding().containerLayout.removeAllViews();
        getBinding().containerLayout.addView(view);
        // The URL loads only after the interfaces are registered, because addJavascriptInterface
        // takes effect on the next page load.
        view.loadUrl(url);
    }

    public static void updateWebProgress(WebViewFragment fragment, int progress) {
        updateWebProgressView(fragment, progress);
    }

    private void applyStatusBarInset() {
        // The padding is read once, so each inset dispatch adds to the same base: with 16 px
        // padding and a 24 px status bar the top is always 40, never 64.
        int initialPaddingTop = getBinding().rootLayout.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(
                getBinding().rootLayout,
                (v, insets) -> dispatchStatusBarInset(initialPaddingTop, v, insets)
        );
        // Asks for a fresh inset pass so the listener runs even if insets were already dispatched.
        ViewCompat.requestApplyInsets(getBinding().rootLayout);
    }

    public static WindowInsetsCompat dispatchStatusBarInset(int initialPaddingTop, View view, WindowInsetsCompat insets) {
        return applyStatusBarPadding(initialPaddingTop, view, insets);
    }

    // Adds the status bar height (insets type 1) to the initial top padding.
    private static WindowInsetsCompat applyStatusBarPadding(int initialPaddingTop, View view, WindowInsetsCompat insets) {
        int statusBarTop = insets.getInsets(1).top;
        view.setPadding(view.getPaddingLeft(), initialPaddingTop + statusBarTop, view.getPaddingRight(), view.getPaddingBottom());
        // The insets are returned unconsumed so child views still receive them.
        return insets;
    }

    private static void updateWebProgressView(WebViewFragment fragment, int progress) {
        // The bar is shown only between 1 and 99: progress 0 or 100 hides it, 50 shows it.
        fragment.getBinding().progressBar.setVisibility(progress >= 1 && progress <= 99 ? View.VISIBLE : View.GONE);
        fragment.getBinding().progressBar.setWebProgress(progress);
    }
}
