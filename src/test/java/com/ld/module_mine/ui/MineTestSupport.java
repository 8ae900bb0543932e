/*
 * Static helpers shared by the Mine tests. startApp prepares the Application and routing for each
 * test. login runs a real SMS login through the account SDK against AccountService and copies the
 * session into UserSession. toastText and text read TextViews, and row lays a RecyclerView out so
 * its holders exist. await is the common wait: it polls the main looper until a condition holds,
 * because the server answers on its own thread and one looper idle is not enough.
 */
package com.ld.module_mine.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.Utils;

import app.bootstrap.AppInitializer;

import com.ld.sdk.account.CZLoginPayMgr;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.SdkTestSupport;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.entry.VerifyCodeType;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import account.UserSession;
import standin.AccountService;

import org.robolectric.shadows.ShadowToast;

/** What the Mine tests share: waiting for the stand-in, reading toasts and list rows. */
final class MineTestSupport {
    private MineTestSupport() {
    }

    /**
     * The app's start for a test: utilcodex and the one-time init (ARouter and its routes). ARouter
     * is initialized once per JVM but Robolectric gives each test a new Application, so ARouter is
     * pointed at this one.
     */
    static Application startApp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Utils.init(app);
        AppInitializer.INSTANCE.initOnce(app);
        SdkTestSupport.newProcess(); // the tests init the SDK with their own app key
        SdkTestSupport.pointARouterAt(app);
        return app;
    }

    /** Logs a phone in through the account SDK and the stand-in, as the login page does. */
    static Session login(String phone) {
        SdkTestSupport.init();
        // The send-code callback is ignored. Instead, the method waits until AccountService has
        // recorded a login code for this phone, and that code goes to phoneLogin.
        AccountApiImpl.getInstance().waitCode(phone, VerifyCodeType.TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS, (code, desc) -> { });
        SdkTestSupport.waitUntil(() -> AccountService.smsCode("login", phone) != null);
        Session[] session = new Session[1];
        // The callback stores the session in a one-element array so waitUntil can see when it
        // arrives.
        CZLoginPayMgr.getInstance().phoneLogin(phone, AccountService.smsCode("login", phone), (code, desc, s) -> session[0] = s);
        SdkTestSupport.waitUntil(() -> session[0] != null);
        // Copying sessionId and sign into UserSession makes app code that reads UserSession see
        // the login.
        UserSession.getInstance().saveSession(session[0].sessionId, session[0].sign);
        return session[0];
    }

    /** utilcodex's ToastUtils puts its text in a view of its own. */
    static String toastText() {
        // This throws if no toast has been shown, so callers await a toast first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // RecyclerView creates no view holders without a measure and layout pass, and
        // findViewHolderForAdapterPosition would return null. A fixed 1080 by 1920 size gives the
        // rows room to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs the main looper, its clock moving on (the list's refresh is animated), until the
     * condition holds (the stand-in answers on its own thread).
     */
    static void await(BooleanSupplier condition) {
        // At most 1000 rounds of 100 ms looper time plus a 10 ms real sleep each: about 100
        // seconds of looper time and at least 10 seconds of wall time before the timeout.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                // let the refresh layout's finishing animation end, or its next refresh is ignored
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                return;
            }
            try {
                // The real sleep gives the server's thread time to answer, because advancing the
                // looper's clock does not wait for other threads.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
