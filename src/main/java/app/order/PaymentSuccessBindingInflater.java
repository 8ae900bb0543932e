/*
 * Inflates the fragment_payment_success layout into a FragmentPaymentSuccessBinding, offered as a
 * three-argument Kotlin function through INSTANCE. invoke inflates without attaching, attaches to
 * the parent when asked, then checks nine child IDs in a fixed order. The first one not found ends
 * the chain and is named in a NullPointerException; when all are found, the root and eight of the
 * views go into the binding.
 */
package app.order;

import cn.ld.ldclaw.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ruffian.library.widget.RTextView;

import databinding.FragmentPaymentSuccessBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class PaymentSuccessBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Shared singleton that callers pass wherever a function of inflater, parent and attach flag
     * is expected.
     */
    public static final PaymentSuccessBindingInflater INSTANCE = new PaymentSuccessBindingInflater(3, FragmentPaymentSuccessBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ld/module_create/databinding/FragmentPaymentSuccessBinding;", 0);

    public PaymentSuccessBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // Only the inflater is null-checked; a null third argument fails when it is unboxed.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Passing false and adding the view afterwards means the method always keeps the inflated
        // root rather than the parent, which the FrameLayout cast at the end depends on.
        View view = layoutInflater.inflate(R.layout.fragment_payment_success, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(view);
        }
        // Holds the ID of the view being looked up, reported if it is missing
        int missingId = R.id.back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (imageView != null) {
            missingId = R.id.btn_continue;
            RTextView rTextView = (RTextView) ViewBindings.findChildViewById(view, R.id.btn_continue);
            if (rTextView != null) {
                missingId = R.id.btn_manage;
                RTextView rTextView2 = (RTextView) ViewBindings.findChildViewById(view, R.id.btn_manage);
                if (rTextView2 != null) {
                    missingId = R.id.pay_success_icon;
                    // The success icon must exist but is not kept in the binding.
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.pay_success_icon) != null) {
                        missingId = R.id.tv_pay_amount;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pay_amount);
                        if (textView != null) {
                            missingId = R.id.tv_pay_duration;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pay_duration);
                            if (textView2 != null) {
                                missingId = R.id.tv_pay_num;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pay_num);
                                if (textView3 != null) {
                                    missingId = R.id.tv_pay_order_id;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pay_order_id);
                                    if (textView4 != null) {
                                        missingId = R.id.tv_price;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_price);
                                        if (textView5 != null) {
                                            // The root must be a FrameLayout; the binding takes
                                            // back, the two buttons and the five text views in
                                            // lookup order.
                                            return new FragmentPaymentSuccessBinding((FrameLayout) view, imageView, rTextView, rTextView2, textView, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Because missingId is set just before each lookup, it names the one that failed: if
        // tv_pay_num is absent, the message ends with the full resource name of tv_pay_num, and
        // later IDs are never looked up.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
