/*
 * Decides on each launch whether to go straight to the home screen or to ask for privacy consent
 * first. The consent flag lives in a shared-preferences file held in SpUtil's static field. When
 * the flag is set, initView calls enterHome, which runs app initialization, starts HomeActivity
 * and finishes. Otherwise a privacy dialog is shown. Its callbacks either store the flag and enter
 * home, close the task, or open one of two agreement pages in WebActivity.
 */
package cn.ld.ldclaw.activity;

import kotlin.Unit;

import app.bootstrap.AppInitializer;
import app.bootstrap.SplashBindingFactory;
import app.databinding.ActivitySplashBinding;
import app.dialog.PrivacyDialogFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.ld.common.arch.ViewBindingActivity;
import cn.ld.ldclaw.viewmodel.HomeViewModel;

import com.bumptech.glide.SpUtil;
import com.ld.web.ui.WebActivity;

public final class SplashActivity extends ViewBindingActivity<HomeViewModel, ActivitySplashBinding> {

    public SplashActivity() {
        // The inflater from SplashBindingFactory is handed to the base class, which builds the
        // ActivitySplashBinding.
        super(SplashBindingFactory.INFLATER);
    }

    /**
     * 进入主页：先执行应用初始化，然后 startActivity(HomeActivity) + finish。
     */
    private void enterHome() {
        // Initialization runs before HomeActivity is started, on both the already-agreed path and
        // the just-agreed path.
        AppInitializer.INSTANCE.initOnce(getApplication());
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the home screen
        // does not return here.
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The static preferences field may still be null this early. It is filled with the private
        // (mode 0) "SpUtil" file, and agreePrivacy repeats the same check.
        if (SpUtil.preferences == null) {
            SpUtil.preferences = getSharedPreferences("SpUtil", 0);
        }

        // 已同意隐私政策时直接进入主页，不弹任何对话框
        if (SpUtil.preferences.getBoolean("KEY_PRIVACY_AGREE", false)) {
            enterHome();
            // Returning here skips the dialog entirely.
            return;
        }

        // 未同意隐私 → 弹窗
        showPrivacyDialog();
    }

    private void showPrivacyDialog() {
        // The fragment manager keeps a shown dialog across activity recreation. Looking it up by
        // tag lets a restored dialog be reused instead of stacking a second one.
        final String dialogTag = PrivacyDialogFragment.class.getSimpleName();
        PrivacyDialogFragment dialog =
                (PrivacyDialogFragment) getSupportFragmentManager().findFragmentByTag(dialogTag);
        final boolean alreadyShown = dialog != null; // 已在显示，不重复弹出
        if (!alreadyShown) {
            dialog = new PrivacyDialogFragment();
        }
        // The callbacks are rebound even for a found dialog, so a dialog restored after recreation
        // calls into this activity instance.
        dialog.onAgree = this::agreePrivacy;
        dialog.onExit = this::exitApp;
        dialog.onUserAgreement = this::openUserAgreement;
        dialog.onPrivacyPolicy = this::openPrivacyPolicy;
        if (!alreadyShown) {
            dialog.show(getSupportFragmentManager());
        }
    }

    /**
     * The callbacks return kotlin.Unit, so each handler ends by returning Unit.INSTANCE.
     */
    private Unit agreePrivacy() {
        if (SpUtil.preferences == null) {
            SpUtil.preferences = getSharedPreferences("SpUtil", 0);
        }
        SharedPreferences.Editor editor = SpUtil.preferences.edit();
        editor.putBoolean("KEY_PRIVACY_AGREE", true);
        // commit writes synchronously, so the flag is stored before the home screen starts.
        editor.commit();
        enterHome();
        return Unit.INSTANCE;
    }

    private Unit exitApp() {
        // finishAffinity finishes this activity together with the activities below it in the task
        // that share its affinity.
        finishAffinity();
        return Unit.INSTANCE;
    }

    private Unit openUserAgreement() {
        openWebPage("用户协议", "https://www.app.example/xieyi/user_agreement.html");
        return Unit.INSTANCE;
    }

    private Unit openPrivacyPolicy() {
        openWebPage("隐私政策", "https://www.app.example/xieyi/privacy_policy.html");
        return Unit.INSTANCE;
    }

    private void openWebPage(String title, String urlString) {
        Intent intent = new Intent(this, WebActivity.class);
        // The page title and URL are passed as string extras under fixed keys.
        intent.putExtra("skip_key_page_title", title);
        intent.putExtra("skip_key_web_url", urlString);
        startActivity(intent);
    }
}
