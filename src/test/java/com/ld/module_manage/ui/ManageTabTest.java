/*
 * Drives the manage tab's instance card and also holds the helpers the other manage tests import:
 * start and stop bracket each test, open launches HomeActivity signed in as u1 and returns the tab
 * it shows, settle waits until the OkHttp dispatcher and main looper are idle, and text and dialog
 * read views and child dialogs. The HomeActivity controller sits in the static host so stop can
 * destroy it, removing its LiveEventBus observers before the next test reuses the JVM. Tests seed
 * instances in ManageStandIn before open, or change them and trigger a reload through refresh, an
 * event or a button.
 */
package com.ld.module_manage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import com.ld.sdk.account.SdkTestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import account.UserSession;
import app.api.ApiServiceHolder;
import app.bootstrap.AppInitializer;
import app.dialog.ConfirmDialogFragment;
import app.dialog.CountdownDialogFragment;
import app.dialog.ModelSelectPopup;
import app.dialog.RenameDialog;
import app.support.SupportDialogFragment;
import cn.ld.ldclaw.activity.HomeActivity;
import refresh.event.ManageRefreshEvent;
import refresh.event.RefreshSource;
import standin.AppService;
import standin.ManageStandIn;
import standin.StandInServer;

/** The manage tab's instance jobs, from the tab (route /fragment_manage/main), against the manage stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ManageTabTest {
    /**
     * Static because the other manage test classes call open and stop through this class; open
     * sets it and stop destroys and clears it.
     */
    private static ActivityController<HomeActivity> host;
    private ManageFragment tab;

    @Before
    public void setUp() throws Exception {
        start();
    }

    /** The stand-in, the app's init and user u1 signed in (what a started app holds when the tab shows). */
    static void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Started before the app is initialised and u1 is signed in.
        StandInServer.start();
        // utilcodex's provider would do this on a device (the HeaderInterceptor reads the app through it)
        Utils.init(app);
        AppInitializer.INSTANCE.initOnce(app);
        SdkTestSupport.pointARouterAt(app);
        // u1 with token t1 is registered in AppService and saved in UserSession, so the app starts
        // signed in as the same user the tests give instances to.
        AppService.signIn("u1", "t1");
        UserSession.getInstance().saveSession("u1", "t1");
    }

    @After
    public void tearDown() {
        stop();
    }

    /** Closes the host (its observers of the app-wide event bus go with it) and the stand-in. */
    static void stop() {
        // host is null when a test never called open.
        if (host != null) host.destroy();
        host = null;
        // the dialogs' shared instances die with the process on a device; here the next test reuses the JVM
        app.dialog.DotsLoadingDialogFragment.Companion.setInstance(null);
        app.dialog.AnimatedLoadingFragment.instance = null;
        app.dialog.LoadingDialogFragment.instance = null;
        app.dialog.ResultDialogFragment.instance = null;
        StandInServer.current().stop();
    }

    /** Starts Home as a signed-in user who owns instances: it opens on the manage tab. */
    static ManageFragment open() {
        // setup() creates, starts and resumes Home; the tab is then found by its route tag, and is
        // null if Home opened another tab.
        host = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        ManageFragment tab = (ManageFragment) host.get().getSupportFragmentManager().findFragmentByTag("/fragment_manage/main");
        assertNotNull("Home shows the manage tab", tab);
        // A second settle lets the requests the tab starts once attached be answered before the
        // caller asserts.
        settle();
        return tab;
    }

    /** Lets the app's requests reach the stand-in and their replies reach the screen. */
    public static void settle() {
        // Reaches the OkHttp client behind the app's Retrofit instance so its dispatcher can
        // report calls in flight.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ApiServiceHolder.provider.getService().retrofit.callFactory()).dispatcher();
        // Each round sleeps 20 ms so network threads can progress, runs the main looper's due
        // tasks, and counts consecutive rounds with nothing running or queued; five quiet rounds
        // end the wait, and 1000 rounds (about 20 s of sleep) is the cap. With no request at all
        // it returns after five rounds, about 100 ms; a call in flight during the third round
        // resets the count, so the wait ends after the eighth.
        for (int i = 0, quiet = 0; i < 1000 && quiet < 5; i++) {
            try {
                // An interrupt only cuts one sleep short; the loop carries on.
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Only tasks already due run here; tests that need the clock to move call idleFor
            // themselves.
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Searches only host's direct child fragments and returns the first of the type, or null; a
     * dialog opened by a dialog needs that dialog as host, and activity-level fragments are never
     * found.
     */
    static <T extends Fragment> T dialog(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static String inDays(int days) {
        // Now plus the given whole days, minus one minute, in the server's date format; with 2 the
        // tab shows "(剩余2天)".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() + days * 86_400_000L - 60_000L));
    }

    @Test
    public void listsInstancesOnOpenRefreshAndEvent() {
        ManageStandIn.giveInstance("u1", 101, "龙虾一号", "2099-01-01 00:00:00");
        tab = open();
        // The card prefixes the id with "ID: " and shows only the date part of the expiry.
        assertEquals("龙虾一号", text(tab.getBinding().tvInstanceAlias));
        assertEquals("ID: 101", text(tab.getBinding().tvDeviceId));
        assertEquals("有效期至: 2099-01-01", text(tab.getBinding().tvExpiryTime));

        ManageStandIn.giveInstance("u1", 202, "新买的", "2099-01-01 00:00:00");
        // The event names instance 202, and the card switches to it without a pull-to-refresh.
        LiveEventBus.get("KEY_MANAGE_REFRESH").post(new ManageRefreshEvent(RefreshSource.CLAW_CREATE, 202));
        settle();
        assertEquals("新买的", text(tab.getBinding().tvInstanceAlias));

        // pull-to-refresh after both are gone: the empty state
        ManageStandIn.instance(101).uid = "u2";
        ManageStandIn.instance(202).uid = "u2";
        tab.getBinding().refreshLayout.autoRefresh();
        settle();
        assertEquals("--", text(tab.getBinding().tvInstanceAlias));
        assertEquals("--", text(tab.getBinding().tvExpiryTime));
        // Advances one second so the refresh indicator can finish before checking it stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(tab.getBinding().refreshLayout.isRefreshing());
    }

    @Test
    public void pickerSwitchesTheCardWithStatusAndExpiry() throws Exception {
        ManageStandIn.giveInstance("u1", 101, "A", "2099-01-01 00:00:00");
        // Status -2 with expiry about two days away should show "设备离线" and the remaining-days
        // warning, which instance 101's far expiry hides.
        ManageStandIn.giveInstance("u1", 102, "B", inDays(2)).status = -2;
        tab = open();
        assertEquals("已就绪", text(tab.getBinding().tvInstanceStatus));
        assertEquals(View.GONE, tab.getBinding().tvExpiryWarning.getVisibility());

        tab.getBinding().layoutInstancePicker.performClick();
        // The popup is read from a private field by reflection; renaming that field breaks this
        // test.
        java.lang.reflect.Field f = ManageFragment.class.getDeclaredField("instancePopupWindow");
        f.setAccessible(true);
        View content = ((ModelSelectPopup) f.get(tab)).popupWindow.getContentView();
        RecyclerView list = content.findViewById(2131296878);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is instance 102, in the order the instances were given.
        list.getLayoutManager().findViewByPosition(1).performClick();
        settle();
        assertEquals("B", text(tab.getBinding().tvInstanceAlias));
        assertEquals("设备离线", text(tab.getBinding().tvInstanceStatus));
        assertEquals("(剩余2天)", text(tab.getBinding().tvExpiryWarning));
    }

    @Test
    public void copiesTheDeviceId() {
        ManageStandIn.giveInstance("u1", 101, "A", "2099-01-01 00:00:00");
        tab = open();
        tab.getBinding().btnCopyDeviceId.performClick();
        ClipboardManager clipboard = (ClipboardManager) tab.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("设备ID已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renameKeepsTheRulesAndShowsTheNewAlias() {
        ManageStandIn.giveInstance("u1", 101, "旧名", "2099-01-01 00:00:00");
        tab = open();
        tab.getBinding().btnRename.performClick();
        settle();
        RenameDialog rename = dialog(tab, RenameDialog.class);
        // Blank input keeps confirm disabled, a 17-character name is cut to 16, and the padded
        // name is trimmed before it is sent.
        rename.binding.input.setText("   ");
        assertFalse(rename.binding.confirmButton.isEnabled());
        rename.binding.input.setText("一二三四五六七八九十一二三四五六七");
        assertEquals(16, rename.binding.input.getText().length());
        rename.binding.input.setText("  新名字  ");
        rename.binding.confirmButton.performClick();
        settle();
        // The trimmed alias is both stored in ManageStandIn and shown on the card.
        assertEquals("新名字", ManageStandIn.instance(101).alias);
        assertEquals("新名字", text(tab.getBinding().tvInstanceAlias));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restartsAfterConfirmAndResetsAfterCountdown() {
        ManageStandIn.giveInstance("u1", 101, "A", "2099-01-01 00:00:00");
        tab = open();
        tab.getBinding().btnRestart.performClick();
        settle();
        dialog(tab, ConfirmDialogFragment.class).binding.positive.performClick();
        settle();
        // Restart starts only after the confirm dialog's positive button, and the card status
        // changes at once.
        assertEquals("重启中", text(tab.getBinding().tvInstanceStatus));

        tab.getBinding().btnInitInstance.performClick();
        settle();
        CountdownDialogFragment reset = dialog(tab, CountdownDialogFragment.class);
        // The reset confirm stays disabled until six seconds of looper time pass.
        assertFalse(reset.binding.positive.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(reset.binding.positive.isEnabled());
        reset.binding.positive.performClick();
        settle();
        assertEquals("重置中", text(tab.getBinding().tvInstanceStatus));
    }

    @Test
    public void aFailureShowsItsMessage() {
        ManageStandIn.giveInstance("u1", 101, "A", "2099-01-01 00:00:00");
        tab = open();
        // The instance now belongs to u2, so the restart request fails and its server message is
        // toasted.
        ManageStandIn.instance(101).uid = "u2";
        tab.getBinding().btnRestart.performClick();
        settle();
        dialog(tab, ConfirmDialogFragment.class).binding.positive.performClick();
        settle();
        assertEquals("设备不存在", ShadowToast.getTextOfLatestToast());

        // with the server gone the request fails without a server message
        StandInServer.current().stop();
        Bundle name = new Bundle();
        name.putString("bundle_name", "B");
        // Sends the rename dialog's result straight to the tab's listener without the dialog; with
        // the server down there is no server message, so the tab toasts its own text and keeps the
        // old alias.
        tab.getChildFragmentManager().setFragmentResult("manage_rename_request", name);
        settle();
        assertEquals("rename failed", ShadowToast.getTextOfLatestToast());
        assertEquals("A", text(tab.getBinding().tvInstanceAlias));
    }

    @Test
    public void infoButtonOpensTheSupportDialog() {
        ManageStandIn.giveInstance("u1", 101, "A", "2099-01-01 00:00:00");
        tab = open();
        tab.getBinding().btnInfo.performClick();
        settle();
        // The support dialog is added as a child of the tab.
        assertNotNull(dialog(tab, SupportDialogFragment.class));
    }
}
