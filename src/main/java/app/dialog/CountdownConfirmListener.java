/*
 * Handles clicks on the two buttons of CountdownDialogFragment: action 0 confirms and any other
 * value dismisses. Confirming is refused while the positive button is disabled, which is its state
 * until the countdown ends.
 */
package app.dialog;

import android.view.View;

import com.ruffian.library.widget.RTextView;

import kotlin.jvm.functions.Function0;
import imbinding.CreateCountdownDialogBinding;

public final class CountdownConfirmListener implements View.OnClickListener {
    public final int action;
    public final CountdownDialogFragment owner;

    public CountdownConfirmListener(CountdownDialogFragment countdownDialogFragment, int action) {
        this.action = action;
        this.owner = countdownDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CreateCountdownDialogBinding createCountdownDialogBinding = this.owner.binding;
                // Both a missing binding and a disabled positive button return without confirming
                // or dismissing. A click that still reaches this listener during the countdown
                // therefore has no effect.
                if (createCountdownDialogBinding == null || !((RTextView) createCountdownDialogBinding.positive).isEnabled()) {
                    return;
                }
                Function0 onConfirm = this.owner.onConfirm;
                if (onConfirm != null) {
                    // The caller's callback runs before the dialog is dismissed; a null callback
                    // is skipped and the dialog still closes.
                    onConfirm.invoke();
                }
                this.owner.dismissDialog();
                return;
            default:
                this.owner.dismissDialog();
                return;
        }
    }
}
