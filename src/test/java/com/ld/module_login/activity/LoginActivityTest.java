/*
 * Checks that the "/module_login/login" route opens LoginActivity and that its bottom choices and
 * agreement links lead to the right pages. setUp starts the server, runs app init, then resets and
 * initialises the account SDK through SdkTestSupport, in that order. Each step's result is read as
 * the next started intent, after the main looper has been idled.
 */
package com.ld.module_login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ld.module_login.R;
import com.ld.sdk.account.SdkTestSupport;
import com.ld.web.ui.WebActivity;

import databinding.ActivityLoginBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.bootstrap.AppInitializer;
import standin.StandInServer;

/** The login page: opened by its route, its choices, phone login and the agreement links. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        AppInitializer.INSTANCE.initOnce(app);
        SdkTestSupport.newProcess();
        SdkTestSupport.init();
    }

    @After
    public void tearDown() {
        StandInServer.current().stop();
    }

    private Intent nextStarted() {
        // Idling first lets posted work, such as ARouter's navigation, start its activity before
        // the intent is taken; getNextStartedActivity consumes it.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theRouteOpensTheChoicesAndPhoneLoginAndTheAgreementLinksLeadOn() {
        ARouter.getInstance().build("/module_login/login").navigation();
        Intent opened = nextStarted();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        // The page is built from the exact intent the route produced, so that intent's extras
        // reach the activity.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        ActivityLoginBinding binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.layoutBottom.btnPhoneLogin.getVisibility());
        assertEquals(View.VISIBLE, binding.layoutBottom.btnWechatLogin.getVisibility());
        assertEquals(View.VISIBLE, binding.layoutBottom.btnQQLogin.getVisibility());
        // Compares the resources the two drawables came from: the agreement check starts in the
        // checked light state.
        assertEquals(shadowOf(activity.getDrawable(R.drawable.agreement_checked_light)).getCreatedFromResId(),
                shadowOf(binding.layoutBottom.ivAgreementCheck.getDrawable()).getCreatedFromResId());

        binding.layoutBottom.btnPhoneLogin.performClick();
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        binding.layoutBottom.tvPrivacyPolicy.performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://agreement.example/xieyi/privacy_policy.html", web.getStringExtra("skip_key_web_url"));
        binding.layoutBottom.tvUserAgreement.performClick();
        // For the user agreement the test only checks that some URL is passed.
        assertNotNull(nextStarted().getStringExtra("skip_key_web_url"));
    }
}
