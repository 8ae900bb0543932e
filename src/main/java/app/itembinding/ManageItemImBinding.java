/*
 * Holds the five views of a channel card so an adapter can fill the icon, name, status and check
 * mark without repeated lookups. The constructor only stores the references, and getRoot returns
 * the card's RLinearLayout.
 */
package app.itembinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

/** View binding of one IM channel card (layout 0x7f0c005e); ManageItemAdapter looks the views up. */
public final class ManageItemImBinding implements ViewBinding {
    @NonNull public final RLinearLayout root;
    @NonNull public final ImageView checkImage;
    @NonNull public final ImageView iconImage;
    @NonNull public final TextView nameText;
    @NonNull public final TextView statusText;

    /**
     * NonNull marks every reference as required, but the constructor itself checks nothing.
     */
    public ManageItemImBinding(RLinearLayout root, ImageView checkImage, ImageView iconImage, TextView nameText, TextView statusText) {
        this.root = root;
        this.checkImage = checkImage;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return root;
    }
}
