package handlers;

import account.LoginResultListener;

import com.ld.module_login.activity.LoginActivity;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;

/**
 * Acts as both a third-party login result listener and an SDK login listener. Mode only affects onResult: 0
 * reports WeChat and anything else QQ; callback always goes to the one-tap result.
 */
public final class LoginCallbacks implements LoginResultListener, LoginListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginCallbacks(LoginActivity loginActivity, int i) {
        this.mode = i;
        this.activity = loginActivity;
    }

    @Override
    public void onResult(Integer num, String str) {
        switch (this.mode) {
            case 0:
                LoginActivity.onWechatAuthResult(this.activity, num, str);
                return;
            default:
                LoginActivity.onQQAuthResult(this.activity, num, str);
                return;
        }
    }

    @Override
    public void callback(int i, String str, Session session) {
        LoginActivity.onOneTapLoginResult(this.activity, i, str, session);
    }
}
