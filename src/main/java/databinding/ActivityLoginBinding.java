/*
 * Holds the login screen's views exactly as they are passed to the constructor, with no lookup of
 * its own.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/** View binding of activity_login.xml (LoginActivity); handlers.LoginBindingInflater builds it. */
public final class ActivityLoginBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final RTextView btnOneTapLogin;
    public final ImageView ivClose;
    /**
     * The form is a nested binding of its own, so its views are reached through it and not through
     * this class.
     */
    public final LayoutLoginFormBinding layoutBottom;
    public final TextView tvOneTapTip;

    public ActivityLoginBinding(ConstraintLayout root, RTextView btnOneTapLogin, ImageView ivClose, LayoutLoginFormBinding layoutBottom, TextView tvOneTapTip) {
        this.root = root;
        this.btnOneTapLogin = btnOneTapLogin;
        this.ivClose = ivClose;
        this.layoutBottom = layoutBottom;
        this.tvOneTapTip = tvOneTapTip;
    }

    /**
     * Returns the narrower ConstraintLayout type, which still satisfies ViewBinding's getRoot.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
