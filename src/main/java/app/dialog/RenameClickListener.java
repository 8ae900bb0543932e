/*
 * Click handler shared by both buttons of RenameDialog, which are told apart by actionId. Action 0
 * only dismisses. Any other value reads the input and trims it; if anything is left, it posts the
 * name to the parent FragmentManager as a fragment result and dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import app.binding.ManageDialogRenameBinding;

import kotlin.text.StringsKt;

public final class RenameClickListener implements View.OnClickListener {
    /**
     * 0 cancels; every other value confirms.
     */
    public final int actionId;
    public final RenameDialog fragment;

    public RenameClickListener(RenameDialog renameDialog, int i) {
        this.actionId = i;
        this.fragment = renameDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                this.fragment.dismiss();
                return;
            default:
                RenameDialog renameDialog = this.fragment;
                ManageDialogRenameBinding manageDialogRenameBinding = renameDialog.binding;
                Editable editable;
                String text;
                String name;
                // Any null along this chain (no binding, no text) falls through to an empty name;
                // otherwise, e.g., "  Home  " becomes "Home".
                if (manageDialogRenameBinding != null && (editable = ((EditText) manageDialogRenameBinding.input).getText()) != null && (text = editable.toString()) != null) {
                    name = StringsKt.trim(text).toString();
                } else {
                    name = null;
                }
                if (name == null) {
                    name = "";
                }
                // A blank entry, e.g. only spaces, sends nothing and leaves the dialog open.
                if (name.length() > 0) {
                    FragmentManager parentFragmentManager = renameDialog.getParentFragmentManager();
                    Bundle bundle = new Bundle();
                    bundle.putString("bundle_name", name);
                    // The parent's listener for this request key receives the name under
                    // bundle_name; the dialog closes only after the result is set.
                    parentFragmentManager.setFragmentResult("manage_rename_request", bundle);
                    renameDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
