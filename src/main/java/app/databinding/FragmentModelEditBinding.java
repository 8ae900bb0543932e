/*
 * Groups the views of the model edit form under typed fields. The caller finds each child and
 * passes it to the constructor in a fixed order, and nothing here looks up, checks or changes a
 * view. getRoot gives back the FrameLayout passed first, which the fragment returns as its
 * content.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.ruffian.library.widget.RTextView;

/** Binding of layout/fragment_model_edit (vendor model form of ModelEditFragment); ModelEditFragment builds it. */
public final class FragmentModelEditBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView closeButton;
    public final LinearLayout modelRow;
    /**
     * Typed as the library's RTextView rather than TextView, so the view passed in must be that
     * widget.
     */
    public final RTextView confirmButton;
    public final TextView actionButton;
    public final LinearLayout optionRow;
    public final EditText customNameInput;
    public final EditText modelIdInput;
    public final EditText apiKeyInput;
    public final LinearLayout vendorRow;
    public final LinearLayout moreRow;
    public final TextView labelText;
    public final TextView secondaryButton;
    public final TextView modelNameText;
    public final TextView titleText;
    public final ImageView vendorIcon;
    public final TextView vendorNameText;
    public final TextView hintText;

    /**
     * Eighteen views in positional order, and several neighbours share a type (three EditTexts,
     * four LinearLayouts, many TextViews), so an argument in the wrong place compiles but binds
     * the wrong view. No argument is null-checked, so a missing view shows up only when its field
     * is used.
     */
    public FragmentModelEditBinding(FrameLayout root, ImageView closeButton, LinearLayout modelRow, RTextView confirmButton, TextView actionButton, LinearLayout optionRow, EditText customNameInput, EditText modelIdInput, EditText apiKeyInput, LinearLayout vendorRow, LinearLayout moreRow, TextView labelText, TextView secondaryButton, TextView modelNameText, TextView titleText, ImageView vendorIcon, TextView vendorNameText, TextView hintText) {
        this.root = root;
        this.closeButton = closeButton;
        this.modelRow = modelRow;
        this.confirmButton = confirmButton;
        this.actionButton = actionButton;
        this.optionRow = optionRow;
        this.customNameInput = customNameInput;
        this.modelIdInput = modelIdInput;
        this.apiKeyInput = apiKeyInput;
        this.vendorRow = vendorRow;
        this.moreRow = moreRow;
        this.labelText = labelText;
        this.secondaryButton = secondaryButton;
        this.modelNameText = modelNameText;
        this.titleText = titleText;
        this.vendorIcon = vendorIcon;
        this.vendorNameText = vendorNameText;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
