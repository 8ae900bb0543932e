/*
 * Checks that a signed-in user who owns instances gets the manage tab, and that Home lands on it.
 * The first test registers a user with two instances, logs in through PhoneLoginActivity's
 * SMS-code flow and starts Home with the intent that login started. It then starts Home again with
 * a plain intent after SdkTestSupport.newProcess() and init(). The second test starts with a
 * session the app server refuses, picks Mine, then signs that session in and resumes Home: manage
 * appears, but the chosen tab keeps the focus. Every start is followed by ManageTabTest.settle(),
 * because the checks are asynchronous.
 */
package cn.ld.ldclaw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.bootstrap.AppInitializer;
import app.databinding.ActivityHomeBinding;

import com.ld.module_login.activity.PhoneLoginActivity;
import com.ld.sdk.account.SdkTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ld.module_manage.ui.ManageTabTest;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import account.UserSession;

import standin.AccountService;
import standin.AppService;
import standin.ManageStandIn;
import standin.StandInServer;

/** Home for a logged-in user: the manage tab shows when the user has instances (after a phone login and on a later start), and Home lands on it. */
@RunWith(RobolectricTestRunner.class)
public class HomeManageTabTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        AppInitializer.INSTANCE.initOnce(app);
        SdkTestSupport.pointARouterAt(app);
    }

    @After
    public void tearDown() {
        StandInServer.current().stop();
    }

    /** Starts Home as the app does after the login (or on a later start) and waits for its checks. */
    private ActivityController<HomeActivity> home(Intent intent) {
        // Waiting for the checks comes after setup, so the tab's visibility and the selected
        // fragment are final when the test reads them.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        ManageTabTest.settle();
        return home;
    }

    @Test
    public void afterAPhoneLoginAndOnALaterStartHomeShowsManageWithBothInstances() throws Exception {
        String uid = AccountService.addUser("13800138000").uid;
        // Two instances owned by the new user; the manage tab depends on the server listing them
        // for that user.
        ManageStandIn.giveInstance(uid, 7, "node", "2030-01-01 00:00:00");
        ManageStandIn.giveInstance(uid, 8, "node2", "2030-01-01 00:00:00");
        SdkTestSupport.newProcess();
        SdkTestSupport.init();
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // The agreement must be accepted before the phone step, or pressing next is not expected
        // to move on to the code page.
        login.getViewModel().setAgreementAccepted(true);
        login.getBinding().etPhone.setText("13800138000");
        login.getBinding().btnNext.performClick();
        // The code page becomes visible once the request for a code has been answered.
        SdkTestSupport.waitUntil(() -> login.getBinding().layoutCodePage.getVisibility() == View.VISIBLE);
        // Entering the issued code is enough to start the login; the test then waits for the
        // activity that login opens.
        login.getBinding().etCodeInput.setText(AccountService.smsCode("login", "13800138000"));
        Intent[] next = new Intent[1];
        // Assigning inside the condition keeps the intent, because getNextStartedActivity consumes
        // it and can return it only once.
        SdkTestSupport.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<HomeActivity> home = home(next[0]);
        assertEquals(View.VISIBLE, home.get().getBinding().tabManage.getVisibility());
        assertEquals(2, UserSession.getInstance().cursor);
        Fragment manage = home.get().getSupportFragmentManager().findFragmentByTag("/fragment_manage/main");
        assertTrue(manage != null && manage.isAdded() && !manage.isHidden());

        // The first Home is destroyed, and a fresh process is prepared before Home starts again
        // with a plain intent. Manage must come back from what the app stored, not from the
        // login's intent.
        home.destroy();
        SdkTestSupport.newProcess();
        SdkTestSupport.init();
        home = home(new Intent(app, HomeActivity.class));
        assertEquals(View.VISIBLE, home.get().getBinding().tabManage.getVisibility());
        assertEquals(2, UserSession.getInstance().cursor);
    }

    @Test
    public void tabChosenWhileManageIsStillPendingStays() {
        // the app server doesn't know the session yet: the instance check fails, manage stays pending
        UserSession.getInstance().saveSession("u1", "t1");
        ManageStandIn.giveInstance("u1", 7, "node", "2030-01-01 00:00:00");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        HomeActivity home = controller.get();
        ManageTabTest.settle(); // every instance check of the start has failed
        assertEquals(View.GONE, home.getBinding().tabManage.getVisibility());
        home.getBinding().tabMine.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Once the server knows the session, pausing and resuming Home makes it run the instance
        // check again, and this time the check succeeds.
        AppService.signIn("u1", "t1");
        controller.pause().resume();
        ManageTabTest.settle();
        assertEquals(View.VISIBLE, home.getBinding().tabManage.getVisibility());
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("/fragment_mine/main");
        assertTrue(mine.isAdded() && !mine.isHidden());
        Fragment manage = home.getSupportFragmentManager().findFragmentByTag("/fragment_manage/main");
        // Manage may never have been added, or may have been added hidden; either way it must not
        // take over from Mine.
        assertTrue(manage == null || manage.isHidden());
    }
}
