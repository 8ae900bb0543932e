/*
 * Holds four views of the title bar as public fields so callers can reach them directly. The
 * caller does the lookups and passes the views in, and getRoot returns the ConstraintLayout given
 * first.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the common title bar's layout (cn.ld.common.ui.CommonTitleBarView, which looks them up
 * itself). The last constructor argument is the layout number the caller passes (7); one layout
 * has one binding, so it is not kept.
 */
public final class CommonTitleBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView leftIcon;
    /**
     * Typed as plain View, so callers must cast it to use anything beyond View's own methods.
     */
    public final View rightContent;
    public final TextView titleView;

    public CommonTitleBarBinding(ConstraintLayout root, ImageView leftIcon, View rightContent, TextView titleView,
                                int layout) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightContent = rightContent;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
