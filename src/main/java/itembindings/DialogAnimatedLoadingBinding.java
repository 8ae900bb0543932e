/*
 * Holds the loading dialog's RLinearLayout root and its image in final fields set once by the
 * constructor; getRoot returns the root typed as RLinearLayout, and starting the image's animation
 * is left to the caller.
 */
package itembindings;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

/** Binding of the animated loading dialog: its root and the frame-animated image. */
public final class DialogAnimatedLoadingBinding implements ViewBinding {
    public final RLinearLayout root;
    public final ImageView loadingImage;

    public DialogAnimatedLoadingBinding(RLinearLayout root, ImageView loadingImage, int kind) {
        this.root = root;
        this.loadingImage = loadingImage;
    }

    @Override
    public RLinearLayout getRoot() {
        return root;
    }
}
