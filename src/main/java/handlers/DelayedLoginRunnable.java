/*
 * Holds the result of a verify-code request, together with the screen that asked for it, and hands
 * them over when run. The result is made up of the status code, phone number, resend flag and
 * message. Mode 0 goes to the phone-bind screen's handleVerifyCodeResult, and any other mode goes
 * to the phone-login screen's onRequestVerifyCodeResult. Because it is a Runnable, the result is
 * handled on whichever thread executes it.
 */
package handlers;

import cn.ld.common.arch.ViewBindingActivity;

import com.ld.module_login.activity.PhoneBindActivity;
import com.ld.module_login.activity.PhoneLoginActivity;

public final class DelayedLoginRunnable implements Runnable {
    public final int mode;
    public final int code;
    public final ViewBindingActivity activity;
    public final String phone;
    public final boolean resend;
    public final String message;

    public DelayedLoginRunnable(int code, ViewBindingActivity viewBindingActivity, String str, boolean z, String message, int mode) {
        this.mode = mode;
        this.code = code;
        this.activity = viewBindingActivity;
        this.phone = str;
        this.resend = z;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PhoneBindActivity.handleVerifyCodeResult(this.code, (PhoneBindActivity) this.activity, this.phone, this.resend, this.message);
                return;
            default:
                PhoneLoginActivity.onRequestVerifyCodeResult(this.code, (PhoneLoginActivity) this.activity, this.phone, this.resend, this.message);
                return;
        }
    }
}
