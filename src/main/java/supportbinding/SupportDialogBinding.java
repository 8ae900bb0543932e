/*
 * Holds a dialog's root layout, its title and content text views and two button views, and hands
 * the root back as the binding's root view.
 */
package supportbinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/** Binding of the confirm dialog (layout support_dialog). */
public final class SupportDialogBinding implements ViewBinding {
    public final RLinearLayout root;
    public final TextView content;
    public final RTextView negative;
    public final RTextView positive;
    public final TextView title;

    /**
     * Stores each view as given, without null checks; every field is final, so a binding keeps
     * these views for its whole life.
     */
    public SupportDialogBinding(RLinearLayout root, TextView content, RTextView negative, RTextView positive, TextView title) {
        this.root = root;
        this.content = content;
        this.negative = negative;
        this.positive = positive;
        this.title = title;
    }

    @Override
    public RLinearLayout getRoot() {
        // Returns the same layout passed to the constructor.
        return root;
    }
}
