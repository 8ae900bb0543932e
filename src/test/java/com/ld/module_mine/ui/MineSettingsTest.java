/*
 * Exercises the settings screen's two ways out of a logged-in state: logging out, and cancelling
 * the account. Before each test, a real SMS login runs through MineTestSupport.login, so both the
 * account SDK and UserSession hold a session, and then the activity is built. Both paths must end
 * in the same state, which assertBackHomeOnCreateTab checks: a started intent with the create tab
 * path and both clear-top and single-top set, the settings activity finishing, and both sessions
 * logged out. Logout also checks the stored token, the KEY_LOGIN_FAILURE event and the server's
 * flag. Cancellation must first pass the agreement dialog's checkbox and countdown.
 */
package com.ld.module_mine.ui;

import static com.ld.module_mine.ui.MineTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.sdk.account.CZLoginPayMgr;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.UserSession;
import app.mine.wiring.AgreementDialogFragment;
import databinding.ActivityMineSettingsBinding;
import prefs.PreferenceStore;
import standin.AccountService;
import standin.MineStandIn;
import standin.StandInServer;

/** Settings: logging out, and cancelling the account behind its agreement dialog. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {
    private static final String PHONE = "13800138002";
    private Application app;
    private String uid;
    private MineSettingsActivity settings;
    private ActivityMineSettingsBinding binding;

    @Before
    public void start() throws Exception {
        app = MineTestSupport.startApp();
        StandInServer.start();
        // The session id is kept because the cancel test asks MineStandIn whether this id was
        // cancelled.
        uid = MineTestSupport.login(PHONE).sessionId;
        settings = Robolectric.buildActivity(MineSettingsActivity.class).setup().get();
        binding = settings.getBinding();
    }

    @After
    public void stop() {
        StandInServer.current().stop();
    }

    /** Home, opened on the create tab with the screens above it dropped. */
    private void assertBackHomeOnCreateTab() {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand back the intent it popped. The test polls
        // because the home intent may not have been started yet when the click returns.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("/fragment_create/main", next[0].getStringExtra("initial_tab_path"));
        // Masking the flags limits the check to these two bits, so any other flags on the intent
        // don't fail it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                next[0].getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        assertTrue(settings.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(CZLoginPayMgr.getInstance().isLogin());
    }

    @Test
    public void logoutClearsBothSessionsGoesHomeAndTellsTheMineTab() {
        List<Object> events = new ArrayList<>();
        // Observed forever, with no lifecycle owner, before the click, so the event that logout
        // posts is captured and counted.
        LiveEventBus.get("KEY_LOGIN_FAILURE").observeForever(events::add);
        assertEquals("设置", binding.titleBar.binding.titleView.getText().toString());
        assertEquals("返回", binding.titleBar.binding.leftIcon.getContentDescription());
        assertEquals(View.VISIBLE, binding.logoutButton.getVisibility());

        binding.logoutButton.performClick();
        assertBackHomeOnCreateTab();
        // The non-empty default means this passes only if the stored token reads back as the empty
        // string itself.
        assertEquals("", PreferenceStore.getInstance().decodeStringWithDefault("PREF_KEY_USER_TOKEN", "x"));
        // The posted event reaches the observer only once the main looper runs. Exactly one entry
        // means logout posts the event once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        // The server learns of the logout asynchronously, so the test waits for its user's
        // loggedIn flag to drop.
        await(() -> !AccountService.userByPhone(PHONE).loggedIn);
    }

    @Test
    public void cancellingTheAccountNeedsTheBoxAndTheCountdownThenLogsOut() {
        binding.cancelAccountItem.performClick();
        // The dialog is added through the fragment manager. Idling lets that transaction run, so
        // findFragmentByTag can return the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AgreementDialogFragment dialog = (AgreementDialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("AgreementDialogFragment");
        // a bottom sheet as wide as the screen, as tall as its content
        android.view.WindowManager.LayoutParams window = dialog.getDialog().getWindow().getAttributes();
        assertEquals(android.view.Gravity.BOTTOM, window.gravity);
        assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, window.height);
        View confirm = dialog.binding.confirmView;
        // Confirm needs both the box ticked and the countdown finished; at this point neither is
        // true.
        assertFalse(confirm.isEnabled());
        dialog.binding.checkView.performClick();
        assertFalse(confirm.isEnabled()); // the countdown is still running
        // Five seconds of looper time ends the countdown, and with the box already ticked the
        // button enables.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(confirm.isEnabled());
        dialog.binding.checkView.performClick();
        assertFalse(confirm.isEnabled()); // the box was unticked
        // Ticked again so confirm is enabled for the final click.
        dialog.binding.checkView.performClick();

        confirm.performClick();
        assertBackHomeOnCreateTab();
        // Both the cancel record for this uid and the removal of the phone's user show the request
        // reached the server.
        assertTrue(MineStandIn.isCancelled(uid));
        assertNull(AccountService.userByPhone(PHONE));
    }
}
