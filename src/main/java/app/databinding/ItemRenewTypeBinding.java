package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of common_title_bar.xml, filled by cn.ld.common.ui.CommonTitleBarView. The last
 * constructor argument is the layout's number in the shrunk build's merged binding; unused.
 */
public final class ItemRenewTypeBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView leftIcon;
    public final View rightContent;
    public final TextView titleView;

    public ItemRenewTypeBinding(ConstraintLayout rootView, ImageView leftIcon, View rightContent, TextView titleView, int layout) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightContent = rightContent;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
