/*
 * Robolectric tests of SupportDialogFragment. Each test sets the support config on AppService,
 * shows the dialog in a fresh FragmentActivity and uses await to wait for its asynchronous
 * loading. StandInServer serves the QR image, and the tests check the message, the image, the QQ
 * group join intent, and the toasts for missing QQ, missing config and an empty group key.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import cn.ld.ldclaw.R;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.AppService;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebSupportDialogTest {
    private StandInServer server;
    private Application app;
    private FragmentActivity host;

    @Before
    public void setUp() {
        // Utils.init gives the utilcode library the application before any code using it runs;
        // every test gets a new server and a new host activity.
        app = ApplicationProvider.getApplicationContext();
        Utils.init(app);
        server = StandInServer.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server after each test, so the next setUp starts a fresh one.
        server.stop();
    }

    public static void await(BooleanSupplier done) {
        // Polls at most 2000 times, idling the main looper and sleeping 10 ms each round, so it
        // gives up after about 20 s of sleep and then fails the final assertion.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    public static String toastText() {
        // Reads the message TextView of the latest toast, and throws if no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private SupportDialogFragment open(Map<String, Object> config) {
        // The config is set before show, so the dialog's first load already sees it.
        AppService.setSupportConfig(config);
        SupportDialogFragment dialog = new SupportDialogFragment();
        dialog.show(host.getSupportFragmentManager());
        // Idling runs the show transaction, so requireView works right away.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static Map<String, Object> config(String key, String qrcode) {
        Map<String, Object> config = new HashMap<>();
        config.put("appQQGroupKey", key);
        config.put("qrcode", qrcode);
        return config;
    }

    @Test
    public void showsMessageAndQrFromConfig_joinOpensTheQqGroup() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        // qrcode points at a file on the server, so the image is fetched over it.
        SupportDialogFragment dialog = open(config("g-123", server.url() + "files/qrcode.png"));
        // Waits until the config has arrived with its group key set.
        await(() -> dialog.supportConfig != null && "g-123".equals(dialog.supportConfig.getAppQQGroupKey()));

        TextView message = dialog.requireView().findViewById(R.id.tv_message);
        assertEquals(app.getString(R.string.support_message), message.getText().toString());
        ImageView qrcode = dialog.requireView().findViewById(R.id.iv_qrcode);
        // loaded from the stand-in: the image fitted to the view, not the small default logo Glide shows meanwhile
        int logoWidth = app.getDrawable(R.mipmap.ic_default_logo).getIntrinsicWidth();
        await(() -> qrcode.getDrawable() != null && qrcode.getDrawable().getIntrinsicWidth() > logoWidth);

        dialog.requireView().findViewById(R.id.tv_join).performClick();
        // The join tap starts an activity whose data is a QQ URI ending with the URL-encoded group
        // key g-123.
        Intent join = shadowOf(host).getNextStartedActivity();
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr"
                + "%3Ffrom%3Dapp%26p%3Dandroid%26k%3Dg-123", join.getDataString());
        // After an idle, the dialog is no longer added, so joining closes it.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void joinTellsWhyItCannotOpenTheGroup() {
        // No QQ package is installed in this test, so join shows the not-installed toast and the
        // dialog stays open.
        SupportDialogFragment noQq = open(config("g-123", ""));
        await(() -> noQq.supportConfig != null && "g-123".equals(noQq.supportConfig.getAppQQGroupKey()));
        noQq.requireView().findViewById(R.id.tv_join).performClick();
        assertEquals(app.getString(R.string.support_qq_not_installed), toastText());
        assertTrue(noQq.isAdded());
        // Dismissed before the second dialog, so only one dialog is shown at a time.
        noQq.dismissDialog();

        // With a null config the dialog shows the config-empty toast, yet it still holds a
        // non-null supportConfig, and join then reports an empty group key.
        SupportDialogFragment noConfig = open(null);
        await(() -> ShadowToast.getLatestToast() != null
                && app.getString(R.string.support_config_empty).equals(toastText()));
        assertNotNull(noConfig.supportConfig);
        noConfig.requireView().findViewById(R.id.tv_join).performClick();
        assertEquals(app.getString(R.string.support_group_key_empty), toastText());
    }
}
