/*
 * Keeps the row's root layout and its title text for the adapter. getRoot returns the root typed
 * as an RConstraintLayout, so callers need no cast.
 */
package app.binding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ruffian.library.widget.RConstraintLayout;

/** Binding of layout/item_add_model (the trailing add-model row); MyModelListAdapter builds it. */
public final class ItemAddModelBinding implements ViewBinding {
    public final RConstraintLayout root;
    public final TextView titleText;

    public ItemAddModelBinding(RConstraintLayout root, TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public RConstraintLayout getRoot() {
        return root;
    }
}
