/*
 * Zero-argument function over PhoneLoginActivity whose result comes from a static handler chosen
 * by mode. Mode 0 creates the code views and 3 the code cursor views. Modes 1 and 2 select WeChat
 * or QQ login, and any other value selects one-tap login. Each invoke calls the handler again;
 * nothing is cached here.
 */
package handlers;

import com.ld.module_login.activity.PhoneLoginActivity;

import kotlin.jvm.functions.Function0;

public final class PhoneLoginProvider implements Function0 {
    public final int mode;
    public final PhoneLoginActivity activity;

    public PhoneLoginProvider(PhoneLoginActivity phoneLoginActivity, int i) {
        this.mode = i;
        this.activity = phoneLoginActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PhoneLoginActivity.createCodeViews(this.activity);
            case 1:
                return PhoneLoginActivity.selectWechatLogin(this.activity);
            case 2:
                return PhoneLoginActivity.selectQqLogin(this.activity);
            case 3:
                return PhoneLoginActivity.createCodeCursorViews(this.activity);
            default:
                return PhoneLoginActivity.selectOneTapLogin(this.activity);
        }
    }
}
