/*
 * Runs the about screen: it shows the version label, offers back navigation, opens the user
 * agreement and privacy policy through the shared web route, and triggers a manual update check.
 * initView builds an AppUpdateCoordinator from this activity, its fragment manager and a lazily
 * resolved AppUpdateViewModel, then attaches listeners to the title bar and three rows. The update
 * handler reads the coordinator stored by initView, so initView must run before any update click.
 * Public static methods expose each private handler by name, with the activity passed explicitly.
 */
package com.ld.module_mine.ui;

import app.update.AppUpdateCoordinator;
import app.update.UpdateMode;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import databinding.ActivityAboutLdclawBinding;
import immersive.ImmersiveConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import kotlin.text.StringsKt;
import app.mine.wiring.AboutLdClawBindingInflater;
import app.mine.wiring.AboutLdClawClickListener;
import app.mine.wiring.AboutLdClawInvoker;

import cn.ld.common.arch.ViewBindingActivity;
import cn.ld.common.update.AppUpdateViewModel;

import com.ld.module_mine.viewmodel.MineViewModel;

public final class AboutLdClawActivity extends ViewBindingActivity<MineViewModel, ActivityAboutLdclawBinding> {
    /**
     * Created with LazyThreadSafetyMode.NONE, so the first getValue builds the view model without
     * locking; reads are expected on the main thread, as in initView and the click handlers.
     */
    private final Lazy appUpdateViewModelDelegate =
            LazyKt.lazy(LazyThreadSafetyMode.NONE,
                    new AboutLdClawInvoker(this, 1));
    /**
     * Null until initView assigns it; onResume checks for null, while the update-check handler
     * throws if it is still unset.
     */
    private AppUpdateCoordinator appUpdateCoordinator;

    public AboutLdClawActivity() {
        super(AboutLdClawBindingInflater.INSTANCE);
    }

    @Override
    public ImmersiveConfig immersiveConfig() {
        // Both colour slots use the same light grey as the settings screen, and the three flags
        // are all true.
        return new ImmersiveConfig(
                Color.parseColor("#F5F5F5"),
                Color.parseColor("#F5F5F5"),
                true,
                true,
                true);
    }

    private AppUpdateViewModel getAppUpdateViewModel() {
        return (AppUpdateViewModel) this.appUpdateViewModelDelegate.getValue();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        // Calling getAppUpdateViewModel here resolves the lazy delegate, so the view model exists
        // as soon as the view is set up.
        this.appUpdateCoordinator = new AppUpdateCoordinator(this, this, fragmentManager, getAppUpdateViewModel(), new AboutLdClawInvoker(this, 0));
        ActivityAboutLdclawBinding $this$initView_u24lambda_u240 = (ActivityAboutLdclawBinding) getBinding();
        TextView versionText = $this$initView_u24lambda_u240.versionText;
        // A blank version becomes "--", and any other version gets a "v" prefix. For example,
        // "1.0.0" yields the label "v1.0.0" and the full form "v1.0.0(1)", while "--" stays "--"
        // in both forms.
        String version = "1.0.0";
        if (StringsKt.isBlank("1.0.0")) {
            version = null;
        }
        if (version == null) {
            version = "--";
        }
        String versionNameDisplay;
        if (version.equals("--")) {
            versionNameDisplay = version;
        } else {
            versionNameDisplay = "v".concat(version);
        }
        String versionFullDisplay = !version.equals("--") ? versionNameDisplay.concat("(1)") : version;
        Intrinsics.checkNotNullParameter(versionNameDisplay, "versionNameDisplay");
        Intrinsics.checkNotNullParameter(versionFullDisplay, "versionFullDisplay");
        // Only the short form reaches the TextView.
        versionText.setText(versionNameDisplay);
        // Each listener gets this activity and a distinct index; the left action of the title bar
        // and three rows of the layout receive one each.
        $this$initView_u24lambda_u240.titleBar.setOnLeftClickListener(new AboutLdClawClickListener(this, 0));
        $this$initView_u24lambda_u240.userAgreementItem.setOnClickListener(new AboutLdClawClickListener(this, 1));
        $this$initView_u24lambda_u240.privacyPolicyItem.setOnClickListener(new AboutLdClawClickListener(this, 2));
        $this$initView_u24lambda_u240.checkUpdateItem.setOnClickListener(new AboutLdClawClickListener(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The coordinator is read into a local, and its host is looked up only when initView has
        // already stored it.
        AppUpdateCoordinator $this$onResume_u24lambda_u242 = this.appUpdateCoordinator;
        if ($this$onResume_u24lambda_u242 != null) {
            FragmentActivity hostActivity = (FragmentActivity) $this$onResume_u24lambda_u242.hostHolder.hostProvider.invoke();
        }
    }

    /**
     * The static methods below forward to the private handlers, one per action.
     */
    public static AppUpdateViewModel lookupAppUpdateViewModel(AboutLdClawActivity activity) {
        return appUpdateViewModel_delegate$lambda$0(activity);
    }

    public static void onUpdateCheckClick(AboutLdClawActivity activity, View view) {
        initView$lambda$6$lambda$5(activity, view);
    }

    public static void onUserAgreementClick(AboutLdClawActivity activity, View view) {
        initView$lambda$6$lambda$3(activity, view);
    }

    public static void onBackClick(AboutLdClawActivity activity, View view) {
        initView$lambda$6$lambda$2(activity, view);
    }

    public static void onPrivacyPolicyClick(AboutLdClawActivity activity, View view) {
        initView$lambda$6$lambda$4(activity, view);
    }

    public static FragmentActivity asActivityHost(AboutLdClawActivity activity) {
        return initView$lambda$1(activity);
    }

    /**
     * Supplies this activity itself as the FragmentActivity host.
     */
    private static final FragmentActivity initView$lambda$1(AboutLdClawActivity this$0) {
        return this$0;
    }

    private static final void initView$lambda$6$lambda$2(AboutLdClawActivity this$0, View it) {
        this$0.finish();
    }

    /**
     * The localized title is loaded first. When ActivityUtils reports no top activity, the tap
     * does nothing; otherwise the web route opens with the title and the agreement page address as
     * string extras.
     */
    private static final void initView$lambda$6$lambda$3(AboutLdClawActivity this$0, View it) {
        String title = this$0.getString(cn.ld.common.R.string.user_agreement_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        if (ActivityUtils.getTopActivity() == null) {
            return;
        }
        ARouter.getInstance().build("/module_web/web").withString("skip_key_page_title", title).withString("skip_key_web_url", "https://www.product-site.example/xieyi/user_agreement.html").navigation();
    }

    /**
     * Same flow as the user agreement handler, but with the privacy policy title and page.
     */
    private static final void initView$lambda$6$lambda$4(AboutLdClawActivity this$0, View it) {
        String title = this$0.getString(cn.ld.common.R.string.privacy_policy_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        if (ActivityUtils.getTopActivity() == null) {
            return;
        }
        ARouter.getInstance().build("/module_web/web").withString("skip_key_page_title", title).withString("skip_key_web_url", "https://www.product-site.example/xieyi/privacy_policy.html").navigation();
    }

    /**
     * A null coordinator means initView never ran, and Kotlin's uninitialized-property exception
     * is thrown. Otherwise the mode is set to MANUAL before the view model is asked to check, so
     * the check starts under that mode.
     */
    private static final void initView$lambda$6$lambda$5(AboutLdClawActivity this$0, View it) {
        AppUpdateCoordinator appUpdateCoordinator = this$0.appUpdateCoordinator;
        if (appUpdateCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateCoordinator");
            throw null;
        }
        appUpdateCoordinator.mode = UpdateMode.MANUAL;
        appUpdateCoordinator.viewModel.requestCheckForUpdates();
    }

    /**
     * ViewModelProvider scopes the instance to this activity, so a configuration change returns
     * the same AppUpdateViewModel.
     */
    private static final AppUpdateViewModel appUpdateViewModel_delegate$lambda$0(AboutLdClawActivity this$0) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this$0);
        return (AppUpdateViewModel) viewModelProvider.get(AppUpdateViewModel.class);
    }
}
