/*
 * Holds the countdown dialog's views as final fields under an RLinearLayout root: the title,
 * content and warning texts plus the negative and positive RTextView buttons. The constructor
 * stores them as given, and nothing here counts down; the text and timing are left to the
 * binding's user.
 */
package imbinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/** Binding of the countdown confirm dialog. */
public final class CreateCountdownDialogBinding implements ViewBinding {
    public final RLinearLayout root;
    public final TextView content;
    public final RTextView negative;
    public final RTextView positive;
    public final TextView title;
    public final TextView warning;

    public CreateCountdownDialogBinding(RLinearLayout root, TextView content, RTextView negative, RTextView positive, TextView title, TextView warning) {
        this.root = root;
        this.content = content;
        this.negative = negative;
        this.positive = positive;
        this.title = title;
        this.warning = warning;
    }

    @Override
    public RLinearLayout getRoot() {
        return root;
    }
}
