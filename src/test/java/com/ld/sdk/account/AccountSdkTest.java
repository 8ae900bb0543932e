/*
 * Drives the account SDK directly through CZLoginPayMgr and AccountApiImpl. Each test starts
 * StandInServer and a fresh SdkTestSupport.newProcess. It then calls SDK methods whose callbacks
 * store their arguments in result. await polls until result is set, returns it and clears it, so
 * the next call can be awaited in turn. Code 1000 is checked as success, and 1001 is what
 * autoLogin answers when nothing is stored. AccountService.calls and its user records confirm what
 * reached the server.
 */
package com.ld.sdk.account;

import static com.ld.sdk.account.SdkTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.UserSession;
import standin.AccountService;
import standin.StandInServer;

/** The account SDK's jobs through CZLoginPayMgr / AccountApiImpl against the account stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountSdkTest {
    private static final String PHONE = "13800138000";
    private Object[] result;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        SdkTestSupport.newProcess();
    }

    @After
    public void tearDown() {
        StandInServer.current().stop();
    }

    private Object[] await() {
        waitUntil(() -> result != null);
        Object[] r = result;
        // Clearing result is what lets the next callback be awaited; otherwise the next await
        // would return the old array at once.
        result = null;
        return r;
    }

    private Session phoneLogin() {
        AccountApiImpl.getInstance().waitCode(PHONE, VerifyCodeType.TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS, (code, desc) -> result = new Object[]{code, desc});
        assertEquals(1000, await()[0]);
        CZLoginPayMgr.getInstance().phoneLogin(PHONE, AccountService.smsCode("login", PHONE), (code, desc, s) -> result = new Object[]{code, desc, s});
        Object[] r = await();
        // desc is passed as the assertion message, so a failed login reports the server's reason.
        assertEquals(String.valueOf(r[1]), 1000, r[0]);
        return (Session) r[2];
    }

    @Test
    public void initGetsServerSidAndInitAnswer() {
        CZLoginPayMgr.getInstance().init(ApplicationProvider.getApplicationContext(), SdkTestSupport.initInfo("k"), (ok, desc) -> result = new Object[]{ok, desc});
        assertEquals(true, await()[0]);
        // The init callback can arrive before both server calls are recorded. The test therefore
        // also waits for the init result and for both paths in AccountService.calls.
        waitUntil(() -> CZLoginPayMgr.getInstance().getInitResult() != null
                && AccountService.calls().containsAll(java.util.Arrays.asList("sdk/getServerSid", "sdk/initSdk")));
        assertTrue(CZLoginPayMgr.getInstance().isInit());
        assertEquals("6900", CZLoginPayMgr.getInstance().getGameId());
    }

    @Test
    public void autoLoginRefreshesAStoredSessionAndDoesNothingWithout() throws Exception {
        SdkTestSupport.init();
        CZLoginPayMgr.getInstance().autoLogin((code, desc, s) -> result = new Object[]{code});
        // Right after init with nothing stored, autoLogin answers 1001 and never reaches
        // sdk/login.
        assertEquals(1001, await()[0]);
        assertFalse(AccountService.calls().contains("sdk/login"));

        phoneLogin();
        String oldSign = AccountService.userByPhone(PHONE).sign;
        // newProcess followed by init starts the SDK over. The stored login survives this, so
        // isAutoLogin becomes true.
        SdkTestSupport.newProcess();
        SdkTestSupport.init();
        assertTrue(CZLoginPayMgr.getInstance().isAutoLogin());
        // as HomeActivity does: the refreshed session goes into the app's UserSession
        CZLoginPayMgr.getInstance().autoLogin((code, desc, s) -> {
            if (code == 1000) UserSession.getInstance().saveSession(s.sessionId, s.sign);
            result = new Object[]{code};
        });
        assertEquals(1000, await()[0]);
        AccountService.User user = AccountService.userByPhone(PHONE);
        // A changed sign on the server shows that autoLogin renewed the session instead of reusing
        // the old one.
        assertFalse(user.sign.equals(oldSign));
        // Another newProcess shows that UserSession kept the renewed uid and sign across the
        // restart.
        SdkTestSupport.newProcess();
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals(user.uid, UserSession.getInstance().getText());
        assertEquals(user.sign, UserSession.getInstance().token);
    }

    @Test
    public void logoutMarksLoggedOutAndTellsTheServer() throws Exception {
        SdkTestSupport.init();
        phoneLogin();
        AccountApiImpl.getInstance().logoutPage(2);
        // The SDK is logged out as soon as logoutPage returns, while the server is told
        // asynchronously, hence the wait below.
        assertFalse(CZLoginPayMgr.getInstance().isLogin());
        waitUntil(() -> !AccountService.userByPhone(PHONE).loggedIn);
        SdkTestSupport.newProcess();
        SdkTestSupport.init();
        // After a restart the SDK no longer offers auto login, so logout also dropped the stored
        // session.
        assertFalse(CZLoginPayMgr.getInstance().isAutoLogin());
    }
}
