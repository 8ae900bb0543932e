/*
 * Deferred focus step for the phone-binding screen. When run, it moves focus to the code input in
 * mode 0, or to the phone input in any other mode, through PhoneBindActivity's static helpers.
 */
package handlers;

import com.ld.module_login.activity.PhoneBindActivity;

public final class PhoneBindRunnable implements Runnable {
    public final int mode;
    public final PhoneBindActivity activity;

    public PhoneBindRunnable(PhoneBindActivity phoneBindActivity, int i) {
        this.mode = i;
        this.activity = phoneBindActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PhoneBindActivity.focusCodeInputLater(this.activity);
                return;
            default:
                PhoneBindActivity.focusPhoneInputLater(this.activity);
                return;
        }
    }
}
