/*
 * Handles clicks on the login and purchase screens that need no captured state: kind alone decides
 * whether the click goes to a static handler of LoginActivity, PhoneLoginActivity or
 * PurchaseOrderFragment, or opens an agreement page in the web module. Nothing else is held, so
 * one instance can serve every view that needs the same kind.
 */
package app.order;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.ld.module_create.ui.flow.PurchaseOrderFragment;
import com.ld.module_login.activity.LoginActivity;
import com.ld.module_login.activity.PhoneLoginActivity;

public final class NavigationClickListener implements View.OnClickListener {

    // Selects which click action runs
    public final int kind;

    public NavigationClickListener(int kind) {
        this.kind = kind;
    }

    private final void ignoreClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 5 pass the clicked view straight on and do nothing else.
                PurchaseOrderFragment.openServiceAgreement(view);
                return;
            case 1:
                LoginActivity.onPhoneLoginClick(view);
                return;
            case 2:
                LoginActivity.onPrivacyPolicyClick(view);
                return;
            case 3:
                LoginActivity.onUserAgreementClick(view);
                return;
            case 4:
                PhoneLoginActivity.onPrivacyPolicyClicked(view);
                return;
            case 5:
                PhoneLoginActivity.onUserAgreementClicked(view);
                return;
            // Kinds 6 to 8 open the web page only while there is a top activity. Without one the
            // click does nothing.
            case 6:
                // The top activity is only tested for presence; the navigation call itself does
                // not use it.
                if (ActivityUtils.getTopActivity() != null) {
                    ARouter navigator = ARouter.getInstance();
                    navigator.getClass();
                    // Opens the /module_web/web route, passing the page title and page address as
                    // the skip_key_page_title and skip_key_web_url string extras; kinds 7 and 8
                    // differ only in those two values.
                    ARouter.getInstance().build("/module_web/web").withString("skip_key_page_title", "用户协议").withString("skip_key_web_url", "https://www.app.example/xieyi/user_agreement.html").navigation();
                    return;
                }
                return;
            case 7:
                if (ActivityUtils.getTopActivity() != null) {
                    ARouter navigator2 = ARouter.getInstance();
                    navigator2.getClass();
                    ARouter.getInstance().build("/module_web/web").withString("skip_key_page_title", "隐私政策").withString("skip_key_web_url", "https://www.app.example/xieyi/privacy_policy.html").navigation();
                    return;
                }
                return;
            case 8:
                if (ActivityUtils.getTopActivity() != null) {
                    ARouter navigator3 = ARouter.getInstance();
                    navigator3.getClass();
                    ARouter.getInstance().build("/module_web/web").withString("skip_key_page_title", "示例App付费服务协议").withString("skip_key_web_url", "https://www.app.example/xieyi/paid_service_agreement.html").navigation();
                    return;
                }
                return;
            // Any other kind, including a negative one, is ignored.
            default:
                return;
        }
    }
}
