/*
 * Inflates the "mine" page layout into an ActivityMineBinding, acting as a three-argument function
 * reference of inflater, parent and attach flag. b inflates the layout against the parent,
 * optionally adds it, and then checks each required child id one by one. When every check passes,
 * it builds the binding from the root and the views it keeps; otherwise it throws a
 * NullPointerException naming the first missing id. Some ids are checked only for presence and are
 * not stored.
 */
package app.mine.wiring;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import databinding.ActivityMineBinding;

public final class MineBindingInflater extends W4.h_2 implements V4.q_2 {
    /**
     * Shared stateless instance; arity 3 and the signature text describe the binding's
     * three-parameter inflate method.
     */
    public static final MineBindingInflater INSTANCE = new MineBindingInflater(3, ActivityMineBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ld/module_mine/databinding/ActivityMineBinding;", 0);

    public MineBindingInflater(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }

    /**
     * Arguments arrive untyped and are cast in order to the inflater, the parent group and the
     * attach flag.
     */
    @Override
    public final Object b(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup viewGroup = (ViewGroup) p1;
        // Unboxing fails if p2 is null or not a Boolean.
        boolean attachToParent = ((Boolean) p2).booleanValue();
        W4.i.e(inflater, "p0");
        // The view is inflated against viewGroup for its layout parameters but is never attached
        // by inflate itself; attaching is done just below when requested.
        View viewInflate = inflater.inflate(2131492900, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        // id of the view currently being looked up, reported if it is missing
        int id = 2131296466;
        // The same pattern follows at every step: id is assigned, the lookup result is tested
        // against null, and a null result drops through to the throw carrying that id.
        ConstraintLayout constraintLayout = (ConstraintLayout) k1.d_2.p(viewInflate, 2131296466);
        if (constraintLayout != null) {
            id = 2131296467;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) k1.d_2.p(viewInflate, 2131296467);
            if (constraintLayout2 != null) {
                id = 2131296571;
                FrameLayout frameLayout = (FrameLayout) k1.d_2.p(viewInflate, 2131296571);
                if (frameLayout != null) {
                    id = 2131296655;
                    ImageView imageView = (ImageView) k1.d_2.p(viewInflate, 2131296655);
                    if (imageView != null) {
                        id = 2131296658;
                        // This and the other lookups that are not assigned to a variable only
                        // check that the view is present; their results are not used further.
                        if (((ImageView) k1.d_2.p(viewInflate, 2131296658)) != null) {
                            id = 2131296709;
                            LinearLayout linearLayout = (LinearLayout) k1.d_2.p(viewInflate, 2131296709);
                            if (linearLayout != null) {
                                id = 2131296710;
                                if (((RLinearLayout) k1.d_2.p(viewInflate, 2131296710)) != null) {
                                    id = 2131296713;
                                    if (((RLinearLayout) k1.d_2.p(viewInflate, 2131296713)) != null) {
                                        id = 2131296714;
                                        LinearLayout linearLayout2 = (LinearLayout) k1.d_2.p(viewInflate, 2131296714);
                                        if (linearLayout2 != null) {
                                            id = 2131296715;
                                            LinearLayout linearLayout3 = (LinearLayout) k1.d_2.p(viewInflate, 2131296715);
                                            if (linearLayout3 != null) {
                                                id = 2131297089;
                                                if (((TextView) k1.d_2.p(viewInflate, 2131297089)) != null) {
                                                    id = 2131297096;
                                                    RTextView rTextView = (RTextView) k1.d_2.p(viewInflate, 2131297096);
                                                    if (rTextView != null) {
                                                        id = 2131297099;
                                                        RTextView rTextView2 = (RTextView) k1.d_2.p(viewInflate, 2131297099);
                                                        if (rTextView2 != null) {
                                                            id = 2131297101;
                                                            if (((TextView) k1.d_2.p(viewInflate, 2131297101)) != null) {
                                                                id = 2131297103;
                                                                if (((TextView) k1.d_2.p(viewInflate, 2131297103)) != null) {
                                                                    id = 2131297104;
                                                                    if (((TextView) k1.d_2.p(viewInflate, 2131297104)) != null) {
                                                                        id = 2131297129;
                                                                        if (((TextView) k1.d_2.p(viewInflate, 2131297129)) != null) {
                                                                            id = 2131297137;
                                                                            if (((TextView) k1.d_2.p(viewInflate, 2131297137)) != null) {
                                                                                id = 2131297168;
                                                                                TextView textView = (TextView) k1.d_2.p(viewInflate, 2131297168);
                                                                                if (textView != null) {
                                                                                    id = 2131297171;
                                                                                    TextView textView2 = (TextView) k1.d_2.p(viewInflate, 2131297171);
                                                                                    if (textView2 != null) {
                                                                                        id = 2131297176;
                                                                                        TextView textView3 = (TextView) k1.d_2.p(viewInflate, 2131297176);
                                                                                        if (textView3 != null) {
                                                                                            // Runs only after all twenty lookups succeed. The
                                                                                            // root is cast to NestedScrollView, and the twelve
                                                                                            // kept views must be passed in the binding
                                                                                            // constructor's parameter order.
                                                                                            return new ActivityMineBinding((NestedScrollView) viewInflate, constraintLayout, constraintLayout2, frameLayout, imageView, linearLayout, linearLayout2, linearLayout3, rTextView, rTextView2, textView, textView2, textView3);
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
        // The message names the resource of the last id assigned before a lookup returned null.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }
}
