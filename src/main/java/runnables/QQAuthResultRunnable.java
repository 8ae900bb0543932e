/*
 * Runnable that carries a QQ sign-in code and message and, when run, passes them with the activity
 * to LoginActivity's static handler.
 */
package runnables;

import com.ld.module_login.activity.LoginActivity;

/** Hands a QQ sign-in result to LoginActivity on the UI thread. */
public final class QQAuthResultRunnable implements Runnable {
    public final Integer code;
    public final String message;
    public final LoginActivity activity;
    public final int kind;

    public QQAuthResultRunnable(Integer code, String message, LoginActivity activity, int kind) {
        this.code = code;
        this.message = message;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The handler runs on whatever thread executes this Runnable, so whoever posts it chooses
        // the thread.
        LoginActivity.onQQAuthResultOnUiThread(activity, code, message);
    }
}
