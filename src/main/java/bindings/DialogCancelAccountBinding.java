/*
 * Exposes the cancel-account dialog's confirm, cancel and check views for the dialog code to wire
 * up, and keeps the root private behind getRoot. The constructor stores views that were already
 * found elsewhere.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/** View binding of the cancel-account dialog (dialog_cancel_account.xml), filled by AgreementDialogFragment. */
public final class DialogCancelAccountBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RTextView confirmView;
    public final TextView cancelView;
    public final ImageView checkView;

    public DialogCancelAccountBinding(FrameLayout rootView, RTextView confirmView, TextView cancelView, ImageView checkView) {
        this.rootView = rootView;
        this.confirmView = confirmView;
        this.cancelView = cancelView;
        this.checkView = checkView;
    }

    /**
     * Declared to return View rather than FrameLayout, so callers that need FrameLayout methods
     * must cast.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
