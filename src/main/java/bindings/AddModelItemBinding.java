/*
 * Holds the create flow's root frame and its page container. The constructor only stores views it
 * is given and looks nothing up, and getRoot returns the root.
 */
package bindings;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** Binding of the create flow's root (layout add_model_item): the root is the page container. */
public final class AddModelItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout container;

    public AddModelItemBinding(FrameLayout root, FrameLayout container, int kind) {
        this.root = root;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
