package itembindings;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

/** Binding of the animated loading dialog (dialog_animated_loading.xml): its root and frame-animated image. */
public final class AddModelItemBinding implements ViewBinding {
    public final RLinearLayout root;
    public final ImageView loadingImage;

    public AddModelItemBinding(RLinearLayout root, ImageView loadingImage, int kind) {
        this.root = root;
        this.loadingImage = loadingImage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
