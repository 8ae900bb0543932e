/*
 * Holds the dotted loading dialog's root, icon and message views. The constructor only stores
 * views that the caller has already found and does no lookup, and getRoot hands back the root
 * frame.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/** Binding of the dotted loading dialog (DotsLoadingDialogFragment). */
public final class CreateLoadingDotsBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView loadingIcon;
    public final RTextView messageText;

    public CreateLoadingDotsBinding(FrameLayout root, ImageView loadingIcon, RTextView messageText, int kind) {
        this.root = root;
        this.loadingIcon = loadingIcon;
        this.messageText = messageText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
