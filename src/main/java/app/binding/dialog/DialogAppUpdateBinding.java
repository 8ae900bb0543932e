/*
 * Keeps the update dialog's root, title, content text and two action buttons as final fields,
 * stored from views the fragment found.
 */
package app.binding.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/** Views of layout dialog_app_update (UpdateDialogFragment, which looks them up itself). */
public final class DialogAppUpdateBinding implements ViewBinding {
    public final RConstraintLayout root;
    public final TextView title;
    public final RTextView later;
    public final TextView content;
    public final RTextView update;

    public DialogAppUpdateBinding(RConstraintLayout root, TextView title, RTextView later, TextView content,
                                RTextView update) {
        this.root = root;
        this.title = title;
        this.later = later;
        this.content = content;
        this.update = update;
    }

    /**
     * Declared to return a plain View, so code that needs the RConstraintLayout type reads the
     * root field instead.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
