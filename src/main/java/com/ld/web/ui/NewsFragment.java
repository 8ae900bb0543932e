/*
 * Shows a news page in a tab: a web page fragment, built through ARouter, fills the content frame,
 * and the refresh button builds a new one from the same URL argument. initView pads the root for
 * the status bar, wires the button and creates the first page only when the frame is empty, so a
 * page restored along with this fragment is kept.
 */
package com.ld.web.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import app.databinding.FragmentNewsBinding;
import app.ui.NewsBindingInflater;

import cn.ld.common.arch.ViewBindingFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ld.web.viewmodel.WebViewModel;

/**
 * The news tab: a title bar with a refresh button over the embedded web page
 * (/fragment_common/web) of the URL Home passes in skip_key_web_url. This screen takes the status
 * bar inset itself, so the page does not.
 */
@Route(path = "/fragment_news/main")
public final class NewsFragment extends ViewBindingFragment<WebViewModel, FragmentNewsBinding> {

    public NewsFragment() {
        super(NewsBindingInflater.INSTANCE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View root = getBinding().rootLayout;
        // Read once, so each inset pass adds to the layout's own padding: a 16px top and a 24px
        // status bar give 40px on every pass, not 40 and then 64.
        int initialPaddingTop = root.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> applyInsetPadding(initialPaddingTop, v, insets));
        ViewCompat.requestApplyInsets(root);
        getBinding().actionButton.setOnClickListener(v -> showChildFragment(this, v));
        // After recreation the FragmentManager brings the old child back into the frame, and this
        // check leaves it in place instead of replacing it.
        if (getChildFragmentManager().findFragmentById(getBinding().contentFrame.getId()) == null) {
            showChildFragment(this, null);
        }
    }

    /** Adds the status bar height to the root's initial top padding. */
    public static WindowInsetsCompat applyInsetPadding(int initialPaddingTop, View view, WindowInsetsCompat insets) {
        int statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        view.setPadding(view.getPaddingLeft(), initialPaddingTop + statusBarTop, view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }

    /** Puts a new web page of the news URL in the content frame; the refresh button reloads this way. */
    public static void showChildFragment(NewsFragment fragment, View view) {
        Bundle arguments = fragment.getArguments();
        String url = arguments != null ? arguments.getString("skip_key_web_url") : null;
        Fragment page = (Fragment) ARouter.getInstance().build("/fragment_common/web")
                .withString("skip_key_web_url", url)
                .withBoolean("skip_key_apply_status_bar_inset", false)
                .navigation();
        // replace drops the old page, so a refresh starts a fresh load. commitAllowingStateLoss
        // still commits after the state was saved, and a change made then may be missing after a
        // restore.
        fragment.getChildFragmentManager().beginTransaction()
                .replace(fragment.getBinding().contentFrame.getId(), page)
                .commitAllowingStateLoss();
    }
}
