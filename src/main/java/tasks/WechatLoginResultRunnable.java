/*
 * Runnable that carries a WeChat sign-in code and message and, when run, passes them to
 * LoginActivity's static handler on whatever thread executes it.
 */
package tasks;

import com.ld.module_login.activity.LoginActivity;

/** Hands a WeChat sign-in result to LoginActivity on the UI thread. */
public final class WechatLoginResultRunnable implements Runnable {
    public final Integer code;
    public final int kind;
    public final String message;

    public WechatLoginResultRunnable(Integer code, int kind, String message) {
        this.code = code;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
        LoginActivity.onWechatAuthResultOnUiThread(code, message);
    }
}
