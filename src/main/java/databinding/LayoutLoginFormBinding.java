/*
 * Holds the login form's views: three LinearLayout rows for phone, QQ and WeChat login, the
 * agreement check row with its icon, and the two policy text links, all in final fields set once
 * by the constructor. The binding keeps no checked state of its own, so whether the agreement is
 * accepted must be tracked by its user.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout_login_form.xml, the login screen's bottom form (its choices and the agreement). */
public final class LayoutLoginFormBinding implements ViewBinding {
    /**
     * Private, unlike the view fields, so the root is read only through getRoot.
     */
    private final LinearLayout root;
    public final LinearLayout btnPhoneLogin;
    public final LinearLayout btnQQLogin;
    public final LinearLayout btnWechatLogin;
    public final ImageView ivAgreementCheck;
    public final LinearLayout layoutAgreementCheck;
    public final TextView tvPrivacyPolicy;
    public final TextView tvUserAgreement;

    public LayoutLoginFormBinding(LinearLayout root, LinearLayout btnPhoneLogin, LinearLayout btnQQLogin, LinearLayout btnWechatLogin,
            ImageView ivAgreementCheck, LinearLayout layoutAgreementCheck, TextView tvPrivacyPolicy, TextView tvUserAgreement) {
        this.root = root;
        this.btnPhoneLogin = btnPhoneLogin;
        this.btnQQLogin = btnQQLogin;
        this.btnWechatLogin = btnWechatLogin;
        this.ivAgreementCheck = ivAgreementCheck;
        this.layoutAgreementCheck = layoutAgreementCheck;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
