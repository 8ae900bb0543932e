/*
 * Handles the three clicks of AgreementDialogFragment: toggling the check box, cancelling, and
 * confirming. It reads and writes the dialog's public fields directly, so the dialog's state and
 * its confirm button stay in step with each click.
 */
package app.mine.wiring;

import cn.ld.ldclaw.R;

import android.view.View;
import android.widget.ImageView;

import com.ruffian.library.widget.RTextView;

import bindings.DialogCancelAccountBinding;
import kotlin.jvm.functions.Function0;

public final class AgreementClickListener implements android.view.View.OnClickListener {
    public final int variant;
    public final AgreementDialogFragment dialog;

    public AgreementClickListener(AgreementDialogFragment dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            // Variant 0 is set on the check icon by setupViews.
            case 0:
                // toggles the agreement check box
                AgreementDialogFragment agreementDialogFragment = this.dialog;
                // Flips the flag first so that the icon and the button state below both reflect
                // the new value.
                agreementDialogFragment.checked = !agreementDialogFragment.checked;
                DialogCancelAccountBinding dialogCancelAccountBinding = agreementDialogFragment.binding;
                // The binding is null once the view has been destroyed; the icon update is skipped
                // then, but the flag and button update still run.
                if (dialogCancelAccountBinding != null) {
                    ((ImageView) dialogCancelAccountBinding.checkView).setImageResource(agreementDialogFragment.checked ? R.drawable.ic_agreement_checked : R.drawable.ic_agreement_unchecked);
                }
                // Re-evaluates the confirm button, which needs both checked and agreed to be true.
                agreementDialogFragment.updateConfirmButton();
                break;
            // Variant 1, set on the cancel view, closes the dialog without calling the callback.
            case 1:
                this.dialog.dismiss();
                break;
            // Any other variant handles the confirm button; clicks are ignored while the button is
            // disabled or the view is gone.
            default:
                AgreementDialogFragment targetDialog = this.dialog;
                DialogCancelAccountBinding confirmBinding = targetDialog.binding;
                // Reading isEnabled gates the callback on the same rule updateConfirmButton
                // applies, checked and agreed, rather than testing the flags again.
                if (confirmBinding != null && ((RTextView) confirmBinding.confirmView).isEnabled()) {
                    Function0 callback = targetDialog.confirmCallback;
                    if (callback != null) {
                        // The callback runs before dismiss, so it still sees the dialog in its
                        // shown state. With no callback set, the dialog simply closes.
                        callback.invoke();
                    }
                    targetDialog.dismiss();
                    break;
                }
                break;
        }
    }
}
