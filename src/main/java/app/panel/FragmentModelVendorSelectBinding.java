/*
 * Holds the picker's views so the fragment can reach its close and back controls, header and list
 * without lookups; getRoot returns the FrameLayout passed in.
 */
package app.panel;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ruffian.library.widget.RTextView;

/** Binding of layout/fragment_model_vendor_select (the vendor picker); VendorPickerFragment builds it. */
public final class FragmentModelVendorSelectBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView closeButton;
    public final LinearLayout header;
    public final RecyclerView list;
    public final RTextView backButton;

    /**
     * No field here carries NonNull, and the constructor stores whatever it is given without
     * checks.
     */
    public FragmentModelVendorSelectBinding(FrameLayout root, ImageView closeButton, LinearLayout header, RecyclerView list, RTextView backButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.header = header;
        this.list = list;
        this.backButton = backButton;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
        return root;
    }
}
