/*
 * Holds the views of the custom model form as final fields: six text inputs, the back, test and
 * confirm controls, and the footer, scroll view and spacer around them. The constructor only
 * stores what it is given, so every view must already be inflated and found before it is called,
 * and none may be swapped afterwards because every field is final. getRoot hands back the
 * FrameLayout that contains them all.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ruffian.library.widget.RTextView;

/** Binding of layout/fragment_model_manage (custom model form of ModelManageFragment); ModelManageFragment builds it. */
public final class FragmentModelManageBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView backButton;
    public final RTextView confirmButton;
    public final TextView testButton;
    /**
     * The six EditText inputs hold the form's entries; this class neither reads nor checks their
     * text, so any check for empty or malformed values falls to the code that uses the binding.
     */
    public final EditText remarkInput;
    public final EditText apiKeyInput;
    public final EditText baseUrlInput;
    public final EditText modelIdInput;
    public final EditText typeInput;
    public final EditText nameInput;
    public final ConstraintLayout footerLayout;
    public final ScrollView scrollView;
    public final View spacerView;

    public FragmentModelManageBinding(FrameLayout rootView, ImageView backButton, RTextView confirmButton, TextView testButton, EditText remarkInput, EditText apiKeyInput, EditText baseUrlInput, EditText modelIdInput, EditText typeInput, EditText nameInput, ConstraintLayout footerLayout, ScrollView scrollView, View spacerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.testButton = testButton;
        this.remarkInput = remarkInput;
        this.apiKeyInput = apiKeyInput;
        this.baseUrlInput = baseUrlInput;
        this.modelIdInput = modelIdInput;
        this.typeInput = typeInput;
        this.nameInput = nameInput;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.spacerView = spacerView;
    }

    /**
     * Typed as FrameLayout rather than View, so callers get the root without a cast.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
