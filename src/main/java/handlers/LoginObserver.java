/*
 * Forwards observed values to LoginActivity: mode 0 goes to the login-success handler, and any
 * other mode goes to the login-method switch.
 */
package handlers;

import androidx.lifecycle.Observer;

import com.ld.module_login.activity.LoginActivity;

public final class LoginObserver implements Observer {
    public final int mode;
    public final LoginActivity activity;

    public LoginObserver(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                LoginActivity.onLoginSuccess(this.activity, obj);
                return;
            default:
                // The observed value must be a String in this mode, or the cast throws when a
                // value arrives.
                LoginActivity.onSwitchLoginMethod(this.activity, (String) obj);
                return;
        }
    }
}
