/*
 * Click listener for ConfirmDialogFragment's buttons. Action 0 runs the fragment's onPositive
 * callback, if set, and then dismisses; any other action only dismisses. Unlike
 * CountdownConfirmListener it checks no button state.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final ConfirmDialogFragment dialog;

    public DialogButtonListener(ConfirmDialogFragment dialogFragment, int action) {
        this.action = action;
        this.dialog = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ConfirmDialogFragment confirmDialogFragment = this.dialog;
                Function0 callback = confirmDialogFragment.onPositive;
                // A null callback is skipped, so the positive button still dismisses the dialog.
                if (callback != null) {
                    callback.invoke();
                }
                confirmDialogFragment.dismissDialog();
                return;
            default:
                this.dialog.dismissDialog();
                return;
        }
    }
}
