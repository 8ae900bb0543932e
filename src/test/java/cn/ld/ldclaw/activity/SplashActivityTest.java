/*
 * Checks SplashActivity's first run. A non-cancelable PrivacyDialogFragment blocks until the user
 * agrees. Agreeing sets KEY_PRIVACY_AGREE in the "SpUtil" preferences, initialises the app, starts
 * Home and finishes Splash. agreed() reads the flag straight from SharedPreferences, so the result
 * doesn't depend on any copy held in memory. The tests also cover a recreated screen, the exit
 * button, the two agreement links and a returning user who skips the dialog.
 */
package cn.ld.ldclaw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.dialog.PrivacyDialogFragment;

import cn.ld.ldclaw.R;

import com.bumptech.glide.SpUtil;
import com.ld.web.ui.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import prefs.PreferenceStore;
import standin.StandInServer;

/** The start: privacy consent on a first launch, then Home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        SpUtil.preferences = null; // the holder is process-wide; each test starts a fresh app
        StandInServer.start();
    }

    @After
    public void tearDown() {
        StandInServer.current().stop();
    }

    /**
     * False when the key was never written, which is the state every test starts in unless it
     * writes the flag itself.
     */
    private static boolean agreed() {
        return ApplicationProvider.getApplicationContext().getSharedPreferences("SpUtil", Context.MODE_PRIVATE)
                .getBoolean("KEY_PRIVACY_AGREE", false);
    }

    /**
     * Idling commits the dialog's fragment transaction, so dialog() can find it by its tag.
     */
    private static SplashActivity launch() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static PrivacyDialogFragment dialog(SplashActivity splash) {
        return (PrivacyDialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment");
    }

    @Test
    public void firstLaunchShowsPrivacyDialogThatAgreeingLeavesForHome() {
        SplashActivity splash = launch();
        PrivacyDialogFragment dialog = dialog(splash);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(dialog.isCancelable());
        // Before consent, Splash must not move on to any other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.requireView().findViewById(R.id.privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(agreed());
        assertNotNull(PreferenceStore.getInstance().mmkv); // AppInitializer ran
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theDialogStillAnswersAfterTheScreenIsRecreated() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation builds a new activity and restores the dialog from saved state. The agree
        // button on the restored dialog must still act on the new activity, which controller.get()
        // now returns.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        SplashActivity splash = controller.get();
        dialog(splash).requireView().findViewById(R.id.privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreed());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitClosesTheApp() {
        SplashActivity splash = launch();
        dialog(splash).requireView().findViewById(R.id.privacy_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertFalse(agreed());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenWebPagesBeforeConsent() {
        SplashActivity splash = launch();
        TextView content = dialog(splash).requireView().findViewById(R.id.privacy_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links, in text order: the user agreement first, then the privacy policy.
        assertEquals(2, links.length);

        // Calling onClick directly stands in for a touch on the link text.
        links[0].onClick(content);
        Intent userAgreement = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), userAgreement.getComponent().getClassName());
        assertEquals("用户协议", userAgreement.getStringExtra("skip_key_page_title"));
        assertEquals("https://www.app.example/xieyi/user_agreement.html", userAgreement.getStringExtra("skip_key_web_url"));

        links[1].onClick(content);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("skip_key_page_title"));
        // Opening the links neither counts as consent nor closes Splash.
        assertFalse(agreed());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void returningUserGoesStraightHome() {
        // commit() writes synchronously, so the flag is already stored when Splash reads it during
        // launch.
        ApplicationProvider.getApplicationContext().getSharedPreferences("SpUtil", Context.MODE_PRIVATE)
                .edit().putBoolean("KEY_PRIVACY_AGREE", true).commit();
        SplashActivity splash = launch();
        assertNull(dialog(splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
