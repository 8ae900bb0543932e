/*
 * Routes clicks on the phone-login screen to static PhoneLoginActivity handlers chosen by mode,
 * passing the clicked view. Mode 0 goes back, 1 changes the phone number, 2 toggles the agreement
 * and 3 focuses the code input. Mode 4 is the resend-code handler, and any other value is the
 * separate resend handler.
 */
package handlers;

import android.view.View;

import com.ld.module_login.activity.PhoneLoginActivity;

public final class PhoneLoginClickListener implements View.OnClickListener {
    public final int mode;
    public final PhoneLoginActivity activity;

    public PhoneLoginClickListener(PhoneLoginActivity phoneLoginActivity, int i) {
        this.mode = i;
        this.activity = phoneLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 4 and the default reach two distinct resend handlers, so the mode must match the
        // button the listener is attached to.
        switch (this.mode) {
            case 0:
                PhoneLoginActivity.onBackClicked(this.activity, view);
                return;
            case 1:
                PhoneLoginActivity.onChangePhoneClicked(this.activity, view);
                return;
            case 2:
                PhoneLoginActivity.onAgreementToggleClicked(this.activity, view);
                return;
            case 3:
                PhoneLoginActivity.onFocusCodeClicked(this.activity, view);
                return;
            case 4:
                PhoneLoginActivity.onResendCodeClicked(this.activity, view);
                return;
            default:
                PhoneLoginActivity.onResendClicked(this.activity, view);
                return;
        }
    }
}
