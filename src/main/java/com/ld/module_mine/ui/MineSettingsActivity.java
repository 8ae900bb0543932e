/*
 * Runs the settings screen, which offers back navigation, account cancellation and logout.
 * initView attaches the click listeners and sets the logout button's visibility from the current
 * UserSession. initObserver watches the MineViewModel's cancellation result and message.
 * Cancelling requires a login first and then a confirmation dialog, and a successful cancellation
 * runs the same logout path as the button. logout clears the session, the stored credentials and
 * the image caches, then returns to the main route and finishes this screen.
 */
package com.ld.module_mine.ui;

import arch.ViewModelInitializer;

import account.UserSession;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.text.StringsKt;

import app.renew.ObserverAdapter;

import prefs.PreferenceStore;

import immersive.ImmersiveConfig;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import cn.ld.common.arch.ViewBindingActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_mine.viewmodel.MineViewModel;
import com.ld.sdk.account.AccountApiImpl;

import databinding.ActivityMineSettingsBinding;
import app.mine.wiring.AgreementDialogFragment;
import app.mine.wiring.MineSettingsBindingInflater;
import app.mine.wiring.MineSettingsClickListener;
import app.mine.wiring.MineSettingsInvoker;

import java.io.File;

public final class MineSettingsActivity extends ViewBindingActivity<MineViewModel, ActivityMineSettingsBinding> {
    public MineSettingsActivity() {
        super(MineSettingsBindingInflater.INSTANCE);
    }

    @Override
    public ImmersiveConfig immersiveConfig() {
        return new ImmersiveConfig(
                Color.parseColor("#F5F5F5"),
                Color.parseColor("#F5F5F5"),
                true,
                true,
                true);
    }

    @Override
    public void initObserver() {
        // Both observers are bound to this activity's lifecycle, so they fire only while it is
        // active and are removed when it is destroyed.
        LiveData $this$initObserver_u24lambda_u242 = getViewModel().getCancelAccountSuccess();
        MineSettingsInvoker mineSettingsInvoker = new MineSettingsInvoker(this, 0);
        $this$initObserver_u24lambda_u242.observe(this, new ObserverAdapter(mineSettingsInvoker, 7));
        LiveData $this$initObserver_u24lambda_u243 = getViewModel().getCancelAccountMessage();
        MineSettingsInvoker mineSettingsInvoker2 = new MineSettingsInvoker(this, 1);
        $this$initObserver_u24lambda_u243.observe(this, new ObserverAdapter(mineSettingsInvoker2, 7));
    }

    /**
     * The logout button's visibility is read once from the login state when the view is set up;
     * later session changes while the screen is open do not update it.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ((ActivityMineSettingsBinding) getBinding()).titleBar.setOnLeftClickListener(new MineSettingsClickListener(this, 0));
        ((ActivityMineSettingsBinding) getBinding()).cancelAccountItem.setOnClickListener(new MineSettingsClickListener(this, 1));
        ((ActivityMineSettingsBinding) getBinding()).logoutButton.setVisibility(UserSession.getInstance().isLoggedIn() ? 0 : 8);
        ((ActivityMineSettingsBinding) getBinding()).logoutButton.setOnClickListener(new MineSettingsClickListener(this, 2));
    }

    /**
     * Static entry points that forward to the private handlers, each taking the activity
     * explicitly.
     */
    public static void onCancelAccountClick(MineSettingsActivity activity, View view) {
        initView$lambda$2(activity, view);
    }

    public static Unit onCancelAccountConfirmed(MineSettingsActivity activity) {
        return initView$lambda$2$lambda$1(activity);
    }

    public static Unit onCancelAccountMessage(MineSettingsActivity activity, String message) {
        return initObserver$lambda$5(activity, message);
    }

    public static void onLogoutClick(MineSettingsActivity activity, View view) {
        initView$lambda$3(activity, view);
    }

    public static void onBackClick(MineSettingsActivity activity, View view) {
        initView$lambda$0(activity, view);
    }

    public static Unit onCancelAccountSuccess(MineSettingsActivity activity, Boolean finish) {
        return initObserver$lambda$4(activity, finish);
    }

    private static final void initView$lambda$0(MineSettingsActivity this$0, View it) {
        this$0.finish();
    }

    /**
     * Users who are not logged in are sent to the login route and see no dialog. For logged-in
     * users, confirmCallback is set before showDialog, so the callback is already in place when
     * the dialog appears.
     */
    private static final void initView$lambda$2(MineSettingsActivity this$0, View it) {
        if (!this$0.ensureLogin()) return;
        FragmentManager fragmentManager = this$0.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        ViewModelInitializer onConfirm = new ViewModelInitializer(14, this$0);
        AgreementDialogFragment dialog = new AgreementDialogFragment();
        dialog.confirmCallback = onConfirm;
        dialog.showDialog(fragmentManager);
    }

    /**
     * Returns Unit so it can serve as a Kotlin function value.
     */
    private static final Unit initView$lambda$2$lambda$1(MineSettingsActivity this$0) {
        this$0.cancelAccount();
        return Unit.INSTANCE;
    }

    private static final void initView$lambda$3(MineSettingsActivity this$0, View it) {
        this$0.logout();
    }

    private static final Unit initObserver$lambda$4(MineSettingsActivity this$0, Boolean finish) {
        // areEqual treats null and FALSE alike, so only an explicit TRUE clears the flag and logs
        // out.
        if (Intrinsics.areEqual(finish, Boolean.TRUE)) {
            ((MineViewModel) this$0.getViewModel()).clearCancelAccountSuccess();
            // The account is gone, so the local session goes with it: logout clears it, returns
            // to the main page on the create tab and finishes this screen.
            this$0.logout();
        }
        return Unit.INSTANCE;
    }

    private static final Unit initObserver$lambda$5(MineSettingsActivity this$0, String msg) {
        // Null or whitespace-only messages are ignored. A real message is cleared in the view
        // model first and then shown as a short toast.
        if (msg == null || StringsKt.isBlank(msg)) return Unit.INSTANCE;
        ((MineViewModel) this$0.getViewModel()).clearCancelAccountMessage();
        ToastUtils.showShort(msg);
        return Unit.INSTANCE;
    }

    private final void cancelAccount() {
        getViewModel().cancelAccount();
    }

    /**
     * Returns false after starting navigation to the login route, so callers stop there.
     */
    private final boolean ensureLogin() {
        if (UserSession.getInstance().isLoggedIn()) return true;
        ARouter.getInstance().build("/module_login/login").navigation();
        return false;
    }

    /**
     * The in-memory session fields are cleared, then the stored user id and token are overwritten
     * with empty strings. The SDK logout page call is skipped when its instance is null.
     */
    private final void logout() {
        UserSession session = UserSession.getInstance();
        session.userId = null;
        session.token = null;
        session.ready = false;
        PreferenceStore.getInstance().putString("PREF_KEY_USER_ID", "");
        PreferenceStore.getInstance().putString("PREF_KEY_USER_TOKEN", "");
        if (AccountApiImpl.getInstance() != null) {
            AccountApiImpl.getInstance().logoutPage(2);
        }
        try {
            // On the main thread, the disk clear moves to a new thread. Off it, the clear runs
            // inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The disk cache may only be cleared off the main thread
                Glide glide = Glide.get(this);
                // Passing a method reference means the new thread calls clearDiskCache on the
                // Glide instance fetched here.
                new Thread(glide::clearDiskCache).start();
            } else {
                Glide.get(this).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // clearMemory runs only on the main thread; off it, the memory cache is left
            // unchanged.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(this).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getExternalCacheDir() != null) {
            // Also deletes the image_manager_disk_cache folder under the external cache dir by
            // path; this step is skipped when that dir is unavailable.
            FileUtils.delete(getExternalCacheDir() + File.separator + "image_manager_disk_cache");
        }
        // The main route opens with the create tab path as its initial tab and the given intent
        // flags.
        Postcard postcard = ARouter.getInstance().build("/module_main/main").withFlags(603979776)
                .withString("initial_tab_path", "/fragment_create/main");
        // Navigates from the top activity when there is one, otherwise without a context.
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity != null) {
            postcard.navigation(currentActivity);
        } else {
            postcard.navigation();
        }
        // Posts an empty string under the login-failure key so that observers of that key run,
        // then finishes this screen.
        LiveEventBus.get("KEY_LOGIN_FAILURE").post("");
        finish();
    }
}
