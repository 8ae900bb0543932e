/*
 * Robolectric tests of the web screens served by a StandInServer. They cover WebActivity opened by
 * explicit intent and by ARouter route, its JavaScript bridges, and the news tab hosting a
 * WebViewFragment. ShadowWebView stands in for a real page: the tests read the last loaded URL,
 * drive the chrome client's progress, set the back-history flag, and call the registered
 * JavaScript interfaces directly rather than from script. The server is started before
 * AppInitializer.initOnce in setUp and stopped after every test.
 */
package com.ld.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import cn.ld.ldclaw.activity.HomeActivity;
import androidx.test.core.app.ApplicationProvider;

import app.ui.PayJsBridge;
import app.ui.WebJsBridge;

import app.bootstrap.AppInitializer;

import cn.ld.ldclaw.R;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * The pages are expected to load this address with its host replaced by the server's base. For
     * example, this one becomes server.url() + "xieyi/user_agreement.html".
     */
    private static final String AGREEMENT = "https://www.app.example/xieyi/user_agreement.html";
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        AppInitializer.INSTANCE.initOnce(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The page's WebView is not looked up by its own id but taken as child 0 of web_container, so
     * a different child order in that container breaks every lookup here.
     */
    private static WebView pageOf(View root) {
        return (WebView) ((ViewGroup) root.findViewById(R.id.web_container)).getChildAt(0);
    }

    @Test
    public void explicitIntentShowsTitlePageAndProgress_backGoesBackThenCloses() {
        Intent intent = new Intent(app, WebActivity.class)
                .putExtra("skip_key_page_title", "用户协议")
                .putExtra("skip_key_web_url", AGREEMENT);
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity activity = controller.get();

        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        WebView page = pageOf(activity.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(page);
        assertEquals(server.url() + "xieyi/user_agreement.html", shadow.getLastLoadedUrl());

        View progress = activity.findViewById(R.id.progress_bar);
        // The chrome client is called by hand because nothing really loads. Progress 40 must show
        // the bar and 100 must hide it.
        shadow.getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // With history present, the title back button must call goBack exactly once and leave the
        // activity running.
        shadow.setCanGoBack(true);
        activity.findViewById(R.id.title_back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // With no history, system back must finish the activity.
        shadow.setCanGoBack(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void routeOpensWebActivityWithTitleAndUrl() {
        // The same extra keys go through the /module_web/web route. Navigating from the
        // Application records the start on shadowOf(app), which is read just below.
        ARouter.getInstance().build("/module_web/web")
                .withString("skip_key_page_title", "绑定教程")
                .withString("skip_key_web_url", AGREEMENT)
                .navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());

        // The recorded intent is replayed into a new activity to prove that the route carried both
        // extras.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        assertEquals("绑定教程", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(server.url() + "xieyi/user_agreement.html",
                shadowOf(pageOf(activity.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /** utilcodex's ToastUtils puts its text in a view of its own. */
    static String toastText() {
        // Finds the message TextView inside the latest toast's view. If no toast was shown,
        // getLatestToast gives null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private WebActivity open(String url) {
        Intent intent = new Intent(app, WebActivity.class).putExtra("skip_key_web_url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * Gives the object the page registered under this JavaScript name, or null if none was
     * registered.
     */
    private static Object bridge(WebActivity activity, String name) {
        return shadowOf(pageOf(activity.getWindow().getDecorView())).getJavascriptInterface(name);
    }

    @Test
    public void jsBridgesActOnTheirScreen() {
        // loginSuccess must set result code 100101 with uid and token extras and finish the
        // screen.
        WebActivity login = open(AGREEMENT);
        ((WebJsBridge) bridge(login, "androidBridge")).loginSuccess("u1", "t1");
        assertEquals(100101, shadowOf(login).getResultCode());
        assertEquals("u1", shadowOf(login).getResultIntent().getStringExtra("uid"));
        assertEquals("t1", shadowOf(login).getResultIntent().getStringExtra("token"));
        assertTrue(login.isFinishing());

        WebActivity password = open(AGREEMENT);
        ((WebJsBridge) bridge(password, "androidBridge")).changePwd();
        // The main looper is idled after changePwd so that its posted work (result 10121 and the
        // toast) has run before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals(10121, shadowOf(password).getResultCode());
        assertEquals("请重新登录", toastText());
        assertTrue(password.isFinishing());

        WebActivity links = open(AGREEMENT);
        WebJsBridge bridge = (WebJsBridge) bridge(links, "androidBridge");
        assertEquals(-1, bridge.ping("127.0.0.1"));
        // An external link must start an ACTION_VIEW intent with the same URL and keep the page
        // open. After that, goBack with no history must finish it.
        bridge.route("https://www.app-site.example/web/news");
        Intent view = shadowOf(links).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.app-site.example/web/news", view.getDataString());
        assertFalse(links.isFinishing());
        bridge.goBack();
        assertTrue(links.isFinishing());

        // Each bridge call gets its own activity, because a bridge that finishes its screen leaves
        // nothing to test the next call on. paySuccess on androidBridge and payState(1) on
        // androidSdk must both finish.
        WebActivity paid = open(AGREEMENT);
        ((WebJsBridge) bridge(paid, "androidBridge")).paySuccess("order", "ok");
        assertTrue(paid.isFinishing());
        WebActivity payPage = open(AGREEMENT);
        ((PayJsBridge) bridge(payPage, "androidSdk")).payState(1);
        assertTrue(payPage.isFinishing());
    }

    @Test
    public void newsTabHostsTheNewsPage_refreshReloadsIt() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().getBinding().tabNews.performClick();
        // Tab switches commit fragments asynchronously, so the looper is idled before the fragment
        // is looked up by its route tag.
        ShadowLooper.idleMainLooper();
        Fragment news = home.get().getSupportFragmentManager().findFragmentByTag("/fragment_news/main");

        Fragment page = news.getChildFragmentManager().findFragmentById(R.id.news_container);
        assertTrue(page instanceof WebViewFragment);
        // The news page is the server base plus web/news?fromAndroid=1.
        assertEquals(server.url() + "web/news?fromAndroid=1", shadowOf(pageOf(page.requireView())).getLastLoadedUrl());

        // Refresh must replace the child fragment with a new instance (hence assertNotSame) that
        // loads the same URL again.
        news.requireView().findViewById(R.id.tv_refresh).performClick();
        ShadowLooper.idleMainLooper();
        Fragment reloaded = news.getChildFragmentManager().findFragmentById(R.id.news_container);
        assertNotSame(page, reloaded);
        assertEquals(server.url() + "web/news?fromAndroid=1", shadowOf(pageOf(reloaded.requireView())).getLastLoadedUrl());
        home.destroy();
    }
}
