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

import com.ld.module_login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ld.module_manage.ui.ManageTabTest;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import account.UserSession;

import standin.AppService;
import standin.ManageStandIn;
import standin.StandInServer;

/** Home for a logged-in user: the manage tab shows when the user has instances, and Home lands on it. */
@RunWith(RobolectricTestRunner.class)
public class HomeManageTabTest {
    private Application app;

    @Before
    public void setUp() {
        StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        AppInitializer.INSTANCE.initOnce(app);
    }

    @After
    public void tearDown() {
        StandInServer.current().stop();
    }

    @Test
    public void loggedInUserWithInstancesLandsOnManage() {
        AppService.signIn("u1", "t1");
        UserSession.getInstance().saveSession("u1", "t1");
        ManageStandIn.giveInstance("u1", 7, "node", "2030-01-01 00:00:00");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        for (int i = 0; i < 2000 && home.getBinding().tabManage.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(View.VISIBLE, home.getBinding().tabManage.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment manage = home.getSupportFragmentManager().findFragmentByTag("/fragment_manage/main");
        assertTrue(manage != null && manage.isAdded() && !manage.isHidden());
        assertEquals(1, UserSession.getInstance().cursor);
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

        AppService.signIn("u1", "t1");
        controller.pause().resume();
        ManageTabTest.settle();
        assertEquals(View.VISIBLE, home.getBinding().tabManage.getVisibility());
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("/fragment_mine/main");
        assertTrue(mine.isAdded() && !mine.isHidden());
        Fragment manage = home.getSupportFragmentManager().findFragmentByTag("/fragment_manage/main");
        assertTrue(manage == null || manage.isHidden());
    }
}
