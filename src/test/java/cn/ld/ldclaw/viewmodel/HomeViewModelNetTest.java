/*
 * Checks HomeViewModel.refreshManageTabVisibility against StandInServer in two cases that must
 * both leave the manage tab hidden. The first is a session the server refuses; the second is a
 * valid session whose user owns no instances, while another user does own one. refresh() observes
 * getShowManageTab without a lifecycle owner, starts the refresh and pumps the main looper until
 * two values have arrived. It returns the second value as the one the refresh settles on.
 */
package cn.ld.ldclaw.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.UserSession;
import standin.AppService;
import standin.ManageStandIn;
import standin.StandInServer;

/** Home's manage tab stays hidden unless the server lists the signed-in user's instances (shown: HomeManageTabTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeViewModelNetTest {
    /**
     * Every value getShowManageTab delivers, in order; refresh() clears it for each new ViewModel.
     */
    private final List<Boolean> shown = new ArrayList<>();

    @Before
    public void start() {
        // utilcodex's manifest provider does this on a device; the host has no manifest merge
        Utils.init(ApplicationProvider.<Application>getApplicationContext());
        StandInServer.start();
    }

    @After
    public void stop() {
        StandInServer.current().stop();
    }

    @Test
    public void theTabStaysHiddenWithoutTheUsersInstances() throws Exception {
        // a session the server refuses
        ManageStandIn.giveInstance("u1", 1, "one", "2030-01-01 00:00:00");
        // The server has never signed in this token, so the instance check is refused.
        UserSession.getInstance().saveSession("u1", "stale");
        assertEquals(Boolean.FALSE, refresh());
        // a known session whose user holds none (only another user's)
        AppService.signIn("u2", "t2");
        UserSession.getInstance().saveSession("u2", "t2");
        assertEquals(Boolean.FALSE, refresh());
    }

    /** Refreshes a new HomeViewModel and returns the visibility it settles on. */
    private Boolean refresh() throws Exception {
        HomeViewModel viewModel = new HomeViewModel();
        shown.clear();
        viewModel.getShowManageTab().observeForever(shown::add);
        viewModel.refreshManageTabVisibility();
        // Up to 2000 rounds of 10 ms, about 20 seconds; the answer is taken to be the second value
        // delivered.
        for (int i = 0; i < 2000 && shown.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", shown.size() == 2);
        return shown.get(1);
    }
}
