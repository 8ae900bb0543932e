/*
 * Drives third-party login from LoginActivity: WeChat, QQ and one-key, the phone binding that
 * follows for an account with no phone, and the WeChat QR dialog. Each choice goes through a relay
 * screen that the SDK starts. tapThenRelay reaches that screen and stops the login page beneath
 * it, then wechatAnswers or qqAnswers feed it the app's reply in the form each SDK delivers.
 * Accounts and links are set up in AccountService and Tencent beforehand. assertLoggedInAs waits
 * for the "KEY_LOGIN_SUCCESS" event, then checks the session, that the login page finishes and
 * that Home starts.
 */
package com.ld.module_login.activity;

import static com.ld.sdk.account.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.sdk.account.SdkTestSupport;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import account.UserSession;
import app.bootstrap.AppInitializer;
import app.login.AuthSession;
import auth.onekey.OneKeyLoginManager;
import app.login.LoginManager;
import cn.ld.ldclaw.activity.HomeActivity;
import cn.ld.ldclaw.wxapi.WXEntryActivity;
import databinding.ActivityLoginBinding;
import dialog.login.QrCodeDialog;
import standin.AccountService;
import standin.StandInServer;

/** WeChat, QQ and one-key login from the login page, phone binding after them, and the WeChat QR dialog. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    /** WeChat's signing certificate, which the WeChat SDK checks on the installed WeChat app. */
    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
    private Application app;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;
    private ActivityLoginBinding binding;
    /**
     * One-slot holder set by the LiveEventBus observer registered in setUp; it is non-null once a
     * login has succeeded.
     */
    private final Object[] success = new Object[1];

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        AppInitializer.INSTANCE.initOnce(app);
        // Points ARouter at this test's Application before the SDK init, so later navigations
        // start their activities on it.
        SdkTestSupport.pointARouterAt(app);
        SdkTestSupport.newProcess();
        SdkTestSupport.init();
        // lastStartTime is zeroed here, and again before the second tap in the cancel test, so
        // each login start begins from zero.
        LoginManager.getInstance().lastStartTime = 0;
        LiveEventBus.get("KEY_LOGIN_SUCCESS").observeForever(v -> success[0] = v);
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        binding = activity.getBinding();
    }

    @After
    public void tearDown() {
        PhoneNumberAuthHelper.carrierPhone = null;
        StandInServer.current().stop();
    }

    /**
     * Registers a package with the shadow package manager so the SDKs find the app installed; a
     * null signature installs it without signatures.
     */
    private void install(String packageName, String signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = signature == null ? null : new Signature[]{new Signature(signature)};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Taps a login choice, accepts the agreement when asked, and returns the relay screen the SDK starts (the login page stops under it). */
    private Activity tapThenRelay(View choice) {
        choice.performClick();
        ShadowLooper.idleMainLooper();
        // The agreement dialog appears only while the agreement is unaccepted; accepting it lets
        // the choice go on and start the relay.
        Fragment agreement = activity.getSupportFragmentManager().findFragmentByTag("AgreementDialog");
        if (agreement != null) {
            agreement.requireView().findViewById(com.ld.module_login.R.id.btnAgreementAgree).performClick();
            ShadowLooper.idleMainLooper();
        }
        Intent relay = shadowOf(app).getNextStartedActivity();
        assertEquals(com.android.accountmanager.LoginActivity.class.getName(), relay.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(com.android.accountmanager.LoginActivity.class, relay).setup().get();
        // Moves the login page through pause, state save and stop, as Android does when another
        // screen covers it; a second tap needs a restart first.
        controller.pause().saveInstanceState(new Bundle()).stop();
        return screen;
    }

    /** The WeChat app's answer to the authorisation request, as it hands it to WXEntryActivity. */
    private void wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The extras mirror what the WeChat SDK reads from an answer: its token key, the content,
        // the SDK version, the sending package and a checksum. The checksum is computed by the
        // SDK's own function over those three, so the answer passes the SDK's check.
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        int sdkVersion = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
        // Creating WXEntryActivity is enough for it to handle the answer.
        Robolectric.buildActivity(WXEntryActivity.class, intent).create();
    }

    private void assertLoggedInAs(String phone) {
        // Waits for the success event, then checks the uid against the account that AccountService
        // holds for this phone.
        waitUntil(() -> success[0] != null);
        AccountService.User user = AccountService.userByPhone(phone);
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals(user.uid, UserSession.getInstance().getText());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Home must be the next activity started once the login is done.
        assertEquals(HomeActivity.class.getName(), nextStarted(HomeActivity.class).getComponent().getClassName());
    }

    /** The next started activity of a class (ARouter's navigation first waits up to 10 s for its interceptors). */
    private Intent nextStarted(Class<?> activityClass) {
        Intent next = null;
        // The 15 s real-time budget covers ARouter's wait of up to 10 s for its interceptors.
        long end = System.currentTimeMillis() + 15000;
        // Intents of other classes are consumed and skipped; when time runs out, the last intent
        // seen, or null, is returned.
        while (System.currentTimeMillis() < end && (next == null || !activityClass.getName().equals(next.getComponent().getClassName()))) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** The latest toast's text (utilcodex's ToastUtils puts it in a view of its own). */
    private static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        // A toast with no view is a plain one, so its text is read from ShadowToast instead.
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void wechatLoginThroughTheWechatAppLogsInAnAccountWithAPhone() {
        // WeChat is installed with its signature, and AccountService maps the code "wx-code-1" to
        // the open id "wx-open-1" and links that id to a phone, so the login ends on that phone's
        // account.
        install("com.tencent.mm", WECHAT_SIGNATURE);
        AccountService.wechatCode("wx-code-1", "wx-open-1");
        AccountService.linkThird("wechat", "wx-open-1", "13900000001");
        Activity relay = tapThenRelay(binding.layoutBottom.btnWechatLogin);
        // The relay must start an activity in the WeChat app's package.
        assertEquals("com.tencent.mm", shadowOf(relay).getNextStartedActivity().getComponent().getPackageName());
        wechatAnswers(0, "wx-code-1");
        assertLoggedInAs("13900000001");
    }

    @Test
    public void aCancelledWechatOrQqAnswerShowsItsMessageAndThePageServesTheNextTry() {
        install("com.tencent.mm", WECHAT_SIGNATURE);
        install(Tencent.QQ_PACKAGE, null);
        Activity relay = tapThenRelay(binding.layoutBottom.btnWechatLogin);
        // errCode -2 with no code is a cancelled answer, which the page must toast as "授权取消"; the
        // relay then finishes.
        wechatAnswers(-2, null);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("授权取消", toastText());
        ShadowLooper.idleMainLooper();
        assertTrue(relay.isFinishing());

        // tapThenRelay left the login page stopped, so it is restarted and resumed before the
        // second try.
        controller.restart().resume();
        LoginManager.getInstance().lastStartTime = 0;
        relay = tapThenRelay(binding.layoutBottom.btnQQLogin);
        // Clearing toasts first makes the check below see only the QQ toast, since its text is the
        // same as WeChat's.
        ShadowToast.reset();
        // The QQ request was started for a result; answering it with RESULT_CANCELED is the
        // cancel.
        shadowOf(relay).receiveResult(shadowOf(relay).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("授权取消", toastText());
        ShadowLooper.idleMainLooper();
        assertTrue(relay.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    /** The QQ app's answer to its authorisation screen. */
    private void qqAnswers(Activity relay, String openId, String accessToken) {
        Intent request = shadowOf(relay).getNextStartedActivityForResult().intent;
        assertEquals(Tencent.QQ_PACKAGE, request.getComponent().getPackageName());
        // The answer carries the open id and access token in the key_response JSON, in the form
        // the QQ SDK reads.
        Intent answer = new Intent().putExtra("key_response",
                "{\"openid\":\"" + openId + "\",\"access_token\":\"" + accessToken + "\",\"expires_in\":\"7776000\"}");
        shadowOf(relay).receiveResult(request, Activity.RESULT_OK, answer);
    }

    @Test
    public void qqLoginLogsInAnAccountWithAPhone() {
        install(Tencent.QQ_PACKAGE, null);
        // Tencent holds the open id with its token, name, picture and union id. The phone is
        // linked to the union id "union-1", not to the open id, and the login still finds it.
        Tencent.addAccount("qq-open-1", "qq-token-1", "小明", "https://qq.example/a.png", "union-1");
        AccountService.linkThird("qq", "union-1", "13900000002");
        qqAnswers(tapThenRelay(binding.layoutBottom.btnQQLogin), "qq-open-1", "qq-token-1");
        assertLoggedInAs("13900000002");
    }

    @Test
    public void afterQqAnAccountWithNoPhoneBindsOneByCode() {
        install(Tencent.QQ_PACKAGE, null);
        Tencent.addAccount("qq-open-2", "qq-token-2", "小红", "https://qq.example/b.png", "union-2");
        // This account's union id has no linked phone, so the login goes on to PhoneBindActivity
        // instead of Home.
        qqAnswers(tapThenRelay(binding.layoutBottom.btnQQLogin), "qq-open-2", "qq-token-2");
        PhoneBindActivity bind = Robolectric.buildActivity(PhoneBindActivity.class, nextStarted(PhoneBindActivity.class)).setup().get();
        bind.getBinding().etPhone.setText("13900000004");
        bind.getBinding().btnBind.performClick();
        waitUntil(() -> bind.getBinding().layoutCodePage.getVisibility() == View.VISIBLE);
        // The bind code is recorded under the purpose "bindphone"; a wrong code is picked as in
        // the phone login test and must leave the user signed out.
        String code = AccountService.smsCode("bindphone", "13900000004");
        bind.getBinding().etCodeInput.setText(code.equals("0000") ? "1111" : "0000");
        waitUntil(() -> ShadowToast.getLatestToast() != null && "验证码错误或已过期".equals(toastText()));
        assertFalse(UserSession.getInstance().isLoggedIn());

        // Typing the right code completes the bind and logs in as the new phone's account.
        bind.getBinding().etCodeInput.setText(code);
        waitUntil(() -> success[0] != null);
        AccountService.User user = AccountService.userByPhone("13900000004");
        assertEquals(user.uid, UserSession.getInstance().getText());
    }

    /** A login page on a phone whose SIM offers one-key login, the agreement accepted, and its one-key page open. */
    private void openOneKeyPage() {
        // A carrier phone number makes one-key login available; tearDown clears it so other tests
        // see none.
        PhoneNumberAuthHelper.carrierPhone = "13900000003";
        // what the app's SDK-init callback does at start
        OneKeyLoginManager.init(app);
        // A fresh LoginActivity is built after init, replacing the one from setUp, so it shows the
        // one-key button.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.btnOneTapLogin.getVisibility());
        // Accepting the agreement through the view model keeps the agreement dialog from
        // appearing.
        activity.getViewModel().setAgreementAccepted(true);
        binding.btnOneTapLogin.performClick();
    }

    @Test
    public void oneKeyLoginLogsInAndItsCancelAndSwitchCodesCloseThePage() {
        openOneKeyPage();
        assertTrue(PhoneNumberAuthHelper.isLoginPageShown());
        // Back on the one-key page cancels: the page closes and "取消登录" is toasted.
        PhoneNumberAuthHelper.pressBack();
        ShadowLooper.idleMainLooper();
        assertFalse(PhoneNumberAuthHelper.isLoginPageShown());
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());

        binding.btnOneTapLogin.performClick();
        // Switch closes the page with a toast beginning "获取Token失败" and leaves no session.
        PhoneNumberAuthHelper.tapSwitch();
        ShadowLooper.idleMainLooper();
        assertFalse(PhoneNumberAuthHelper.isLoginPageShown());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("获取Token失败"));
        assertFalse(UserSession.getInstance().isLoggedIn());

        binding.btnOneTapLogin.performClick();
        // Login on the page uses the carrier phone, so the user is logged in as that phone's
        // account.
        PhoneNumberAuthHelper.tapLogin();
        assertLoggedInAs("13900000003");
    }

    @Test
    public void theOneKeyPagesOtherWaysStartWechatLoginAndOpenPhoneLogin() {
        openOneKeyPage();
        PhoneNumberAuthHelper.tapView(com.ld.module_login.R.id.iv_other_login_wx);
        // WeChat is not installed in this test, so its icon only shows the not-installed tip.
        assertEquals(app.getString(com.ld.module_login.R.string.login_not_install_wechat_tip), ShadowToast.getTextOfLatestToast());
        LoginActivity.lastBottomTapTime = 0; // the next tap comes after the page's 500 ms
        PhoneNumberAuthHelper.tapView(com.ld.module_login.R.id.iv_other_login_account);
        // The account icon closes the one-key page and opens PhoneLoginActivity.
        assertFalse(PhoneNumberAuthHelper.isLoginPageShown());
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted(PhoneLoginActivity.class).getComponent().getClassName());
    }

    @Test
    public void theWechatQrDialogOpensShowsTheServersAnswerAndRefreshes() {
        // LoginManager gets its context and the login type "wx" directly, without going through
        // the login page.
        LoginManager.getInstance().context = app;
        LoginManager.getInstance().loginType = "wx";
        // The relay is built without an intent.
        Activity relay = Robolectric.buildActivity(com.android.accountmanager.LoginActivity.class).setup().get();
        // what the relay screen does on the maker's emulator
        AuthSession.getInstance().startLogin(relay);
        QrCodeDialog dialog = AuthSession.getInstance().dialog;
        assertTrue(dialog.isShowing());
        // The first request ends with the loading view visible and the server failure message
        // shown.
        waitUntil(() -> dialog.loadingView.getVisibility() == View.VISIBLE);
        assertEquals("获取服务器数据失败", dialog.messageText.getText().toString());

        // Tapping the loading view retries: it hides itself and shows the generating message until
        // the loading view comes back.
        dialog.loadingView.performClick();
        assertEquals(View.GONE, dialog.loadingView.getVisibility());
        assertEquals("正在生成二维码...", dialog.messageText.getText().toString());
        waitUntil(() -> dialog.loadingView.getVisibility() == View.VISIBLE);
    }
}
