/*
 * Routes clicks on the phone-binding screen to static PhoneBindActivity handlers by mode, passing
 * the clicked view to each. Mode 0 closes, 1 goes back to the phone page, 2 focuses the code
 * input, 3 requests a verification code, and any other value resends.
 */
package handlers;

import android.view.View;

import com.ld.module_login.activity.PhoneBindActivity;

public final class PhoneBindClickListener implements View.OnClickListener {
    public final int mode;
    public final PhoneBindActivity activity;

    public PhoneBindClickListener(PhoneBindActivity phoneBindActivity, int i) {
        this.mode = i;
        this.activity = phoneBindActivity;
    }

    @Override
    public final void onClick(View view) {
        // Modes above 3 or below 0 all go to the resend handler.
        switch (this.mode) {
            case 0:
                PhoneBindActivity.onCloseClick(this.activity, view);
                return;
            case 1:
                PhoneBindActivity.onBackToPhoneClick(this.activity, view);
                return;
            case 2:
                PhoneBindActivity.focusCodeInputOnClick(this.activity, view);
                return;
            case 3:
                PhoneBindActivity.requestVerifyCodeOnClick(this.activity, view);
                return;
            default:
                PhoneBindActivity.onResendClick(this.activity, view);
                return;
        }
    }
}
