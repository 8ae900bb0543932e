/*
 * Drives PhoneLoginActivity through phone and SMS-code login against AccountService. setUp starts
 * the server and initialises the app, utilcodex and the account SDK, then builds the activity.
 * Tests type into its binding and read back what the server saw through AccountService.calls and
 * smsCode. Login success is observed on the LiveEventBus key "KEY_LOGIN_SUCCESS", and the session
 * is checked in both UserSession and CZLoginPayMgr. The agreement must be accepted before any code
 * is sent, which getCode handles.
 */
package com.ld.module_login.activity;

import static com.ld.sdk.account.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.sdk.account.CZLoginPayMgr;
import com.ld.sdk.account.SdkTestSupport;

import databinding.ActivityPhoneLoginBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import account.UserSession;
import app.bootstrap.AppInitializer;
import standin.AccountService;
import standin.StandInServer;

/** Phone + SMS-code login from PhoneLoginActivity against the account stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    private static final String PHONE = "13800138000";
    private PhoneLoginActivity activity;
    private ActivityPhoneLoginBinding binding;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppInitializer.INSTANCE.initOnce(app);
        Utils.init(app);
        SdkTestSupport.newProcess();
        SdkTestSupport.init();
        activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        binding = activity.getBinding();
    }

    @After
    public void tearDown() {
        StandInServer.current().stop();
    }

    private Fragment dialog(String tag) {
        // Idles the looper first so that a dialog shown by the last click is committed before the
        // lookup.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Types the phone, accepts the agreement when asked, and waits for the code page. */
    private void getCode() {
        binding.etPhone.setText(PHONE);
        binding.btnNext.performClick();
        // The dialog appears only while the agreement is not yet accepted, so the helper works
        // whether or not the test accepted it earlier.
        if (dialog("AgreementDialog") != null) {
            dialog("AgreementDialog").requireView().findViewById(com.ld.module_login.R.id.btnAgreementAgree).performClick();
        }
        waitUntil(() -> binding.layoutCodePage.getVisibility() == View.VISIBLE);
    }

    @Test
    public void agreementComesFirstThenGetCodeStartsTheCountdown() {
        binding.etPhone.setText(PHONE);
        binding.btnNext.performClick();
        // Before the agreement is accepted, next only asks for it; no SMS request reaches the
        // server.
        assertNotNull(dialog("AgreementDialog"));
        assertFalse(AccountService.calls().contains("sdk/sendSms"));

        getCode();
        // A code recorded for the purpose "login" shows the request reached the server; the resend
        // label then counts down and stays disabled.
        assertNotNull(AccountService.smsCode("login", PHONE));
        assertEquals(PHONE, binding.tvCurrentPhone.getText().toString());
        assertFalse(binding.tvResend.isEnabled());
        assertTrue(binding.tvResend.getText().toString().endsWith("秒后重新发送"));
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext());
        // A one-slot array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        android.content.Intent[] next = new android.content.Intent[1];
        binding.tvUserAgreement.performClick();
        waitUntil(() -> (next[0] = app.getNextStartedActivity()) != null);
        assertEquals("用户协议", next[0].getStringExtra("skip_key_page_title"));
        binding.tvPrivacyPolicy.performClick();
        waitUntil(() -> (next[0] = app.getNextStartedActivity()) != null);
        assertTrue(next[0].getStringExtra("skip_key_web_url").endsWith("/xieyi/privacy_policy.html"));
    }

    @Test
    public void aPhoneThatIsNot11DigitsIsRefused() {
        // With the agreement accepted through the view model, only the 10-digit number can cause
        // the refusal.
        activity.getViewModel().setAgreementAccepted(true);
        binding.etPhone.setText("1380013800");
        assertFalse(binding.btnNext.isEnabled());
        // performClick runs the listener even while the button is disabled, so the page's own
        // length check still runs and toasts.
        binding.btnNext.performClick();
        assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountService.calls().contains("sdk/sendSms"));
    }

    @Test
    public void theRightCodeLogsInSavesTheSessionAndLeaves() {
        Object[] success = new Object[1];
        LiveEventBus.get("KEY_LOGIN_SUCCESS").observeForever(v -> success[0] = v);
        getCode();
        // Setting the full code is enough to start login; there is no confirm tap.
        binding.etCodeInput.setText(AccountService.smsCode("login", PHONE));
        waitUntil(() -> success[0] != null);
        AccountService.User user = AccountService.userByPhone(PHONE);
        assertTrue(UserSession.getInstance().isLoggedIn() && CZLoginPayMgr.getInstance().isLogin());
        // The saved uid and token must be the ones the server holds for this phone.
        assertEquals(user.uid, UserSession.getInstance().getText());
        assertEquals(user.sign, UserSession.getInstance().token);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServerMessageAndOtherWays() {
        getCode();
        String code = AccountService.smsCode("login", PHONE);
        // Picks a code that is always wrong: "1111" when the real one is "0000", otherwise "0000".
        binding.etCodeInput.setText(code.equals("0000") ? "1111" : "0000");
        waitUntil(() -> dialog("OtherLoginMethodsDialog") != null);
        assertEquals("验证码错误或已过期", toastText());
        // After a wrong code the input is cleared and the page stays open, signed out.
        assertEquals("", binding.etCodeInput.getText().toString());
        assertFalse(UserSession.getInstance().isLoggedIn() || CZLoginPayMgr.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    /** utilcodex's ToastUtils puts its text in a view of its own. */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
