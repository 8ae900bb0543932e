/*
 * Inflates the settings screen into an ActivityMineSettingsBinding as a one-argument function
 * reference. invoke inflates the layout with no parent, checks the required child ids in a fixed
 * order, and returns a binding holding the root, the cancel-account row, the title bar and the
 * logout button. The first missing id stops the process with a NullPointerException that names it.
 */
package app.mine.wiring;

import cn.ld.ldclaw.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ld.common.ui.CommonTitleBarView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import databinding.ActivityMineSettingsBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MineSettingsBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared stateless instance describing a reference to the binding's one-parameter inflate
     * method.
     */
    public static final MineSettingsBindingInflater INSTANCE = new MineSettingsBindingInflater(1, ActivityMineSettingsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ld/module_mine/databinding/ActivityMineSettingsBinding;", 0);

    public MineSettingsBindingInflater(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        LayoutInflater inflater = (LayoutInflater) p0;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflated with no root and not attached; the caller supplies the parent.
        View viewInflate = inflater.inflate(R.layout.activity_mine_settings, null, false);
        // id of the view currently being looked up, reported if it is missing
        int id = R.id.cl_cancel_account;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.cl_cancel_account);
        if (constraintLayout != null) {
            id = R.id.iv_cancel_account_arrow;
            // The arrow icon and the settings card are only checked for presence and are not
            // passed to the binding.
            if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_cancel_account_arrow)) != null) {
                id = R.id.rcl_settings_card;
                if (((RConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.rcl_settings_card)) != null) {
                    id = R.id.title_bar;
                    CommonTitleBarView commonTitleBarView = (CommonTitleBarView) ViewBindings.findChildViewById(viewInflate, R.id.title_bar);
                    if (commonTitleBarView != null) {
                        id = R.id.tv_logout;
                        RTextView rTextView = (RTextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_logout);
                        if (rTextView != null) {
                            // Reached after all five lookups succeed; the root is cast to
                            // ConstraintLayout, and the arguments follow the constructor's order.
                            return new ActivityMineSettingsBinding((ConstraintLayout) viewInflate, constraintLayout, commonTitleBarView, rTextView);
                        }
                    }
                }
            }
        }
        // The id still holds the lookup that failed, which turns a layout mismatch into a named
        // error.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }
}
