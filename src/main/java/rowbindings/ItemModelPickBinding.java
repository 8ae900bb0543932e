/*
 * View binding for one model row: a ConstraintLayout root with an icon and two texts, all supplied
 * by the caller.
 */
package rowbindings;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout/item_model_pick (a model row of the model picker); RenewPriceAdapter (model mode) builds it. */
public final class ItemModelPickBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView iconView;
    public final TextView nameText;
    public final TextView subtitleText;

    /**
     * Stores the views as given, with no lookup or null check, so the caller must pass views from
     * the same inflated row.
     */
    public ItemModelPickBinding(ConstraintLayout root, ImageView iconView, TextView nameText, TextView subtitleText) {
        this.root = root;
        this.iconView = iconView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
