package app.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;

import databinding.PaymentSuccessBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

/**
 * Function reference to the payment-success binding's inflate. It needs all nine child views but
 * keeps only eight in the binding.
 */
public final class PaymentSuccessBindingInflater extends FunctionReferenceImpl implements Function3 {

    public static final PaymentSuccessBindingInflater INSTANCE = new PaymentSuccessBindingInflater(3, PaymentSuccessBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ld/module_create/databinding/FragmentPaymentSuccessBinding;", 0);

    public PaymentSuccessBindingInflater(int arity, Class owner, String name, String signature, int flags) {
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
        View view = layoutInflater.inflate(2131492953, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(view);
        }
        // Holds the ID of the view being looked up, reported if it is missing
        int missingId = 2131296325;
        // Lookups run in a fixed order, and missingId is updated before each one. The error then
        // names the first view that is absent.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131296325);
        if (imageView != null) {
            missingId = 2131296335;
            // A view that exists with another type fails the cast with ClassCastException, not the
            // missing-view error.
            RTextView rTextView = (RTextView) ViewBindings.findChildViewById(view, 2131296335);
            if (rTextView != null) {
                missingId = 2131296338;
                RTextView rTextView2 = (RTextView) ViewBindings.findChildViewById(view, 2131296338);
                if (rTextView2 != null) {
                    missingId = 2131296852;
                    // This view is not stored in the binding, but inflation still fails without
                    // it.
                    if ((ImageView) ViewBindings.findChildViewById(view, 2131296852) != null) {
                        missingId = 2131297118;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297118);
                        if (textView != null) {
                            missingId = 2131297139;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131297139);
                            if (textView2 != null) {
                                missingId = 2131297140;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131297140);
                                if (textView3 != null) {
                                    missingId = 2131297141;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131297141);
                                    if (textView4 != null) {
                                        missingId = 2131297144;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131297144);
                                        if (textView5 != null) {
                                            // The root must be a FrameLayout, or the cast throws.
                                            return new PaymentSuccessBinding((FrameLayout) view, imageView, rTextView, rTextView2, textView, textView2, textView3, textView4, textView5);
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
