/*
 * Forwards text edits to a host fragment: after each change, afterTextChanged casts the stored
 * fragment according to switchCase and calls that fragment's refresh method, while the before and
 * during callbacks and the private notify methods do nothing.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * switchCase picks which fragment refresh runs after every edit. 0 expects a ModelEditFragment, 1
 * a RenameDialog, and any other value an ImBindDialogFragment. A field of the wrong type makes the
 * cast throw ClassCastException.
 */
public final class FieldWatcher implements TextWatcher {
    public final BaseFragment field;
    public final int switchCase;

    /**
     * Neither argument is checked here, so a fragment that does not match switchCase only fails on
     * the first edit.
     */
    public FieldWatcher(BaseFragment baseFragment, int i) {
        this.switchCase = i;
        this.field = baseFragment;
    }

    private final void notifyInputStart(int start, int count, int after, CharSequence text) {
    }

    private final void notifyInputEnd(int start, int count, int after, CharSequence text) {
    }

    private final void notifyInputChange(int start, int count, int after, CharSequence text) {
    }

    private final void notifyInputReset(int start, int count, int after, CharSequence text) {
    }

    private final void notifyInputUpdate(int start, int count, int after, CharSequence text) {
    }

    private final void notifyInputClear(int start, int count, int after, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.switchCase) {
            case 0:
                ((ModelEditFragment) this.field).updateSaveButton();
                return;
            // Only this case passes the edited text on, while the other two refresh calls take no
            // argument.
            case 1:
                ((RenameDialog) this.field).updateConfirmButton(editable);
                return;
            default:
                ((ImBindDialogFragment) this.field).updateSubmitState();
                return;
        }
    }

    /**
     * Nothing runs before or during a change, so the refresh sees the final text.
     */
    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
