/*
 * Zero-argument function that triggers one of four LoginActivity actions when invoked, chosen by
 * mode. Mode 0 starts WeChat login, 1 starts QQ login, 2 builds the one-key login helper, and any
 * other value tries one-tap login. The static handler's return value becomes the result, and
 * nothing is cached.
 */
package handlers;

import com.ld.module_login.activity.LoginActivity;

import kotlin.jvm.functions.Function0;

public final class LoginActivityProvider implements Function0 {
    public final int mode;
    public final LoginActivity activity;

    public LoginActivityProvider(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return LoginActivity.runWechatLogin(this.activity);
            case 1:
                return LoginActivity.runQQLogin(this.activity);
            case 2:
                return LoginActivity.createOneKeyLoginUtil(this.activity);
            default:
                return LoginActivity.startOneTapLoginIfAvailable(this.activity);
        }
    }
}
