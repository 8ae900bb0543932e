/*
 * Inflates the about-screen layout and turns it into an ActivityAboutLdclawBinding, acting as a
 * one-argument Kotlin function so callers can pass INSTANCE wherever a LayoutInflater-to-binding
 * function is expected. invoke inflates the layout without a parent and then looks up each
 * required child id one after another. If every lookup succeeds, the root and the six views the
 * binding keeps are handed to its constructor. If any lookup fails, the code stops at that id and
 * throws a NullPointerException naming the missing resource. Several views are looked up only to
 * confirm they exist and are not stored in the binding.
 */
package app.mine.wiring;

import cn.ld.ldclaw.R;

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
     * Shared stateless instance. The arguments describe a reference to the binding's one-parameter
     * inflate method: arity 1, the owning class, the name, and the signature text handed unchanged
     * to FunctionReferenceImpl.
     */
    public static final AboutLdClawBindingInflater INSTANCE = new AboutLdClawBindingInflater(1, ActivityAboutLdclawBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ld/module_mine/databinding/ActivityAboutLdclawBinding;", 0);

    /**
     * Passes the reference description straight to FunctionReferenceImpl; no other state is kept.
     */
    public AboutLdClawBindingInflater(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }

    /**
     * Receives the inflater as an untyped Object because Function1 is used raw, so the first step
     * is a cast.
     */
    @Override
    public final Object invoke(Object p0) {
        LayoutInflater inflater = (LayoutInflater) p0;
        // A null argument gets through the cast and is rejected here by the Kotlin intrinsic check
        // under the name p0, before any inflation happens.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflates with a null root and attachToRoot false, so the caller must attach the returned
        // root itself.
        View viewInflate = inflater.inflate(R.layout.activity_about_ldclaw, null, false);
        // id of the view currently being looked up, reported if it is missing
        int id = R.id.about_card_top;
        // Each step assigns id before its lookup, so when a lookup returns null the fall-through
        // to the throw reports exactly that view. For example, if about_card_top exists but
        // cl_privacy_policy does not, id holds cl_privacy_policy when the throw is reached.
        if (((RConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.about_card_top)) != null) {
            id = R.id.cl_privacy_policy;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.cl_privacy_policy);
            if (constraintLayout != null) {
                id = R.id.cl_user_agreement;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.cl_user_agreement);
                if (constraintLayout2 != null) {
                    id = R.id.about_card_bottom;
                    // Lookups whose result is cast and only compared with null, such as this one,
                    // the icons, ll_about_content, about_scroll and the plain text labels, exist
                    // only to check that the layout contains the view. Removing one drops that
                    // check, but the binding is unaffected.
                    if (((RConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.about_card_bottom)) != null) {
                        id = R.id.iv_about_logo;
                        if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_about_logo)) != null) {
                            id = R.id.iv_privacy_arrow;
                            if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_privacy_arrow)) != null) {
                                id = R.id.iv_user_arrow;
                                if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_user_arrow)) != null) {
                                    id = R.id.iv_update_arrow;
                                    if (((ImageView) ViewBindings.findChildViewById(viewInflate, R.id.iv_update_arrow)) != null) {
                                        id = R.id.ll_about_content;
                                        if (((LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.ll_about_content)) != null) {
                                            id = R.id.about_scroll;
                                            if (((NestedScrollView) ViewBindings.findChildViewById(viewInflate, R.id.about_scroll)) != null) {
                                                id = R.id.title_bar;
                                                CommonTitleBarView commonTitleBarView = (CommonTitleBarView) ViewBindings.findChildViewById(viewInflate, R.id.title_bar);
                                                if (commonTitleBarView != null) {
                                                    id = R.id.tv_check_update;
                                                    RTextView rTextView = (RTextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_check_update);
                                                    if (rTextView != null) {
                                                        id = R.id.tv_about_name;
                                                        if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_about_name)) != null) {
                                                            id = R.id.tv_privacy_policy;
                                                            if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_privacy_policy)) != null) {
                                                                id = R.id.tv_user_agreement;
                                                                if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_user_agreement)) != null) {
                                                                    id = R.id.tv_version_label;
                                                                    if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_version_label)) != null) {
                                                                        id = R.id.tv_version;
                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, R.id.tv_version);
                                                                        if (textView != null) {
                                                                            // Reached only when all eighteen lookups succeeded.
                                                                            // The argument order must match the binding
                                                                            // constructor: root, the privacy and user-agreement
                                                                            // rows, the title bar, the check-update button, then
                                                                            // the version text. The root cast assumes the
                                                                            // layout's top element is a ConstraintLayout.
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
        // getResourceName turns the numeric id into its full resource name for the message; this
        // line runs only after some lookup returned null.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }
}
