/*
 * Holds the about screen's views as they were built elsewhere. Nothing is looked up here, so the
 * constructor must get views from one inflated layout, in its parameter order. Only the root stays
 * private, and getRoot hands it out.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.ld.common.ui.CommonTitleBarView;

import com.ruffian.library.widget.RTextView;

/** View binding of activity_about_ldclaw.xml; app.mine.wiring.AboutLdClawBindingInflater fills it. */
public final class ActivityAboutLdclawBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout privacyPolicyItem;
    public final ConstraintLayout userAgreementItem;
    public final CommonTitleBarView titleBar;
    public final RTextView checkUpdateItem;
    public final TextView versionText;

    /**
     * Parameters of one type, such as the two ConstraintLayout items, can be swapped by mistake
     * without any compile error.
     */
    public ActivityAboutLdclawBinding(ConstraintLayout rootView, ConstraintLayout privacyPolicyItem,
            ConstraintLayout userAgreementItem, CommonTitleBarView titleBar, RTextView checkUpdateItem,
            TextView versionText) {
        this.rootView = rootView;
        this.privacyPolicyItem = privacyPolicyItem;
        this.userAgreementItem = userAgreementItem;
        this.titleBar = titleBar;
        this.checkUpdateItem = checkUpdateItem;
        this.versionText = versionText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
