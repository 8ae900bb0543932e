/*
 * Drives two kinds of countdown from one CountDownTimer subclass, with mode picking the target.
 * Modes 0 and 1 run for 60 seconds on the phone-bind or phone-login screen: each tick writes the
 * seconds left into tvResend, and the finish turns it back into an enabled, recoloured resend
 * link. Mode 2 runs for 5 seconds on the agreement dialog, feeding the seconds left into
 * countdownSeconds and marking the dialog agreed when time is up. As with any CountDownTimer,
 * nothing happens until start is called.
 */
package handlers;

import cn.ld.ldclaw.R;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import cn.ld.common.arch.ViewBindingActivity;

import com.ld.module_login.activity.PhoneBindActivity;
import com.ld.module_login.activity.PhoneLoginActivity;

import app.mine.wiring.AgreementDialogFragment;

public final class CodeCountDownTimer extends CountDownTimer {
    public final int mode;
    public final Object target;

    /**
     * Sixty-second run with one-second ticks. Mode should be 0 or 1 here, because any other value
     * makes the callbacks cast the activity to the dialog type.
     */
    public CodeCountDownTimer(ViewBindingActivity viewBindingActivity, int i) {
        super(60000L, 1000L);
        this.mode = i;
        this.target = viewBindingActivity;
    }

    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                PhoneBindActivity phoneBindActivity = (PhoneBindActivity) this.target;
                phoneBindActivity.getBinding().tvResend.setEnabled(true);
                phoneBindActivity.getBinding().tvResend.setText(phoneBindActivity.getString(R.string.login_resend));
                phoneBindActivity.getBinding().tvResend.setTextColor(ContextCompat.getColor(phoneBindActivity, R.color.login_resend_enabled));
                return;
            case 1:
                PhoneLoginActivity phoneLoginActivity = (PhoneLoginActivity) this.target;
                phoneLoginActivity.getBinding().tvResend.setEnabled(true);
                phoneLoginActivity.getBinding().tvResend.setText(phoneLoginActivity.getString(R.string.login_resend));
                phoneLoginActivity.getBinding().tvResend.setTextColor(ContextCompat.getColor(phoneLoginActivity, R.color.login_resend_enabled));
                return;
            default:
                AgreementDialogFragment agreementDialogFragment = (AgreementDialogFragment) this.target;
                // Writing zero and agreed together lets updateConfirmButton show the finished
                // state; onTick never writes zero itself.
                agreementDialogFragment.countdownSeconds = 0;
                agreementDialogFragment.agreed = true;
                agreementDialogFragment.updateConfirmButton();
                return;
        }
    }

    @Override
    public final void onTick(long j) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                PhoneBindActivity phoneBindActivity = (PhoneBindActivity) obj;
                // Integer division truncates the milliseconds left, e.g. 59,600 ms shows as 59.
                phoneBindActivity.getBinding().tvResend.setText(phoneBindActivity.getString(R.string.login_resend_countdown, Integer.valueOf((int) (j / 1000L))));
                return;
            case 1:
                PhoneLoginActivity phoneLoginActivity = (PhoneLoginActivity) obj;
                phoneLoginActivity.getBinding().tvResend.setText(phoneLoginActivity.getString(R.string.login_resend_countdown, Integer.valueOf((int) (j / 1000L))));
                return;
            default:
                AgreementDialogFragment agreementDialogFragment = (AgreementDialogFragment) obj;
                long seconds = j / 1000L;
                // Floors at 1 so the dialog never shows 0 while ticking; e.g. a last tick at 800
                // ms still reads 1, and the zero is left to onFinish.
                if (seconds < 1) {
                    seconds = 1;
                }
                agreementDialogFragment.countdownSeconds = seconds;
                agreementDialogFragment.updateConfirmButton();
                return;
        }
    }

    /**
     * Five-second countdown for the agreement dialog. Mode is fixed at 2, so only the dialog
     * branches run.
     */
    public CodeCountDownTimer(AgreementDialogFragment agreementDialogFragment) {
        super(5000L, 1000L);
        this.mode = 2;
        this.target = agreementDialogFragment;
    }
}
