package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import cn.ld.common.update.AppUpdateViewModel;
import app.bootstrap.AppInitializer;
import app.state.UpdateCheckState;
import cn.ld.ldclaw.R;
import cn.ld.ldclaw.activity.HomeActivity;
import com.ld.module_mine.ui.MineFragment;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.support.WebSupportDialogTest;
import standin.AppService;
import standin.StandInServer;
import standin.WebService;

/** The update check: Home's automatic one at start, and the Mine tab's "版本检测". */
@RunWith(RobolectricTestRunner.class)
public class WebUpdateTest {
    private StandInServer server;
    private Application app;
    private ActivityController<HomeActivity> controller;
    private HomeActivity host;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        Utils.init(app);
        server = StandInServer.start();
        AppInitializer.INSTANCE.initOnce(app);
        // the automatic check runs once per process; each test here plays a fresh start
        UpdateCheckState.autoChecked = false;
    }

    @After
    public void tearDown() {
        controller.destroy();
        server.stop();
    }

    private void startHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        host = controller.get();
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void forcedUpdateDownloadsThenAsksToInstall() {
        byte[] apk = new byte[200_000];
        WebService.put("files/ldclaw-1.2.0.apk", "application/vnd.android.package-archive", apk);
        Map<String, Object> info = new HashMap<>();
        info.put("versionName", "1.2.0");
        info.put("versionCode", 2);
        info.put("updateContent", "修复已知问题");
        info.put("updateType", "force");
        info.put("downloadUrl", server.url() + "files/ldclaw-1.2.0.apk");
        AppService.setUpdateInfo(info);

        startHome();
        WebSupportDialogTest.await(() -> dialog("UpdateDialogFragment") != null);
        DialogFragment update = dialog("UpdateDialogFragment");
        View view = update.requireView();
        assertEquals(app.getString(R.string.update_title, "1.2.0"), ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tv_later).getVisibility());
        assertFalse(update.isCancelable());

        view.findViewById(R.id.tv_update).performClick();
        String install = app.getString(R.string.update_install);
        WebSupportDialogTest.await(() -> dialog("DownloadDialogFragment") != null && install.equals(
                ((TextView) dialog("DownloadDialogFragment").requireView().findViewById(R.id.tv_action)).getText().toString()));
        View download = dialog("DownloadDialogFragment").requireView();
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.progress_bar)).getProgress());
        assertEquals(apk.length, new File(app.getCacheDir(), "update/ldclaw-2.apk").length());
        // no "install unknown apps" permission yet: the system settings are asked for it
        Intent ask = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        // back without it: the settings don't open again by themselves; the dialog's button asks again
        controller.pause().resume();
        assertNull(shadowOf(host).getNextStartedActivity());
        download.findViewById(R.id.tv_action).performClick();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(host).getNextStartedActivity().getAction());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        controller.pause().resume();
        Intent installer = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://cn.ld.ldclaw.update.fileprovider/update/ldclaw-2.apk", installer.getDataString());
    }

    @Test
    public void mineTabCheckWithoutUpdateSaysSo_homeStartStaysQuiet() {
        AppService.setUpdateInfo(null);
        startHome();
        AppUpdateViewModel homeCheck = new ViewModelProvider(host).get(AppUpdateViewModel.class);
        WebSupportDialogTest.await(() -> homeCheck.getCheckUpdateLiveData().getValue() != null);
        assertNull(ShadowToast.getLatestToast());

        host.getBinding().tabMine.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) host.getSupportFragmentManager().findFragmentByTag("/fragment_mine/main");
        mine.getBinding().llVersionDetection.performClick();
        WebSupportDialogTest.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.update_latest), WebSupportDialogTest.toastText());
        assertNull(dialog("UpdateDialogFragment"));
        assertNull(mine.getChildFragmentManager().findFragmentByTag("UpdateDialogFragment"));
    }
}
