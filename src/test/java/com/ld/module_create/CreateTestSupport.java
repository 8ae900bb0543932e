/*
 * Holds the setup every create-area test shares and the helpers they use to drive the UI under
 * Robolectric. start must run first in a test. It points ARouter at this test's Application and
 * registers the create route group plus a degrade service that records lost navigations into
 * LOST_ROUTES. It then seeds plans, signs u1 in and sets the support config; stop clears the
 * session and stops the server. The other helpers read results back: opened checks where a
 * navigation went, toast reads the latest toast, and waitUntil pumps the main looper while
 * background work answers.
 */
package com.ld.module_create;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$module_create;
import com.blankj.utilcode.util.Utils;
import com.ld.module_create.ui.flow.CreateFlowActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import account.UserSession;
import app.bootstrap.AppInitializer;
import standin.AppService;
import standin.CreateStandIn;
import standin.StandInServer;

/** What the create-area tests share: the stand-in seeded with two plans and a signed-in user. */
public final class CreateTestSupport {
    /** This test's application (each Robolectric test has its own). */
    public static Application APP;

    /** Navigations to routes that are not in this build yet (their pages are other areas'). */
    public static final List<Postcard> LOST_ROUTES = new ArrayList<>();

    private CreateTestSupport() {
    }

    /** ARouter's degrade service: it records each navigation whose route is not in the build. */
    public static final class RecordLost implements DegradeService {
        @Override
        public void onLost(android.content.Context context, Postcard postcard) {
            // ARouter calls this instead of navigating when a path has no route; opened reads
            // these postcards back.
            LOST_ROUTES.add(postcard);
        }

        @Override
        public void init(android.content.Context context) {
        }
    }

    /** Starts the stand-in, the app's init, two plans (30 and 7 days), user u1 signed in, WeChat pay allowed. */
    public static void start(boolean wechatAllowed) {
        // Every later step reads APP, so it is set first.
        APP = ApplicationProvider.getApplicationContext();
        StandInServer.start();
        Utils.init(APP);
        // Sets the shadow package's versionName to "1.0.0" before AppInitializer runs, so init
        // sees a version.
        shadowOf(APP.getPackageManager()).getInternalMutablePackageInfo(APP.getPackageName()).versionName = "1.0.0";
        AppInitializer.INSTANCE.initOnce(APP);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$module_create());
        // ARouter finds a provider by its interface name in providersIndex and then by its path in
        // routes, so the degrade service goes into both tables.
        RouteMeta degrade = RouteMeta.build(RouteType.PROVIDER, RecordLost.class, "/test/degrade", "test", null, -1, Integer.MIN_VALUE);
        warehouse("providersIndex").put(DegradeService.class.getName(), degrade);
        warehouse("routes").put("/test/degrade", degrade);
        // LOST_ROUTES is static, so it is cleared here to drop navigations recorded by an earlier
        // test.
        LOST_ROUTES.clear();
        // ARouter's own services (the interceptor service activity routes go through) live in its
        // arouterapi root, which its dex scan would have found on a device
        ARouter.getInstance().addRouteGroup(new com.alibaba.android.arouter.routes.ARouter$$Group$$arouter());
        // ARouter is initialized once per JVM; each Robolectric test has its own Application
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            java.lang.reflect.Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, APP);
            java.lang.reflect.Field f = router.getDeclaredField("interceptorService");
            f.setAccessible(true);
            // The interceptor service is built only while the static field is still empty, so it
            // is created once per JVM and reused by later tests.
            if (f.get(null) == null) f.set(null, ARouter.getInstance().build("/arouter/service/interceptor").navigation());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Plan 1 at 9900 for 720 and plan 2 at 2990 for 168 are what the purchase tests expect as
        // 30 days at ￥99 and 7 days at 29.9.
        CreateStandIn.addPlan(1, "月卡", 9900, 720, 0);
        CreateStandIn.addPlan(2, "周卡", 2990, 168, 0);
        // The user is signed in on the server side and in the app's UserSession, so both agree on
        // u1.
        AppService.signIn("u1", "tok1");
        UserSession.getInstance().saveSession("u1", "tok1");
        Map<String, Object> config = new HashMap<>();
        config.put("androidPrice", "低至 ￥3.3/天");
        // The flag decides whether the purchase page lists WeChat pay next to Alipay.
        config.put("showWechatPay", wechatAllowed);
        AppService.setSupportConfig(config);
    }

    /**
     * The extras of the navigation to path: the page it started, or, while that route's area is
     * not in the build yet, the navigation ARouter reported lost.
     */
    public static android.os.Bundle opened(String path) {
        // A postcard recorded by RecordLost answers first, with the extras that navigation
        // carried.
        for (Postcard p : LOST_ROUTES) {
            if (p.getPath().equals(path)) return p.getExtras();
        }
        // Otherwise the route's destination class is filled in from ARouter's tables and compared
        // with the next started activity. That activity is consumed, and one must have been
        // started.
        Postcard route = ARouter.getInstance().build(path);
        com.alibaba.android.arouter.core.LogisticsCenter.completion(route);
        Intent started = shadowOf(APP).getNextStartedActivity();
        org.junit.Assert.assertEquals(route.getDestination().getName(), started.getComponent().getClassName());
        return started.getExtras();
    }

    /** The text of the latest toast (utilcodex's ToastUtils puts it in a view of its own; a plain toast has none). */
    public static String toast() {
        // A toast made by utilcodex's ToastUtils has its own view and is read through
        // android.R.id.message. A plain toast has no view, so its text comes from ShadowToast.
        // With no toast at all the result is null.
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t != null && t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return t == null ? null : ((android.widget.TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** One of ARouter's package-private route tables. */
    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> warehouse(String table) {
        try {
            // Reads a static field of ARouter's Warehouse by name; a wrong table name surfaces as
            // IllegalStateException.
            java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(table);
            f.setAccessible(true);
            return (Map<String, RouteMeta>) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void stop() {
        // Clearing the session first leaves the next test signed out until its own start.
        UserSession.getInstance().saveSession("", "");
        StandInServer.current().stop();
    }

    /** The flow activity on the purchase page, once its plan list has loaded. */
    public static CreateFlowActivity openPurchasePage() {
        Intent intent = new Intent(APP, CreateFlowActivity.class).putExtra("extra_route", "/module_create/flow/purchase_order");
        CreateFlowActivity a = Robolectric.buildActivity(CreateFlowActivity.class, intent).setup().get();
        // The plan list gets its adapter only after the plans load, so an adapter means the page
        // is ready.
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_plan)).getAdapter() != null);
        return a;
    }

    public static Fragment page(FragmentActivity a) {
        // The flow's current page is whatever fragment sits in R.id.container.
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper until done, letting the stand-in answer on the IO threads between steps. */
    public static void waitUntil(BooleanSupplier done) {
        // 600 steps of 50 ms advance the looper by up to 30 s of simulated time. The 15 ms real
        // sleeps give background threads up to 9 s to answer.
        waitUntil(done, Duration.ofMillis(50), 600);
    }

    public static void waitUntil(BooleanSupplier done, Duration step, int steps) {
        // The condition is checked before every step, so a condition that is already true costs no
        // wait. After the loop the looper is idled once more, and a condition still false fails
        // with "timed out".
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lays the list out and taps its row. */
    public static void tapRow(RecyclerView list, int position) {
        // Measuring at an exact width of 1000 and laying out at 1000 × 4000 makes the list bind
        // its rows; without it findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static WebView findWebView(View v) {
        // Searches the view tree depth first and returns the first WebView found, or null when
        // there is none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
