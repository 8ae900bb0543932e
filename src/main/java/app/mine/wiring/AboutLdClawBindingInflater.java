package app.mine.wiring;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import cn.ld.common.ui.CommonTitleBarView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import databinding.ActivityAboutLdclawBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AboutLdClawBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1 matches the single LayoutInflater argument taken by invoke. The signature string
     * names the inflate method of ActivityAboutLdclawBinding.
     */
    public static final AboutLdClawBindingInflater INSTANCE = new AboutLdClawBindingInflater(1, ActivityAboutLdclawBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ld/module_mine/databinding/ActivityAboutLdclawBinding;", 0);

    public AboutLdClawBindingInflater(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0) {
        LayoutInflater inflater = (LayoutInflater) p0;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // No parent is passed, so the root is not attached anywhere and gets no layout params
        // derived from a parent.
        View viewInflate = inflater.inflate(2131492893, null, false);
        // id of the view currently being looked up, reported if it is missing
        int id = 2131296458;
        // Views are checked in a fixed order and the chain stops at the first null result. Because
        // id is set before each lookup, the error names that first missing view.
        if (((RConstraintLayout) ViewBindings.findChildViewById(viewInflate, 2131296458)) != null) {
            id = 2131296463;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, 2131296463);
            if (constraintLayout != null) {
                id = 2131296465;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, 2131296465);
                if (constraintLayout2 != null) {
                    id = 2131296467;
                    if (((RConstraintLayout) ViewBindings.findChildViewById(viewInflate, 2131296467)) != null) {
                        id = 2131296632;
                        // A view found with the wrong type throws ClassCastException here, not the
                        // missing-view error. Views checked only for presence, like this one, are
                        // required but not kept.
                        if (((ImageView) ViewBindings.findChildViewById(viewInflate, 2131296632)) != null) {
                            id = 2131296644;
                            if (((ImageView) ViewBindings.findChildViewById(viewInflate, 2131296644)) != null) {
                                id = 2131296648;
                                if (((ImageView) ViewBindings.findChildViewById(viewInflate, 2131296648)) != null) {
                                    id = 2131296657;
                                    if (((ImageView) ViewBindings.findChildViewById(viewInflate, 2131296657)) != null) {
                                        id = 2131296712;
                                        if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131296712)) != null) {
                                            id = 2131296815;
                                            if (((NestedScrollView) ViewBindings.findChildViewById(viewInflate, 2131296815)) != null) {
                                                id = 2131297042;
                                                CommonTitleBarView commonTitleBarView = (CommonTitleBarView) ViewBindings.findChildViewById(viewInflate, 2131297042);
                                                if (commonTitleBarView != null) {
                                                    id = 2131297096;
                                                    RTextView rTextView = (RTextView) ViewBindings.findChildViewById(viewInflate, 2131297096);
                                                    if (rTextView != null) {
                                                        id = 2131297101;
                                                        if (((TextView) ViewBindings.findChildViewById(viewInflate, 2131297101)) != null) {
                                                            id = 2131297147;
                                                            if (((TextView) ViewBindings.findChildViewById(viewInflate, 2131297147)) != null) {
                                                                id = 2131297162;
                                                                if (((TextView) ViewBindings.findChildViewById(viewInflate, 2131297162)) != null) {
                                                                    id = 2131297170;
                                                                    if (((TextView) ViewBindings.findChildViewById(viewInflate, 2131297170)) != null) {
                                                                        id = 2131297176;
                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131297176);
                                                                        if (textView != null) {
                                                                            // The root must be a ConstraintLayout or this cast
                                                                            // throws. Five of the seventeen checked views are
                                                                            // kept, plus the root.
                                                                            return new ActivityAboutLdclawBinding((ConstraintLayout) viewInflate, constraintLayout, constraintLayout2, commonTitleBarView, rTextView, textView);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. The NullPointerException message
        // carries the resource name of the last id tried.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }
}
