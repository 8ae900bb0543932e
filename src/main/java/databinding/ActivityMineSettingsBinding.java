/*
 * Holds the settings screen's views as they are handed to the constructor. No lookup happens here,
 * so the caller must pass views from one inflated layout, in parameter order.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ld.common.ui.CommonTitleBarView;

import com.ruffian.library.widget.RTextView;

/** View binding of activity_mine_settings.xml; app.mine.wiring.MineSettingsBindingInflater fills it. */
public final class ActivityMineSettingsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout cancelAccountItem;
    public final CommonTitleBarView titleBar;
    public final RTextView logoutButton;

    public ActivityMineSettingsBinding(ConstraintLayout rootView, ConstraintLayout cancelAccountItem,
            CommonTitleBarView titleBar, RTextView logoutButton) {
        this.rootView = rootView;
        this.cancelAccountItem = cancelAccountItem;
        this.titleBar = titleBar;
        this.logoutButton = logoutButton;
    }

    /**
     * Returns the root as a plain View, so callers that need the ConstraintLayout must cast it.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
