/*
 * Drives CountdownDialogFragment's five-second countdown, passing the remaining whole seconds and,
 * at the end, the enabled state into updateCountdown.
 */
package app.dialog;

import android.os.CountDownTimer;

public final class ResendCountDownTimer extends CountDownTimer {
    public final CountdownDialogFragment owner;
    public final String label;

    public ResendCountDownTimer(CountdownDialogFragment owner, String label) {
        // Runs 5000 ms in total, with a tick every 1000 ms.
        super(5000L, 1000L);
        this.owner = owner;
        this.label = label;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.owner.updateCountdown(0L, this.label, true);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 3999 ms left shows as 3.
        this.owner.updateCountdown(millisUntilFinished / 1000, this.label, false);
    }
}
