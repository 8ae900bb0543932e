/*
 * Keeps the download dialog's root, progress bar, action button and message text as final fields,
 * set once from views the fragment found.
 */
package app.binding.renew;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Views of layout dialog_app_download (DownloadDialogFragment, which looks them up itself). The
 * last constructor argument is the layout number the caller passes (5); one layout has one binding,
 * so it is not kept.
 */
public final class DialogAppDownloadBinding implements ViewBinding {
    public final RConstraintLayout root;
    /**
     * The progress bar's range and value are left to the fragment; this class never touches it.
     */
    public final ProgressBar progressBar;
    public final RTextView actionButton;
    public final TextView messageView;

    public DialogAppDownloadBinding(RConstraintLayout root, ProgressBar progressBar, RTextView actionButton,
                                TextView messageView, int layout) {
        this.root = root;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.messageView = messageView;
    }

    /**
     * Returns the root as a plain View; the root field keeps the RConstraintLayout type for
     * callers that need it.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
