package app.item;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout/item_model_vendor (a vendor row of the vendor picker); ModelListAdapter (vendor mode) builds it. */
public final class ItemRenewTypeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView checkIcon;
    public final ImageView vendorIcon;
    public final TextView vendorName;

    public ItemRenewTypeBinding(ConstraintLayout root, ImageView checkIcon, ImageView vendorIcon, TextView vendorName) {
        this.root = root;
        this.checkIcon = checkIcon;
        this.vendorIcon = vendorIcon;
        this.vendorName = vendorName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
