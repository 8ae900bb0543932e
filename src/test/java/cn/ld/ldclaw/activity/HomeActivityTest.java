/*
 * Checks Home's bottom bar while logged out. Each tab is a fragment added under its ARouter path
 * as the tag, and the current tab is the added fragment that is not hidden. launch() sets Home up
 * and idles the main looper so pending transactions commit; shown() asserts that a path is present
 * and visible. The single test walks create, news and mine, then taps manage, which only starts
 * login, and finally asks for a tab through onNewIntent.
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

import com.ld.module_login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Home: its bottom bar and the tab fragments it switches through ARouter paths. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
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

    /**
     * Idling after setup commits the initial tab's fragment transaction before any lookup.
     */
    private static HomeActivity launch(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static Fragment shown(HomeActivity home, String path) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(path);
        assertNotNull(path, fragment);
        // Tabs that are switched away from stay added and are only hidden, so a visible tab must
        // be both added and not hidden.
        assertTrue(path, fragment.isAdded() && !fragment.isHidden());
        return fragment;
    }

    @Test
    public void loggedOutHomeOpensOnCreateSwitchesTabsAndSendsManageToLogin() {
        HomeActivity home = launch(new Intent(app, HomeActivity.class));
        ActivityHomeBinding binding = home.getBinding();
        // The colour that marks a selected label, read by its raw resource id and compared with
        // each label's text colour.
        int selected = ContextCompat.getColor(home, 2131034244);
        assertEquals(View.GONE, binding.tabManage.getVisibility());
        shown(home, "/fragment_create/main");
        assertEquals(selected, binding.tabCreateLabel.getCurrentTextColor());
        assertEquals(View.GONE, binding.bottomDecoration.getVisibility());

        binding.tabNews.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment news = shown(home, "/fragment_news/main");
        assertEquals("https://www.app-site.example/web/news?fromAndroid=1", news.getArguments().getString("skip_key_web_url"));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("/fragment_create/main").isHidden());
        assertEquals(selected, binding.tabNewsLabel.getCurrentTextColor());
        assertEquals(View.VISIBLE, binding.bottomDecoration.getVisibility());

        binding.tabMine.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown(home, "/fragment_mine/main");
        // Switching tabs also resets the label that was selected before.
        assertFalse(binding.tabNewsLabel.getCurrentTextColor() == selected);

        // logged out, the manage tab sends the user to login and the current tab stays
        binding.tabManage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Login is started through the application, so the application's shadow, not Home's,
        // records the intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        shown(home, "/fragment_mine/main");

        // another screen asks Home for a tab
        home.onNewIntent(new Intent(app, HomeActivity.class).putExtra("initial_tab_path", "/fragment_news/main"));
        shadowOf(Looper.getMainLooper()).idle();
        shown(home, "/fragment_news/main");
    }
}
