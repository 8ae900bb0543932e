package app.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;

import databinding.PurchaseOrderBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * Function reference to the purchase-order binding's inflate. It looks up twenty-two child views,
 * stores twelve, and fails on the first one missing.
 */
public final class PurchaseOrderBindingInflater extends FunctionReferenceImpl implements Function3 {

    public static final PurchaseOrderBindingInflater INSTANCE = new PurchaseOrderBindingInflater(3, PurchaseOrderBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ld/module_create/databinding/FragmentPurchaseOrderBinding;", 0);

    public PurchaseOrderBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Always inflates detached and attaches only when the flag is true. A true flag with a
        // null parent throws NullPointerException.
        View view = layoutInflater.inflate(2131492954, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(view);
        }
        // Holds the ID of the view being looked up, reported if it is missing
        int missingId = 2131296325;
        // A view that exists with another type fails the cast with ClassCastException, not the
        // missing-view error.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296325);
        if (imageView != null) {
            missingId = 2131296345;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131296345);
            if (textView != null) {
                missingId = 2131296425;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131296425);
                if (imageView2 != null) {
                    missingId = 2131296426;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131296426);
                    if (imageView3 != null) {
                        missingId = 2131296462;
                        // Like the other checks that keep no local, this view is required but not
                        // stored in the binding. Its absence still aborts inflation.
                        if ((RConstraintLayout) ViewBindings.findChildViewById(view, 2131296462) != null) {
                            missingId = 2131296649;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131296649);
                            if (imageView4 != null) {
                                missingId = 2131296717;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296717);
                                if (linearLayout != null) {
                                    missingId = 2131296868;
                                    if ((ImageView) ViewBindings.findChildViewById(view, 2131296868) != null) {
                                        missingId = 2131296896;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131296896);
                                        if (recyclerView != null) {
                                            missingId = 2131296897;
                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, 2131296897);
                                            if (recyclerView2 != null) {
                                                missingId = 2131296974;
                                                if ((NestedScrollView) ViewBindings.findChildViewById(view, 2131296974) != null) {
                                                    missingId = 2131297112;
                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131297112) != null) {
                                                        missingId = 2131297113;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131297113);
                                                        if (textView3 != null) {
                                                            missingId = 2131297114;
                                                            if ((TextView) ViewBindings.findChildViewById(view, 2131297114) != null) {
                                                                missingId = 2131297115;
                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131297115) != null) {
                                                                    missingId = 2131297116;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131297116) != null) {
                                                                        missingId = 2131297150;
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131297150);
                                                                        if (textView7 != null) {
                                                                            missingId = 2131297154;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131297154);
                                                                            if (textView8 != null) {
                                                                                missingId = 2131297164;
                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131297164) != null) {
                                                                                    missingId = 2131297165;
                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, 2131297165);
                                                                                    if (textView10 != null) {
                                                                                        missingId = 2131297166;
                                                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131297166) != null) {
                                                                                            missingId = 2131297195;
                                                                                            // This lookup is not cast, so a view of any type
                                                                                            // satisfies it.
                                                                                            if (ViewBindings.findChildViewById(view, 2131297195) != null) {
                                                                                                // The root must be a RelativeLayout, or the cast
                                                                                                // throws. The argument order must match the
                                                                                                // binding's constructor.
                                                                                                return new PurchaseOrderBinding((RelativeLayout) view, imageView, textView, imageView2, imageView3, imageView4, linearLayout, recyclerView, recyclerView2, textView3, textView7, textView8, textView10);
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
        // getResourceName throws Resources.NotFoundException if the ID has no resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
