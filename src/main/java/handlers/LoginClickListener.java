/*
 * Dispatches a click to one of eight static LoginActivity handlers chosen by mode, passing the
 * clicked view along. Mode 0 is the agreement-gated login, 1 WeChat, 2 QQ, 3 the agreement toggle
 * and 4 close. Modes 5 and 6 are the one-key WeChat and QQ buttons, and anything else is one-key
 * phone login.
 */
package handlers;

import android.view.View;

import com.ld.module_login.activity.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 to 6 are matched exactly; every other value, negatives included, falls through to
        // the one-key phone-login handler.
        switch (this.mode) {
            case 0:
                LoginActivity.onAgreementGatedLoginClick(this.activity, view);
                return;
            case 1:
                LoginActivity.onWechatLoginClick(this.activity, view);
                return;
            case 2:
                LoginActivity.onQQLoginClick(this.activity, view);
                return;
            case 3:
                LoginActivity.onAgreementToggleClick(this.activity, view);
                return;
            case 4:
                LoginActivity.onCloseClick(this.activity, view);
                return;
            case 5:
                LoginActivity.onOneKeyWechatClick(this.activity, view);
                return;
            case 6:
                LoginActivity.onOneKeyQQClick(this.activity, view);
                return;
            default:
                LoginActivity.onOneKeyPhoneLoginClick(this.activity, view);
                return;
        }
    }
}
