/*
 * Drives the about screen under Robolectric with StandInServer running. After the activity is set
 * up, the test checks the title bar and the version label. It then clicks each agreement row and
 * reads the WebActivity intent that the row started. Last, it clicks the update check and waits
 * for the toast produced by the server's answer. The server is started before the test and stopped
 * after it, so the update request always has something to answer it.
 */
package com.ld.module_mine.ui;

import static com.ld.module_mine.ui.MineTestSupport.await;
import static com.ld.module_mine.ui.MineTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import com.ld.web.ui.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import databinding.ActivityAboutLdclawBinding;
import standin.StandInServer;

/** About: the version, the two agreements and the manual update check. */
@RunWith(RobolectricTestRunner.class)
public class AboutLdClawTest {
    private Application app;

    @Before
    public void start() throws Exception {
        app = MineTestSupport.startApp();
        StandInServer.start();
    }

    @After
    public void stop() {
        StandInServer.current().stop();
    }

    @Test
    public void showsTheVersionOpensTheAgreementsAndChecksForAnUpdate() {
        AboutLdClawActivity about = Robolectric.buildActivity(AboutLdClawActivity.class).setup().get();
        ActivityAboutLdclawBinding binding = about.getBinding();
        assertEquals("关于我们", binding.titleBar.binding.titleView.getText().toString());
        assertEquals("返回", binding.titleBar.binding.leftIcon.getContentDescription());
        assertEquals("v1.0.0", binding.versionText.getText().toString());

        binding.userAgreementItem.performClick();
        // getNextStartedActivity pops the oldest started intent. Each click's intent is therefore
        // read before the next click, or the two agreement intents would be mixed up.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("skip_key_page_title"));
        assertEquals("https://www.product-site.example/xieyi/user_agreement.html", page.getStringExtra("skip_key_web_url"));
        binding.privacyPolicyItem.performClick();
        assertEquals("隐私政策", shadowOf(app).getNextStartedActivity().getStringExtra("skip_key_page_title"));

        binding.checkUpdateItem.performClick();
        // The update check answers asynchronously, so the test runs the main looper until a toast
        // exists rather than reading it right after the click.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("当前已是最新版本", toastText());
    }
}
