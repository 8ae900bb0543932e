/*
 * Login screen, reached by the route "/module_login/login", offering one-tap number login, WeChat,
 * QQ and phone login behind an agreement checkbox whose state lives in the ViewModel. Shared
 * listener, observer and callback classes reach the private lambda bodies through the public
 * static entry points at the end. One-tap, WeChat and QQ go through ensureAgreementAccepted first.
 * WeChat and QQ start a loading dialog kept in the static AnimatedLoadingFragment.instance, and
 * one-tap results also clear it. Each result hops to the UI thread, clears that dialog, and then
 * toasts or posts to LiveEventBus. A KEY_LOGIN_SUCCESS event opens the main page and closes this
 * one.
 */
package com.ld.module_login.activity;

import auth.onekey.AuthViewDelegate;
import auth.onekey.OneKeyLoginManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.internal.Intrinsics;

import runnables.QQAuthResultRunnable;

import tasks.WechatLoginResultRunnable;

import account.UserSession;
import account.ThirdLoginCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.dialog.AnimatedLoadingFragment;
import app.dialog.BaseFragment;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import app.order.NavigationClickListener;
import com.ld.sdk.account.utils.Utils;

import cn.ld.common.arch.ViewBindingActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_login.R;
import com.ld.module_login.viewmodel.LoginViewModel;
import com.ld.sdk.account.CZLoginPayMgr;
import com.ld.sdk.account.entry.info.Session;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import handlers.LoginActivityCompanion;
import handlers.LoginActivityProvider;
import handlers.LoginBindingInflater;
import handlers.LoginCallbacks;
import handlers.LoginClickListener;
import handlers.LoginObserver;

import databinding.ActivityLoginBinding;

import dialog.AgreementDialog;

import immersive.ImmersiveConfig;

import kotlin.jvm.functions.Function0;

@Route(path = "/module_login/login")
public final class LoginActivity extends ViewBindingActivity<LoginViewModel, ActivityLoginBinding> {

    public LoginActivity() {
        // Hands LoginBindingInflater.INSTANCE to the base class as the inflater for
        // ActivityLoginBinding.
        super(LoginBindingInflater.INSTANCE);
    }

    /**
     * These three values are the ones the KEY_LOGIN_SWITCH_METHOD observer matches. Any other
     * value is ignored.
     */
    private static final String LOGIN_METHOD_ONE_TAP = "one_tap";
    private static final String LOGIN_METHOD_QQ = "qq";
    private static final String LOGIN_METHOD_WECHAT = "wechat";
    private static final String WECHAT_PACKAGE_NAME = "com.tencent.mm";
    /**
     * QQ login is allowed when either the QQ or the TIM package is installed.
     */
    private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    private static final String TIM_PACKAGE_NAME = "com.tencent.tim";
    /** The time of the last accepted tap on the one-key page's bottom buttons (their 500 ms debounce). */
    static long lastBottomTapTime;
    public static final LoginActivityCompanion Companion = new LoginActivityCompanion();
    /**
     * The one-key manager is built on the first getOneKeyLoginUtil call. Mode NONE adds no
     * locking, so that first call must come from one thread, as the UI callbacks here do.
     */
    private final Lazy oneKeyLoginUtil$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LoginActivityProvider(this, 2));

    private final OneKeyLoginManager getOneKeyLoginUtil() {
        Object value = this.oneKeyLoginUtil$delegate.getValue();
        return (OneKeyLoginManager) value;
    }

    @Override
    public ImmersiveConfig immersiveConfig() {
        return new ImmersiveConfig(126);
    }

    @Override
    public void initData() {
        super.initData();
        Object binding = getBinding();
        int visibleCode;
        int visibleCode2;
        // The one-tap button and its tip show only for a logged-out user whose one-key manager
        // reports accelerateReady. When the user is logged in, the && stops early and the lazy
        // manager is not created here.
        if (!UserSession.getInstance().isLoggedIn() && getOneKeyLoginUtil().accelerateReady) {
            visibleCode = 1;
        } else {
            visibleCode = 0;
        }
        ((ActivityLoginBinding)binding).btnOneTapLogin.setVisibility(visibleCode != 0 ? 0 : 8);
        visibleCode2 = 0;
        ((ActivityLoginBinding)binding).tvOneTapTip.setVisibility(visibleCode == 0 ? 8 : visibleCode2);
        OneKeyLoginManager.init(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Each run of initView resets the agreement to unchecked, so the user must accept again on
        // every new or recreated login screen.
        getViewModel().setAgreementAccepted(false);
        ((ActivityLoginBinding)getBinding()).btnOneTapLogin.setOnClickListener(new LoginClickListener(this, 0));
        ((ActivityLoginBinding)getBinding()).layoutBottom.btnPhoneLogin.setOnClickListener(new NavigationClickListener(1));
        ((ActivityLoginBinding)getBinding()).layoutBottom.btnWechatLogin.setOnClickListener(new LoginClickListener(this, 1));
        ((ActivityLoginBinding)getBinding()).layoutBottom.btnQQLogin.setOnClickListener(new LoginClickListener(this, 2));
        ((ActivityLoginBinding)getBinding()).layoutBottom.layoutAgreementCheck.setOnClickListener(new LoginClickListener(this, 3));
        ((ActivityLoginBinding)getBinding()).layoutBottom.tvPrivacyPolicy.setOnClickListener(new NavigationClickListener(2));
        ((ActivityLoginBinding)getBinding()).layoutBottom.tvUserAgreement.setOnClickListener(new NavigationClickListener(3));
        ((ActivityLoginBinding)getBinding()).ivClose.setOnClickListener(new LoginClickListener(this, 4));
        // Brings the checkbox image and the one-tap button's activated state in line with the flag
        // that was just reset.
        updateAgreementViews();
    }

    @Override
    public void initObserver() {
        super.initObserver();
        LiveEventBus.get("KEY_LOGIN_SUCCESS").observe(this, new LoginObserver(this, 0));
        (LiveEventBus.get("KEY_LOGIN_SWITCH_METHOD")).observe(this, new LoginObserver(this, 1));
    }

    @Override
    public void onDestroy() {
        // Releases the one-key manager and dismisses any loading dialog. The static reference is
        // then cleared so no later screen holds a dialog shown on this activity.
        getOneKeyLoginUtil().release();
        BaseFragment baseFragment = AnimatedLoadingFragment.instance;
        if (baseFragment != null) {
            baseFragment.dismiss();
        }
        AnimatedLoadingFragment.instance = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the agreement views from the ViewModel each time the screen comes back to the
        // front.
        updateAgreementViews();
    }

    /**
     * Before adding, it removes both privacy configs, so repeated one-tap attempts replace the top
     * and auth layouts instead of stacking them. The brand view is added even when the helper is
     * null.
     */
    private final void addOneKeyTopView() {
        OneKeyLoginManager oneKeyLoginUtil = getOneKeyLoginUtil();
        PhoneNumberAuthHelper phoneNumberAuthHelper = oneKeyLoginUtil.helper;
        PhoneNumberAuthHelper value;
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.removePrivacyAuthRegisterViewConfig();
            oneKeyLoginUtil.helper.removePrivacyRegisterXmlConfig();
            value = oneKeyLoginUtil.helper;
            if (value != null) {
                value.addPrivacyRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.layout_ont_key_top_view, new AuthViewDelegate(oneKeyLoginUtil, 0)).build());
            }
            oneKeyLoginUtil.helper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.layout_one_key_auth, new AuthViewDelegate(oneKeyLoginUtil, 1)).build());
        }
        getOneKeyLoginUtil().addBrandView(this);
    }

    private final void addOneKeyBottomView() {
        // The view is inflated without a parent, so its layout params are set by hand further
        // down.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ont_key_bottom_view, null, false);
        view.findViewById(R.id.tvLoginOtherTitle).setVisibility(8);
        // Converts dp to pixels. With density 3.0, the side padding is 24 × 3 = 72 px and the
        // bottom padding is 40 × 3 = 120 px.
        float dimen = getResources().getDisplayMetrics().density;
        int padding = (int)(24 * dimen);
        int bottomPadding = (int)(40 * dimen);
        view.setPadding(padding, 0, padding, bottomPadding);
        view.findViewById(R.id.iv_other_login_wx).setOnClickListener(new LoginClickListener(this, 5));
        view.findViewById(R.id.iv_other_login_qq).setOnClickListener(new LoginClickListener(this, 6));
        view.findViewById(R.id.iv_other_login_account).setOnClickListener(new LoginClickListener(this, 7));
        OneKeyLoginManager oneKeyLoginUtil = getOneKeyLoginUtil();
        // Without an auth helper, the view built above is dropped and nothing is registered.
        if (oneKeyLoginUtil.helper == null) {
            return;
        }
        oneKeyLoginUtil.addBrandView(view.getContext());
        PhoneNumberAuthHelper helper = oneKeyLoginUtil.helper;
        AuthRegisterViewConfig.Builder view2 = new AuthRegisterViewConfig.Builder();
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. Rules 14 and 12 are
        // CENTER_HORIZONTAL and ALIGN_PARENT_BOTTOM, and -1 is RelativeLayout.TRUE, so the bar
        // sits centred at the bottom of the auth page.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        int i6 = -1;
        layoutParams.addRule(14, i6);
        layoutParams.addRule(12, i6);
        view.setLayoutParams(layoutParams);
        // Registers the bottom bar with the auth helper under the id "switch_msg".
        helper.addAuthRegistViewConfig("switch_msg", view2.setView(view).setRootViewId(0).build());
    }

    // Clicks within 500 ms of the previous accepted click are ignored
    private static final void addOneKeyBottomView$lambda$20(LoginActivity this$0, View view) {
        long now = System.currentTimeMillis();
        // Example: with the last accepted tap at 10,000 ms, a tap at 10,300 gives 300 < 500 and is
        // dropped without moving the timestamp. A tap at 10,600 gives 600 and goes through. The
        // field is static and shared, so a WeChat tap also blocks the QQ and phone buttons for 500
        // ms.
        boolean tooSoon = now - lastBottomTapTime < 500L;
        if (tooSoon) {
            return;
        }
        lastBottomTapTime = now;
        this$0.attemptWechatLogin();
    }

    private static final void addOneKeyBottomView$lambda$21(LoginActivity this$0, View view) {
        long now = System.currentTimeMillis();
        boolean tooSoon = now - lastBottomTapTime < 500L;
        if (tooSoon) {
            return;
        }
        lastBottomTapTime = now;
        this$0.attemptQQLogin();
    }

    private static final void addOneKeyBottomView$lambda$22(LoginActivity this$0, View view) {
        long now = System.currentTimeMillis();
        boolean tooSoon = now - lastBottomTapTime < 500L;
        if (tooSoon) {
            return;
        }
        lastBottomTapTime = now;
        // The one-key manager is released before the phone-login page opens, so that page does not
        // run over a live auth session.
        this$0.getOneKeyLoginUtil().release();
        ARouter.getInstance();
        ARouter.getInstance().build("/module_login/phone_login").navigation();
    }

    private static final void initObserver$lambda$12(LoginActivity this$0, Object event) {
        // On login success the loading dialog goes first. Then the main page opens with flags
        // 268468224, which is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK, so Back cannot
        // return here. Finally this activity closes.
        BaseFragment instance = AnimatedLoadingFragment.instance;
        if (instance != null) {
            instance.dismiss();
        }
        AnimatedLoadingFragment.instance = null;
        ARouter.getInstance();
        ARouter.getInstance().build("/module_main/main").withFlags(268468224).navigation();
        this$0.finish();
    }

    private static final void initObserver$lambda$13(LoginActivity this$0, String method) {
        // A null method is ignored, like any unknown value.
        if (method == null) {
            return;
        }
        switch (method) {
            case LOGIN_METHOD_QQ:
                ((ActivityLoginBinding)this$0.getBinding()).layoutBottom.btnQQLogin.performClick();
                break;
            case LOGIN_METHOD_WECHAT:
                ((ActivityLoginBinding)this$0.getBinding()).layoutBottom.btnWechatLogin.performClick();
                break;
            case LOGIN_METHOD_ONE_TAP:
                ((ActivityLoginBinding)this$0.getBinding()).btnOneTapLogin.performClick();
                break;
            default:
                break;
        }
    }

    private static final void initView$lambda$2(LoginActivity this$0, View view) {
        // The one-tap action runs only once the agreement is accepted, either already or through
        // the dialog.
        this$0.ensureAgreementAccepted(new LoginActivityProvider(this$0, 3));
    }

    private static final Unit initView$lambda$2$lambda$1(LoginActivity this$0) {
        // If one-key login is not ready, it shows a toast and stops without starting the auth
        // page.
        if (!this$0.getOneKeyLoginUtil().accelerateReady) {
            this$0.toast(R.string.login_one_tap_unavailable);
            return Unit.INSTANCE;
        }
        this$0.loginByOneTap();
        return Unit.INSTANCE;
    }

    private static final void initView$lambda$3(View view) {
        ARouter.getInstance();
        ARouter.getInstance().build("/module_login/phone_login").navigation();
    }

    private static final void initView$lambda$5(LoginActivity this$0, View view) {
        this$0.ensureAgreementAccepted(new LoginActivityProvider(this$0, 0));
    }

    private static final Unit initView$lambda$5$lambda$4(LoginActivity this$0) {
        this$0.attemptWechatLogin();
        return Unit.INSTANCE;
    }

    private static final void initView$lambda$7(LoginActivity this$0, View view) {
        this$0.ensureAgreementAccepted(new LoginActivityProvider(this$0, 1));
    }

    private static final Unit initView$lambda$7$lambda$6(LoginActivity this$0) {
        this$0.attemptQQLogin();
        return Unit.INSTANCE;
    }

    private static final void initView$lambda$8(LoginActivity this$0, View view) {
        // Flips the agreement flag and redraws the checkbox and button at once.
        this$0.getViewModel().setAgreementAccepted(!this$0.getViewModel().getAgreementAccepted());
        this$0.updateAgreementViews();
    }

    private static final void initView$lambda$9(View view) {
        // A web page opens only when a top activity exists.
        if (ActivityUtils.getTopActivity() == null) {
            return;
        }
        ARouter.getInstance();
        ARouter.getInstance().build("/module_web/web").withString("skip_key_page_title", "\u9690\u79c1\u653f\u7b56")
                .withString("skip_key_web_url", "https://agreement.example/xieyi/privacy_policy.html").navigation();
    }

    private static final void initView$lambda$10(View view) {
        if (ActivityUtils.getTopActivity() == null) {
            return;
        }
        ARouter.getInstance();
        ARouter.getInstance().build("/module_web/web").withString("skip_key_page_title", "\u7528\u6237\u534f\u8bae")
                .withString("skip_key_web_url", "https://agreement.example/xieyi/user_agreement.html").navigation();
    }

    private static final void initView$lambda$11(LoginActivity this$0, View view) {
        this$0.finish();
    }

    /**
     * Stops with a toast unless WeChat or the emulator check passes. Otherwise it shows a fresh
     * loading dialog and asks the account SDK for WeChat auth. The result comes back through the
     * callbacks wrapped in ThirdLoginCallback.
     */
    private final void attemptWechatLogin() {
        // Continues when WeChat is installed or on the maker's emulator (Utils.isLdPlayer()).
        if (!AppUtils.isAppInstalled(WECHAT_PACKAGE_NAME) && !Utils.isLdPlayer()) {
            toast(R.string.login_not_install_wechat_tip);
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Any earlier loading dialog is dismissed before a new one is stored, so the static field
        // tracks only one dialog at a time.
        BaseFragment instance2 = AnimatedLoadingFragment.instance;
        if (instance2 != null) {
            instance2.dismiss();
        }
        AnimatedLoadingFragment.instance = null;
        AnimatedLoadingFragment.instance = new AnimatedLoadingFragment();
        AnimatedLoadingFragment.instance.show(supportFragmentManager);
        UserSession instance = UserSession.getInstance();
        LoginCallbacks callbacks = new LoginCallbacks(this, 0);
        ThirdLoginCallback thirdLoginCallback = new ThirdLoginCallback(instance, callbacks);
        CZLoginPayMgr.getInstance().getWXAuthAndCheck(this, thirdLoginCallback);
    }

    private static final void attemptWechatLogin$postWechatAuthResult(LoginActivity this$0, Integer code, String message) {
        // The SDK result may arrive off the main thread, so the handling is posted to the UI
        // thread.
        this$0.runOnUiThread(new WechatLoginResultRunnable(code, 5, message));
    }

    private static final void attemptWechatLogin$postWechatAuthResult$handleWechatAuthResult(Integer code, String message) {
        // The WeChat result handler only dismisses and clears the loading dialog.
        BaseFragment instance = AnimatedLoadingFragment.instance;
        if (instance != null) {
            instance.dismiss();
        }
        AnimatedLoadingFragment.instance = null;
    }

    private final void attemptQQLogin() {
        // Needs QQ, TIM or the emulator. Otherwise a toast is shown and no dialog or SDK call is
        // made.
        if (!AppUtils.isAppInstalled(QQ_PACKAGE_NAME) && !AppUtils.isAppInstalled(TIM_PACKAGE_NAME) && !Utils.isLdPlayer()) {
            toast(R.string.login_not_install_qq_tip);
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BaseFragment instance2 = AnimatedLoadingFragment.instance;
        if (instance2 != null) {
            instance2.dismiss();
        }
        AnimatedLoadingFragment.instance = null;
        AnimatedLoadingFragment.instance = new AnimatedLoadingFragment();
        AnimatedLoadingFragment.instance.show(supportFragmentManager);
        UserSession instance = UserSession.getInstance();
        LoginCallbacks callbacks = new LoginCallbacks(this, 2);
        ThirdLoginCallback thirdLoginCallback = new ThirdLoginCallback(instance, callbacks);
        CZLoginPayMgr.getInstance().getQQAuthAndCheck(this, thirdLoginCallback);
    }

    private static final void attemptQQLogin$postQQAuthResult(LoginActivity this$0, Integer code, String message) {
        // Moves QQ result handling onto the UI thread, where it may toast.
        this$0.runOnUiThread(new QQAuthResultRunnable(code, message, this$0, 1));
    }

    private static final void attemptQQLogin$postQQAuthResult$handleQQAuthResult(Integer code, String message, LoginActivity this$0) {
        BaseFragment instance = AnimatedLoadingFragment.instance;
        if (instance != null) {
            instance.dismiss();
        }
        AnimatedLoadingFragment.instance = null;
        // Code 1000 counts as success here, as in handleSessionResult, so no toast is shown. Any
        // other code, or a null code, shows the message. A failure with a null message makes
        // checkNotNull throw.
        if (code != null && code.intValue() == 1000) {
            return;
        }
        Intrinsics.checkNotNull(message);
        this$0.toast(message);
    }

    private final void ensureAgreementAccepted(Function0 onAccepted) {
        // If the agreement is already accepted, the action runs at once. Otherwise it waits until
        // the user accepts in AgreementDialog.
        if (getViewModel().getAgreementAccepted()) {
            onAccepted.invoke();
        } else {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // Accepting in the dialog runs runIfAgreed. It sets the flag to true, redraws the
            // views, and then runs the original action. If the dialog closes without accepting,
            // the action never runs.
            Function0<Unit> deferredAction = () -> runIfAgreed(this, onAccepted);
            AgreementDialog agreementDialog = new AgreementDialog();
            agreementDialog.setOnAccept(deferredAction);
            agreementDialog.show(supportFragmentManager);
        }
    }

    private static final Unit ensureAgreementAccepted$lambda$23(LoginActivity this$0, Function0 onAccepted) {
        this$0.getViewModel().setAgreementAccepted(true);
        this$0.updateAgreementViews();
        onAccepted.invoke();
        return Unit.INSTANCE;
    }

    private final void handleSessionResult(int statusCode, String message, Session session) {
        // Success needs both code 1000 and a non-null session. Example: code 1000 with a session
        // saves sessionId and sign, then posts KEY_LOGIN_SUCCESS, which this activity's observer
        // turns into navigation to the main page. Code 1000 with a null session is a failure: it
        // posts KEY_LOGIN_FAILURE and toasts the message, or R.string.login_failed when the
        // message is null.
        if (statusCode != 1000 || session == null) {
            LiveEventBus.get("KEY_LOGIN_FAILURE").post("");
            String toast = message;
            if (message == null) {
                toast = getString(R.string.login_failed);
            }
            toast(toast);
        } else {
            UserSession instance = UserSession.getInstance();
            instance.saveSession(session.sessionId, session.sign);
            LiveEventBus.get("KEY_LOGIN_SUCCESS").post("");
        }
    }

    private final void loginByOneTap() {
        // The top and bottom views are registered before authLogin so the auth page includes them.
        addOneKeyTopView();
        addOneKeyBottomView();
        CZLoginPayMgr instance = CZLoginPayMgr.getInstance();
        LoginCallbacks callbacks = new LoginCallbacks(this, 1);
        instance.authLogin(this, callbacks);
    }

    private static final void loginByOneTap$postOneTapResult(LoginActivity this$0, int code, String message, Session session) {
        // The one-tap result is handled on the UI thread. That clears the loading dialog and then
        // applies the session result.
        this$0.runOnUiThread(() -> loginByOneTap$postOneTapResult$handleOneTapResult(this$0, code, message, session));
    }

    private static final void loginByOneTap$postOneTapResult$handleOneTapResult(LoginActivity this$0, int code, String message, Session sess) {
        BaseFragment instance = AnimatedLoadingFragment.instance;
        if (instance != null) {
            instance.dismiss();
        }
        AnimatedLoadingFragment.instance = null;
        this$0.handleSessionResult(code, message, sess);
    }

    private static final OneKeyLoginManager oneKeyLoginUtil_delegate$lambda$0(LoginActivity this$0) {
        OneKeyLoginManager instance;
        // Reuses the process-wide OneKeyLoginManager.instance and only calls init when it is still
        // null. Whatever init leaves in the static field is returned.
        instance = OneKeyLoginManager.instance;
        if (instance == null) {
            OneKeyLoginManager.init(this$0);
            instance = OneKeyLoginManager.instance;
        }
        return instance;
    }

    private final void updateAgreementViews() {
        int selectedResId;
        ((ActivityLoginBinding)getBinding()).btnOneTapLogin.setActivated(getViewModel().getAgreementAccepted());
        Object binding = getBinding();
        selectedResId = getViewModel().getAgreementAccepted() ? R.drawable.agreement_checked_dark : R.drawable.agreement_checked_light;
        ((ActivityLoginBinding)binding).layoutBottom.ivAgreementCheck.setImageResource(selectedResId);
    }

    private final void toast(int messageRes) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, messageRes, 0).show();
    }

    private final void toast(String message) {
        Toast.makeText(this, message, 0).show();
    }

    // Entry points used by the shared listener, observer and callback classes
    public static void onWechatLoginClick(LoginActivity activity, View view) {
        initView$lambda$5(activity, view);
    }

    public static void onUserAgreementClick(View view) {
        initView$lambda$10(view);
    }

    public static void onSwitchLoginMethod(LoginActivity activity, String method) {
        initObserver$lambda$13(activity, method);
    }

    public static void onWechatAuthResult(LoginActivity activity, Integer code, String message) {
        attemptWechatLogin$postWechatAuthResult(activity, code, message);
    }

    public static Unit runQQLogin(LoginActivity activity) {
        return initView$lambda$7$lambda$6(activity);
    }

    public static void onWechatAuthResultOnUiThread(Integer code, String message) {
        attemptWechatLogin$postWechatAuthResult$handleWechatAuthResult(code, message);
    }

    public static void onOneKeyWechatClick(LoginActivity activity, View view) {
        addOneKeyBottomView$lambda$20(activity, view);
    }

    public static OneKeyLoginManager createOneKeyLoginUtil(LoginActivity activity) {
        return oneKeyLoginUtil_delegate$lambda$0(activity);
    }

    public static void onOneKeyQQClick(LoginActivity activity, View view) {
        addOneKeyBottomView$lambda$21(activity, view);
    }

    public static void onPhoneLoginClick(View view) {
        initView$lambda$3(view);
    }

    public static Unit runIfAgreed(LoginActivity activity, Function0 onAccepted) {
        return ensureAgreementAccepted$lambda$23(activity, onAccepted);
    }

    public static Unit startOneTapLoginIfAvailable(LoginActivity activity) {
        return initView$lambda$2$lambda$1(activity);
    }

    public static void onCloseClick(LoginActivity activity, View view) {
        initView$lambda$11(activity, view);
    }

    public static void onPrivacyPolicyClick(View view) {
        initView$lambda$9(view);
    }

    public static void onOneTapLoginResult(LoginActivity activity, int code, String message, Session session) {
        loginByOneTap$postOneTapResult(activity, code, message, session);
    }

    public static void onOneKeyPhoneLoginClick(LoginActivity activity, View view) {
        addOneKeyBottomView$lambda$22(activity, view);
    }

    public static void onLoginSuccess(LoginActivity activity, Object event) {
        initObserver$lambda$12(activity, event);
    }

    public static Unit runWechatLogin(LoginActivity activity) {
        return initView$lambda$5$lambda$4(activity);
    }

    public static void onAgreementGatedLoginClick(LoginActivity activity, View view) {
        initView$lambda$2(activity, view);
    }

    public static void onQQAuthResult(LoginActivity activity, Integer code, String message) {
        attemptQQLogin$postQQAuthResult(activity, code, message);
    }

    public static void onAgreementToggleClick(LoginActivity activity, View view) {
        initView$lambda$8(activity, view);
    }

    public static void onQQLoginClick(LoginActivity activity, View view) {
        initView$lambda$7(activity, view);
    }

    public static void onQQAuthResultOnUiThread(LoginActivity activity, Integer code, String message) {
        attemptQQLogin$postQQAuthResult$handleQQAuthResult(code, message, activity);
    }

}
