/*
 * Keeps the support dialog's root, close button, QR image, join button and message text as final
 * fields, stored once from views the fragment found.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/** Views of layout dialog_qq_group (SupportDialogFragment, which looks them up itself). */
public final class DialogQqGroupBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView closeButton;
    public final ImageView qrcodeImage;
    public final RTextView joinButton;
    public final TextView messageText;

    /**
     * closeButton and qrcodeImage are both ImageViews, so their order must match the fields,
     * because swapping them still compiles.
     */
    public DialogQqGroupBinding(FrameLayout root, ImageView closeButton, ImageView qrcodeImage,
                                RTextView joinButton, TextView messageText) {
        this.root = root;
        this.closeButton = closeButton;
        this.qrcodeImage = qrcodeImage;
        this.joinButton = joinButton;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
