/*
 * Holds the action sheet's FrameLayout root and its single RTextView action button as final
 * fields; the constructor stores them as given and getRoot returns the root typed as FrameLayout.
 */
package dialogbinding;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ruffian.library.widget.RTextView;

/** Binding of layout/dialog_model_action (the saved-model action sheet); RenewDialogFragment builds it. */
public final class DialogModelActionBinding implements ViewBinding {
    public final FrameLayout root;
    public final RTextView tvAction;

    public DialogModelActionBinding(FrameLayout root, RTextView tvAction) {
        this.root = root;
        this.tvAction = tvAction;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
