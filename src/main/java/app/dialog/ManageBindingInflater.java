/*
 * Inflates the manage activity layout and wraps its views in an ActivityManageBinding. The work is
 * exposed as a three-argument Kotlin function object, and INSTANCE is the shared entry point.
 * invoke unpacks the untyped inflater, parent and attach flag, inflates the layout unattached, and
 * adds the root to the parent only on request. It then looks up each required child view in a
 * fixed order, and each successful lookup leads to the next until the last one constructs the
 * binding from the found views. The first lookup that finds nothing ends the chain with a
 * NullPointerException naming that view's resource, and no state is kept between calls.
 */
package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.module_manage.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

import databinding.ActivityManageBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function object of arity 3 for ActivityManageBinding.inflate. The superclass receives the arity,
 * owner class, method name and JVM signature. invoke takes a LayoutInflater, a ViewGroup and a Boolean
 * and returns the binding.
 */
public final class ManageBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Shared single instance. The arity 3 passed here must stay equal to the number of arguments invoke
     * unpacks.
     */
    public static final ManageBindingInflater INSTANCE = new ManageBindingInflater(3, ActivityManageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Ldatabinding/ActivityManageBinding;", 0);

    /**
     * All five values go to the superclass unchanged, and nothing is stored here. INSTANCE
     * supplies arity 3, owner ActivityManageBinding, name inflate, flags 0, and a JVM signature
     * for a method that takes LayoutInflater, ViewGroup and boolean and returns
     * ActivityManageBinding. invoke mirrors that method by hand, so if its argument list changes,
     * the signature and arity passed by INSTANCE must change with it.
     */
    public ManageBindingInflater(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * Callers pass plain Objects in the order inflater, parent, attach flag. A wrong type in any
     * position fails with ClassCastException at the casts below, before anything is inflated. When
     * the method returns normally, the result is an ActivityManageBinding.
     */
    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        // Casting null succeeds in Java, so this cast does not catch a null inflater; only the
        // check three lines below does.
        final LayoutInflater inflater = (LayoutInflater) inflaterArg;
        // The parent may be null. When present, it is still passed to inflate so the root's layout
        // parameters can be generated from it, but it is attached to only when the flag is true.
        ViewGroup viewGroup = (ViewGroup) parentArg;
        // Unboxing runs before the inflater's null check, so a null flag throws
        // NullPointerException here even when the inflater is also null. The flag has no default
        // value.
        boolean booleanValue = ((Boolean) attachArg).booleanValue();
        // Throws when the inflater is null, with p0 as the parameter name in the message. The
        // parent gets no such check because null is a legal parent when not attaching.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // The layout is always inflated with attachToRoot false, so the inflated root itself is
        // returned. It is added to the parent below only when the caller asks for that.
        View root = inflater.inflate(R.layout.activity_manage, viewGroup, false);
        // With attach true the parent must be non-null, or addView throws. With attach false a
        // null parent is accepted.
        if (booleanValue) {
            // Attaching happens before any view lookup. With attach true and a required view
            // absent, the exception at the end is thrown after root has already been added to the
            // parent.
            viewGroup.addView(root);
        }
        // Tracks the view being looked up so a missing one can be reported by name.
        int missingId = R.id.add_favorites;
        // Required views are looked up one at a time in a fixed order. missingId is set before
        // each lookup, so the first lookup that returns null ends the chain with missingId naming
        // that view.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.add_favorites);
        if (linearLayout != null) {
            // Worked trace: if add_favorites is found but add_text is not, missingId already holds
            // add_text when the null check fails. Control then drops through every closing brace
            // to the throw, and the message names add_text rather than add_favorites.
            missingId = R.id.add_text;
            // Each cast fixes the view class the layout must declare for that ID. If the layout
            // declares an incompatible class, inflation fails with ClassCastException, not the
            // missing-view error.
            RTextView rTextView = (RTextView) ViewBindings.findChildViewById(root, R.id.add_text);
            if (rTextView != null) {
                // Setting missingId before each lookup, not after it, keeps the reported name in
                // step with the view being searched. Moving any assignment below its lookup would
                // make a failure report the previous view instead.
                missingId = R.id.advanced_connections;
                // advanced_connections must be a ConstraintLayout or a subclass of it, and the
                // binding receives it as the fourth constructor argument.
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.advanced_connections);
                if (constraintLayout != null) {
                    missingId = R.id.back_button;
                    RTextView rTextView2 = (RTextView) ViewBindings.findChildViewById(root, R.id.back_button);
                    if (rTextView2 != null) {
                        missingId = R.id.btn_second_step_cancel;
                        // btn_second_step_cancel and btn_second_step_sure are both RLinearLayout
                        // lookups. They are kept in separate variables and bound at positions six
                        // and nine of the constructor, so their order there decides which binding
                        // field each one fills.
                        RLinearLayout rLinearLayout = (RLinearLayout) ViewBindings.findChildViewById(root, R.id.btn_second_step_cancel);
                        if (rLinearLayout != null) {
                            missingId = R.id.btn_second_step_enter;
                            RTextView rTextView3 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_second_step_enter);
                            if (rTextView3 != null) {
                                missingId = R.id.btn_second_step_skip;
                                // btn_second_step_enter and btn_second_step_skip are adjacent
                                // RTextView lookups bound at positions seven and eight. Swapping
                                // these two variables in the constructor call would still compile.
                                RTextView rTextView4 = (RTextView) ViewBindings.findChildViewById(root, R.id.btn_second_step_skip);
                                if (rTextView4 != null) {
                                    missingId = R.id.btn_second_step_sure;
                                    RLinearLayout rLinearLayout2 = (RLinearLayout) ViewBindings.findChildViewById(root, R.id.btn_second_step_sure);
                                    if (rLinearLayout2 != null) {
                                        missingId = R.id.clean_image_send;
                                        // clean_image_send, close_image and close_image2 become
                                        // positions ten to twelve of the binding, in that order.
                                        // close_image_send, looked up next, is not bound even
                                        // though it has the same cast type.
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.clean_image_send);
                                        if (imageView != null) {
                                            missingId = R.id.close_image;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root, R.id.close_image);
                                            if (imageView2 != null) {
                                                missingId = R.id.close_image2;
                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(root, R.id.close_image2);
                                                if (imageView3 != null) {
                                                    missingId = R.id.close_image_send;
                                                    // close_image_send, def_layout,
                                                    // dialog_second_btn_cancel, dialog_second_btn_enter,
                                                    // download_layout, dumps_layout,
                                                    // popTextOneLayoutTwo, scrollView,
                                                    // textview_one_layout and webView2 are only checked
                                                    // for presence. They are never passed to the
                                                    // binding, but the layout must still contain them or
                                                    // inflation throws.
                                                    if (((ImageView) ViewBindings.findChildViewById(root, R.id.close_image_send)) != null) {
                                                        // Presence-only lookups still run their casts. A
                                                        // def_layout whose class cannot be cast to
                                                        // RLinearLayout fails with ClassCastException even
                                                        // though the view is then discarded.
                                                        missingId = R.id.def_layout;
                                                        if (((RLinearLayout) ViewBindings.findChildViewById(root, R.id.def_layout)) != null) {
                                                            missingId = R.id.dialog_second_btn_cancel;
                                                            // dialog_second_btn_cancel is checked as a
                                                            // LinearLayout and dialog_second_btn_enter as an
                                                            // ImageView. Both results are dropped as soon as the
                                                            // check passes.
                                                            if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.dialog_second_btn_cancel)) != null) {
                                                                missingId = R.id.dialog_second_btn_enter;
                                                                if (((ImageView) ViewBindings.findChildViewById(root, R.id.dialog_second_btn_enter)) != null) {
                                                                    missingId = R.id.download_layout;
                                                                    if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.download_layout)) != null) {
                                                                        missingId = R.id.dumps_layout;
                                                                        if (((RLinearLayout) ViewBindings.findChildViewById(root, R.id.dumps_layout)) != null) {
                                                                            // edit_text is looked up as a LinearLayout. Together
                                                                            // with error_layout and header_layout, it fills
                                                                            // positions thirteen to fifteen of the binding.
                                                                            missingId = R.id.edit_text;
                                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.edit_text);
                                                                            if (linearLayout2 != null) {
                                                                                missingId = R.id.error_layout;
                                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(root, R.id.error_layout);
                                                                                if (linearLayout3 != null) {
                                                                                    missingId = R.id.header_layout;
                                                                                    RLinearLayout rLinearLayout3 = (RLinearLayout) ViewBindings.findChildViewById(root, R.id.header_layout);
                                                                                    if (rLinearLayout3 != null) {
                                                                                        missingId = R.id.popTextOneLayoutTwo;
                                                                                        // popTextOneLayoutTwo must be a ConstraintLayout,
                                                                                        // like advanced_connections, yet only
                                                                                        // advanced_connections reaches the binding.
                                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.popTextOneLayoutTwo)) != null) {
                                                                                            missingId = R.id.recyclerView;
                                                                                            // recyclerView is the only RecyclerView lookup. It
                                                                                            // is bound at position sixteen, directly before the
                                                                                            // second copy of the root.
                                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
                                                                                            if (recyclerView != null) {
                                                                                                missingId = R.id.scrollView;
                                                                                                // scrollView must be a NestedScrollView, and it is
                                                                                                // the last lookup before the root cast below.
                                                                                                if (((NestedScrollView) ViewBindings.findChildViewById(root, R.id.scrollView)) != null) {
                                                                                                    // The inflated root itself is cast to
                                                                                                    // SmartRefreshLayout, so the layout's top element
                                                                                                    // must be one. This cast runs only after every
                                                                                                    // earlier lookup has succeeded.
                                                                                                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) root;
                                                                                                    // If the root is not a SmartRefreshLayout, the
                                                                                                    // ClassCastException above is raised while missingId
                                                                                                    // still names scrollView. missingId is never read on
                                                                                                    // that path, so it plays no part in that error.
                                                                                                    missingId = R.id.textview_one;
                                                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.textview_one);
                                                                                                    if (textView != null) {
                                                                                                        missingId = R.id.textview_one_layout;
                                                                                                        if (((TextView) ViewBindings.findChildViewById(root, R.id.textview_one_layout)) != null) {
                                                                                                            missingId = R.id.textview_one_layout2;
                                                                                                            // textview_one_layout, checked just above, is
                                                                                                            // presence-only, while textview_one_layout2 is
                                                                                                            // bound. The nine TextView results, textView to
                                                                                                            // textView9, fill positions eighteen to twenty-six
                                                                                                            // in variable order.
                                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.textview_one_layout2);
                                                                                                            if (textView2 != null) {
                                                                                                                missingId = R.id.text_title_menu_two;
                                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(root, R.id.text_title_menu_two);
                                                                                                                if (textView3 != null) {
                                                                                                                    missingId = R.id.textview_title;
                                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(root, R.id.textview_title);
                                                                                                                    if (textView4 != null) {
                                                                                                                        missingId = R.id.textview_title_bottom;
                                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(root, R.id.textview_title_bottom);
                                                                                                                        if (textView5 != null) {
                                                                                                                            missingId = R.id.textview_title_explain;
                                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(root, R.id.textview_title_explain);
                                                                                                                            if (textView6 != null) {
                                                                                                                                missingId = R.id.textview_title_menu_one;
                                                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(root, R.id.textview_title_menu_one);
                                                                                                                                if (textView7 != null) {
                                                                                                                                    missingId = R.id.user_edit;
                                                                                                                                    // user_edit is looked up as a TextView, and
                                                                                                                                    // textView8 carries it to position twenty-five of
                                                                                                                                    // the binding.
                                                                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(root, R.id.user_edit);
                                                                                                                                    if (textView8 != null) {
                                                                                                                                        missingId = R.id.viewBackgroundPagaOne;
                                                                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(root, R.id.viewBackgroundPagaOne);
                                                                                                                                        if (textView9 != null) {
                                                                                                                                            missingId = R.id.webView;
                                                                                                                                            // webView is looked up as an RTextView and bound at
                                                                                                                                            // position twenty-seven. webView2, checked next as a
                                                                                                                                            // TextView, is not bound.
                                                                                                                                            RTextView rTextView5 = (RTextView) ViewBindings.findChildViewById(root, R.id.webView);
                                                                                                                                            if (rTextView5 != null) {
                                                                                                                                                missingId = R.id.webView2;
                                                                                                                                                if (((TextView) ViewBindings.findChildViewById(root, R.id.webView2)) != null) {
                                                                                                                                                    missingId = R.id.wenview_one;
                                                                                                                                                    // wenview_one is the thirty-sixth and final lookup.
                                                                                                                                                    // The method returns only when it is found, so all
                                                                                                                                                    // thirty-six IDs must exist under the inflated root
                                                                                                                                                    // for the binding to be built.
                                                                                                                                                    RTextView rTextView6 = (RTextView) ViewBindings.findChildViewById(root, R.id.wenview_one);
                                                                                                                                                    // The binding receives twenty-eight arguments built
                                                                                                                                                    // from twenty-seven distinct views: the root twice,
                                                                                                                                                    // at positions one and seventeen, plus twenty-six
                                                                                                                                                    // looked-up children. On failure, the views already
                                                                                                                                                    // found are dropped, so no partly filled binding is
                                                                                                                                                    // ever returned.
                                                                                                                                                    if (rTextView6 != null) {
                                                                                                                                                        // Arguments are positional and must follow the
                                                                                                                                                        // ActivityManageBinding constructor order. Many of
                                                                                                                                                        // them share the type TextView or RTextView, so
                                                                                                                                                        // swapping two of them still compiles but binds the
                                                                                                                                                        // wrong views. smartRefreshLayout is passed twice:
                                                                                                                                                        // once as the root and once as a named field.
                                                                                                                                                        return new ActivityManageBinding(smartRefreshLayout, linearLayout, rTextView, constraintLayout, rTextView2, rLinearLayout, rTextView3, rTextView4, rLinearLayout2, imageView, imageView2, imageView3, linearLayout2, linearLayout3, rLinearLayout3, recyclerView, smartRefreshLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, rTextView5, rTextView6);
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
            }
        }
        // Reached only when some lookup returned null. missingId still holds that view's ID, and
        // it is turned into its full resource name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        // Callers get a NullPointerException whose message names the first absent view, not just a
        // numeric ID.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
