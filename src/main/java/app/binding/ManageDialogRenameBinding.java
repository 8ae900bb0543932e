/*
 * Keeps the rename dialog's root, its two action buttons and the text input in final fields,
 * assigned once from views the dialog already found.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of RenameDialog's layout (0x7f0c004c); RenameDialog looks the views up. */
public final class ManageDialogRenameBinding implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final TextView cancelButton;
    @NonNull public final TextView confirmButton;
    @NonNull public final EditText input;

    /**
     * The two buttons share the TextView type, so passing them in the wrong order would still
     * compile.
     */
    public ManageDialogRenameBinding(FrameLayout root, TextView cancelButton, TextView confirmButton, EditText input) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.input = input;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
