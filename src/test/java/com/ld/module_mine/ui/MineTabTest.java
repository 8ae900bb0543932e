/*
 * Tests the Mine tab inside the real HomeActivity rather than on its own. Setup clicks the bottom
 * bar's Mine tab, idles the looper so the fragment transaction commits, and then finds the
 * fragment by its route tag. The header follows UserSession together with the KEY_LOGIN_SUCCESS
 * and KEY_LOGOUT events. Each test therefore changes the session first, then posts an event and
 * idles before reading any views. Pages opened by the buttons are read through nextPage, which
 * polls because the intent can arrive after the click returns. Home is destroyed after each test,
 * and the server is stopped.
 */
package com.ld.module_mine.ui;

import static com.ld.module_mine.ui.MineTestSupport.await;
import static com.ld.module_mine.ui.MineTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.ld.ldclaw.activity.HomeActivity;
import org.robolectric.android.controller.ActivityController;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.UserSession;
import standin.StandInServer;
import v3.FragmentMineBinding;

/** The Mine tab, opened from Home's bottom bar: the header by login state, copying the uid, my instances and my orders. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private Application app;
    private ActivityController<HomeActivity> home;
    private MineFragment mine;
    private FragmentMineBinding binding;

    @Before
    public void start() throws Exception {
        app = MineTestSupport.startApp();
        StandInServer.start();
        // Home opens logged out on the create tab; its bottom bar shows the Mine tab
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().getBinding().tabMine.performClick();
        // Without this idle the tab's fragment transaction has not run, and the lookup by tag
        // finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        mine = (MineFragment) home.get().getSupportFragmentManager().findFragmentByTag("/fragment_mine/main");
        binding = mine.getBinding();
    }

    @After
    public void stop() {
        // Destroying the controller ends Home's lifecycle, so the activity does not outlive the
        // test.
        home.destroy();
        StandInServer.current().stop();
    }

    /** The page started next (ARouter runs its interceptors off the main thread first). */
    private Intent nextPage() {
        Intent[] next = new Intent[1];
        // A one-element array carries the popped intent out of the polling lambda.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void headerFollowsTheLoginStateAndItsEvents() {
        assertEquals("未登录", binding.mineTitleName.getText().toString());
        assertEquals("登录后查看UID", binding.mineId.getText().toString());
        assertEquals("登录", binding.mineAddAccount.getText().toString());
        assertEquals(View.GONE, binding.ivSetting.getVisibility());
        // While logged out, the header button leads to LoginActivity.
        binding.mineAddAccount.performClick();
        assertEquals(LoginActivity.class.getName(), nextPage().getComponent().getClassName());

        String uid = MineTestSupport.login("13800138001").sessionId;
        // Logging in does not by itself refresh the header. The test posts KEY_LOGIN_SUCCESS and
        // idles so the fragment re-reads UserSession.
        LiveEventBus.get("KEY_LOGIN_SUCCESS").post("");
        shadowOf(Looper.getMainLooper()).idle();
        // The label shows the session id given back by the login, after the UID prefix.
        assertEquals("UID：" + uid, binding.mineId.getText().toString());
        assertEquals(View.VISIBLE, binding.ivSetting.getVisibility());
        assertEquals(View.GONE, binding.clTitleButton.getVisibility());

        // Saving an empty id and token is the local logout that the KEY_LOGOUT event is then
        // expected to reflect.
        UserSession.getInstance().saveSession("", "");
        LiveEventBus.get("KEY_LOGOUT").post("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录", binding.mineTitleName.getText().toString());
        assertEquals(View.VISIBLE, binding.clTitleButton.getVisibility());
    }

    @Test
    public void copiesTheUid() {
        // The session is set directly, with no server login, because copying only needs the header
        // to hold a uid.
        UserSession.getInstance().saveSession("10086", "t1");
        LiveEventBus.get("KEY_LOGIN_SUCCESS").post("");
        shadowOf(Looper.getMainLooper()).idle();
        binding.mineIdCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare id, not the prefixed label text.
        assertEquals("10086", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals("复制成功", toastText());
    }

    @Test
    public void myInstancesAndMyOrdersNeedALoginThenOpenTheirPages() {
        // Both buttons send a logged-out user to LoginActivity instead of their own pages.
        binding.mineBtnMyInstances.performClick();
        assertEquals(LoginActivity.class.getName(), nextPage().getComponent().getClassName());
        binding.mineBtnMyOrders.performClick();
        assertEquals(LoginActivity.class.getName(), nextPage().getComponent().getClassName());

        UserSession.getInstance().saveSession("10086", "t1");
        // cursor chooses which Home tab My instances opens: 0 leads to the create tab and 2 to the
        // manage tab, as the two checks below show.
        UserSession.getInstance().cursor = 0;
        binding.mineBtnMyInstances.performClick();
        assertEquals("/fragment_create/main", nextPage().getStringExtra("initial_tab_path"));
        UserSession.getInstance().cursor = 2;
        binding.mineBtnMyInstances.performClick();
        assertEquals("/fragment_manage/main", nextPage().getStringExtra("initial_tab_path"));
        binding.mineBtnMyOrders.performClick();
        assertEquals(MyOrdersActivity.class.getName(), nextPage().getComponent().getClassName());
    }
}
