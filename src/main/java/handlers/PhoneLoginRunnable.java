/*
 * Deferred step for the phone-login screen: when run, it calls the code-page hook in mode 0 and
 * the phone-page hook in any other mode.
 */
package handlers;

import com.ld.module_login.activity.PhoneLoginActivity;

public final class PhoneLoginRunnable implements Runnable {
    public final int mode;
    public final PhoneLoginActivity activity;

    public PhoneLoginRunnable(PhoneLoginActivity phoneLoginActivity, int i) {
        this.mode = i;
        this.activity = phoneLoginActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PhoneLoginActivity.onCodePageShown(this.activity);
                return;
            default:
                PhoneLoginActivity.onPhonePageShown(this.activity);
                return;
        }
    }
}
