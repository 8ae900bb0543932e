package app.mine.wiring;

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
     * Arity 1 matches the single LayoutInflater argument taken by invoke.
     */
    public static final MineSettingsBindingInflater INSTANCE = new MineSettingsBindingInflater(1, ActivityMineSettingsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ld/module_mine/databinding/ActivityMineSettingsBinding;", 0);

    public MineSettingsBindingInflater(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        LayoutInflater inflater = (LayoutInflater) p0;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // It is inflated with no parent, so the root is neither attached nor given parent layout
        // params.
        View viewInflate = inflater.inflate(2131492901, null, false);
        // id of the view currently being looked up, reported if it is missing
        int id = 2131296460;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, 2131296460);
        if (constraintLayout != null) {
            id = 2131296635;
            if (((ImageView) ViewBindings.findChildViewById(viewInflate, 2131296635)) != null) {
                id = 2131296695;
                if (((RConstraintLayout) ViewBindings.findChildViewById(viewInflate, 2131296695)) != null) {
                    id = 2131297042;
                    CommonTitleBarView commonTitleBarView = (CommonTitleBarView) ViewBindings.findChildViewById(viewInflate, 2131297042);
                    if (commonTitleBarView != null) {
                        id = 2131297127;
                        RTextView rTextView = (RTextView) ViewBindings.findChildViewById(viewInflate, 2131297127);
                        if (rTextView != null) {
                            // The root must be a ConstraintLayout. Three of the five checked views
                            // are kept, and the first null lookup ends the chain with the error
                            // below.
                            return new ActivityMineSettingsBinding((ConstraintLayout) viewInflate, constraintLayout, commonTitleBarView, rTextView);
                        }
                    }
                }
            }
        }
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }
}
