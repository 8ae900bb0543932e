/*
 * Receives the SDK's verify-code request result and passes it to the matching screen. The status
 * code and message travel together with the phone number and resend flag captured at construction.
 * Mode 0 goes to the phone-binding screen, and any other mode goes to the phone-login screen.
 */
package handlers;

import cn.ld.common.arch.ViewBindingActivity;

import com.ld.module_login.activity.PhoneBindActivity;
import com.ld.module_login.activity.PhoneLoginActivity;
import com.ld.sdk.account.listener.RequestListener;

public final class PhoneRequestListener implements RequestListener {
    public final int mode;
    public final ViewBindingActivity activity;
    public final String phone;
    public final boolean resend;

    public PhoneRequestListener(ViewBindingActivity viewBindingActivity, String str, boolean z, int i) {
        this.mode = i;
        this.activity = viewBindingActivity;
        this.phone = str;
        this.resend = z;
    }

    /**
     * The activity is cast only when the callback fires, so it must be of the type the mode
     * selects.
     */
    @Override
    public final void callback(int i, String str) {
        switch (this.mode) {
            case 0:
                PhoneBindActivity.postVerifyCodeResult(i, (PhoneBindActivity) this.activity, this.phone, this.resend, str);
                return;
            default:
                PhoneLoginActivity.postVerifyCodeResult(i, (PhoneLoginActivity) this.activity, this.phone, this.resend, str);
                return;
        }
    }
}
