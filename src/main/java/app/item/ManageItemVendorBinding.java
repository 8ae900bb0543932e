/*
 * Holds the four views of a vendor row so an adapter can fill them without repeated lookups. The
 * constructor only stores the references, and getRoot returns the ConstraintLayout passed as root.
 */
package app.item;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one model-vendor row (layout 0x7f0c0064); ModelListAdapter looks the views up. */
public final class ManageItemVendorBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView checkIcon;
    @NonNull public final ImageView vendorIcon;
    @NonNull public final TextView vendorName;

    /**
     * NonNull marks every reference as required, but the constructor itself checks nothing.
     */
    public ManageItemVendorBinding(ConstraintLayout root, ImageView checkIcon, ImageView vendorIcon, TextView vendorName) {
        this.root = root;
        this.checkIcon = checkIcon;
        this.vendorIcon = vendorIcon;
        this.vendorName = vendorName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
        return root;
    }
}
