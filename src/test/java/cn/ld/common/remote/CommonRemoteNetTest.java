/*
 * Runs the network layer's four outcomes through AppUpdateViewModel.requestCheckForUpdates: a
 * refused session, an HTTP error, an unreadable body and an empty answer. check() builds a new
 * ViewModel, wires every CallbackHolder callback into the shared seen list and sends the request.
 * await() pumps the main looper until the first callback has filled seen. The single test changes
 * global state step by step: UserSession, AppHolder.account, the StandInServer.PROPERTY system
 * property and AppService's update info. It restores each one before the next step, so the order
 * of the steps matters.
 */
package cn.ld.common.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.UserSession;
import app.response.CallbackHolder;
import app.util.AppHolder;
import cn.ld.common.update.AppUpdateViewModel;
import kotlin.Unit;
import retrofit2.HttpException;
import standin.AppService;
import standin.StandInServer;

/** The network layer's error paths (failed code, HTTP error, parse error, no data), through the update check. */
@RunWith(RobolectricTestRunner.class)
public class CommonRemoteNetTest {
    /**
     * Filled by callbacks on the main looper and cleared by every check(); await returns only the
     * first entry.
     */
    private final List<Object> seen = new ArrayList<>();
    /**
     * A set-up (resumed) activity, so the observer added in check() is active and receives values.
     */
    private LifecycleOwner owner;

    @Before
    public void start() {
        // utilcodex's manifest provider does this on a device; the host has no manifest merge
        Utils.init(ApplicationProvider.<Application>getApplicationContext());
        StandInServer.start();
        UserSession.getInstance().saveSession("", "");
        owner = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    }

    @After
    public void stop() {
        StandInServer.current().stop();
    }

    @Test
    public void errorsReachTheirCallbacks() throws Exception {
        // a failed code: the session the app sends is one the server does not know
        List<String> loggedOut = new ArrayList<>();
        // Records each logout the app triggers for an expired session; the step expects exactly
        // one.
        AppHolder.account = new AppHolder.Account(() -> {
            loggedOut.add("token expired");
            return Unit.INSTANCE;
        });
        UserSession.getInstance().saveSession("u1", "stale");
        AppService.setUpdateInfo(update(2));
        check();
        // onFailed's code and message, joined by a space as in the lambda of check().
        assertEquals("401 登录已失效，请重新登录", await());
        assertEquals(1, loggedOut.size());
        // Restoring the session and clearing the account hook keeps the later steps from being
        // refused or logging out again.
        UserSession.getInstance().saveSession("", "");
        AppHolder.account = null;

        // an HTTP error: the server has no such path
        System.setProperty(StandInServer.PROPERTY, StandInServer.current().url() + "gone/");
        check();
        assertTrue(await() instanceof HttpException);
        System.setProperty(StandInServer.PROPERTY, StandInServer.current().url());

        // a parse error: a field the app can't read
        Map<String, Object> bad = update(2);
        // A string where a number is expected makes parsing fail, and that error arrives through
        // onError.
        bad.put("versionCode", "two");
        AppService.setUpdateInfo(bad);
        check();
        assertTrue(await() instanceof JsonParseException);

        // no data: the server offers no release
        AppService.setUpdateInfo(null);
        check();
        assertEquals("empty", await());
    }

    private AppUpdateViewModel check() {
        seen.clear();
        // A new ViewModel for every check, so a LiveData value left from an earlier step can't be
        // replayed to the new observer.
        AppUpdateViewModel viewModel = new AppUpdateViewModel();
        viewModel.getCheckUpdateLiveData().observeWith(owner, h -> {
            CallbackHolder holder = (CallbackHolder) h;
            holder.onSuccess = seen::add;
            holder.onEmpty = () -> seen.add("empty");
            holder.onError = seen::add;
            // Records only if nothing arrived first, so an earlier answer to the same request
            // stays at seen[0]; the && returns add's boolean.
            holder.onFailed = (code, msg) -> seen.isEmpty() && seen.add(code + " " + msg);
            return Unit.INSTANCE;
        });
        viewModel.requestCheckForUpdates();
        return viewModel;
    }

    /**
     * A "normal" release with the given version code; its download URL is never fetched in this
     * test.
     */
    private static Map<String, Object> update(int versionCode) {
        Map<String, Object> info = new HashMap<>();
        info.put("versionName", "1.1.0");
        info.put("versionCode", versionCode);
        info.put("updateContent", "fixes");
        info.put("updateType", "normal");
        info.put("downloadUrl", "http://127.0.0.1/app.apk");
        return info;
    }

    /** Runs the main looper until the first callback has fired, and returns what it was given. */
    private Object await() throws Exception {
        // At most 2000 rounds of 10 ms, about 20 seconds, before the assertion fails with "no
        // answer".
        for (int i = 0; i < 2000 && seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("no answer", seen.isEmpty());
        return seen.get(0);
    }
}
