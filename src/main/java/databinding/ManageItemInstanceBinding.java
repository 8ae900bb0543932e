/*
 * Holds one instance row's views, a check icon and an alias text under a ConstraintLayout, in
 * final fields marked @NonNull, so a row's code can set the alias and the icon without finding the
 * views again.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of one instance row in the picker (layout 0x7f0c0060); ModelListAdapter looks the views up. */
public final class ManageItemInstanceBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView checkIcon;
    @NonNull public final TextView aliasText;

    public ManageItemInstanceBinding(ConstraintLayout root, ImageView checkIcon, TextView aliasText) {
        this.root = root;
        this.checkIcon = checkIcon;
        this.aliasText = aliasText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
