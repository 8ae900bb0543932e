/*
 * TextWatcher that calls the owning ModelManageFragment's updateSubmitButton once an edit has been
 * applied. The before and during hooks do nothing, so the check runs only on finished text.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every kind only refreshes the owner's submit button after a text change. The kind has no effect
 * on behaviour.
 */
public final class ManageInputWatcher implements TextWatcher {

    public final int kind;
    public final ModelManageFragment owner;

    public ManageInputWatcher(ModelManageFragment modelManageFragment, int i) {
        this.kind = i;
        this.owner = modelManageFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Called after the Editable already holds the new content, so updateSubmitButton reads the
        // edited field. The case split changes nothing: every branch makes the same call.
        switch (this.kind) {
            case 0:
                this.owner.updateSubmitButton();
                return;
            case 1:
                this.owner.updateSubmitButton();
                return;
            case 2:
                this.owner.updateSubmitButton();
                return;
            case 3:
                this.owner.updateSubmitButton();
                return;
            case 4:
                this.owner.updateSubmitButton();
                return;
            default:
                this.owner.updateSubmitButton();
                return;
        }
    }

    /**
     * Left empty so that no check runs against the old text.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
