/*
 * View binding that holds a dialog's root RLinearLayout, icon and text exactly as the caller
 * passes them; it does no lookups itself, so the caller must supply views from the same inflated
 * layout.
 */
package recordbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

/** Binding of the result dialog: its icon and text. */
public final class SupportResultBinding implements ViewBinding {
    public final RLinearLayout root;
    public final ImageView icon;
    public final TextView text;

    public SupportResultBinding(RLinearLayout root, ImageView icon, TextView text, int kind) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public RLinearLayout getRoot() {
        return root;
    }
}
