/*
 * Holds the bind-success page's root and its two text buttons in final fields set once by the
 * constructor, so a caller reaches each view without a lookup; getRoot returns that root.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of the bind-success page; BindSuccessBindingInflater builds it. */
public final class FragmentBindSuccessBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView backButton;
    public final TextView manageButton;

    public FragmentBindSuccessBinding(LinearLayout root, TextView backButton, TextView manageButton) {
        this.root = root;
        this.backButton = backButton;
        this.manageButton = manageButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
