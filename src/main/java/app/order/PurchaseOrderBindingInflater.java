/*
 * Inflates the fragment_purchase_order layout into a FragmentPurchaseOrderBinding and exposes that
 * as a three-argument Kotlin function through INSTANCE. invoke inflates the layout detached,
 * attaches it to the parent only when the flag is true, then walks twenty-two child IDs in a fixed
 * order, each lookup guarded by the one before it. Twelve of the found views and the
 * RelativeLayout root are passed to the binding; the other ten must exist but are dropped. If any
 * lookup returns null, the chain stops and a NullPointerException names that ID.
 */
package app.order;

import cn.ld.ldclaw.R;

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

import databinding.FragmentPurchaseOrderBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class PurchaseOrderBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Singleton used wherever an inflate function taking inflater, parent and attach flag is
     * needed; the arity 3 matches invoke.
     */
    public static final PurchaseOrderBindingInflater INSTANCE = new PurchaseOrderBindingInflater(3, FragmentPurchaseOrderBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ld/module_create/databinding/FragmentPurchaseOrderBinding;", 0);

    /**
     * Arguments go straight to FunctionReferenceImpl, which records the reference's arity, owner,
     * name and signature.
     */
    public PurchaseOrderBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // Only the inflater is null-checked, under the name p0; the parent may be null only while
        // the flag is false.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The false attach flag makes inflate return the layout root itself, which the final
        // RelativeLayout cast needs; attaching with true would return the parent instead.
        View view = layoutInflater.inflate(R.layout.fragment_purchase_order, viewGroup, false);
        // A true flag with a null parent throws here, before any lookup runs.
        if (booleanValue) {
            viewGroup.addView(view);
        }
        // Holds the ID of the view being looked up, reported if it is missing
        int missingId = R.id.back;
        // A view that exists but has another class fails its cast with a ClassCastException
        // instead of producing the missing-view message.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (imageView != null) {
            missingId = R.id.btn_pay;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_pay);
            if (textView != null) {
                missingId = R.id.btn_minus;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_minus);
                if (imageView2 != null) {
                    missingId = R.id.btn_plus;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_plus);
                    if (imageView3 != null) {
                        missingId = R.id.cl_quantity;
                        // The quantity container only has to exist; it is not kept.
                        if ((RConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_quantity) != null) {
                            missingId = R.id.iv_agreement;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_agreement);
                            if (imageView4 != null) {
                                missingId = R.id.ll_title_bar;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_title_bar);
                                if (linearLayout != null) {
                                    missingId = R.id.purchase_banner;
                                    // The banner image is required but not stored in the binding.
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.purchase_banner) != null) {
                                        missingId = R.id.rv_plan;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_plan);
                                        if (recyclerView != null) {
                                            missingId = R.id.rv_pay_method;
                                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_pay_method);
                                            if (recyclerView2 != null) {
                                                missingId = R.id.scroll_purchase;
                                                // The scroll container is checked for presence only.
                                                if ((NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_purchase) != null) {
                                                    missingId = R.id.tv_amount_label;
                                                    // The amount label is required but dropped; the
                                                    // amount value view after it is kept.
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_amount_label) != null) {
                                                        missingId = R.id.tv_amount;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_amount);
                                                        if (textView3 != null) {
                                                            missingId = R.id.tv_quantity_label;
                                                            // Like the amount label, the quantity, duration and
                                                            // pay method labels are checked and then dropped.
                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_quantity_label) != null) {
                                                                missingId = R.id.tv_duration_label;
                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_duration_label) != null) {
                                                                    missingId = R.id.tv_pay_method_label;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_pay_method_label) != null) {
                                                                        missingId = R.id.tv_duration;
                                                                        // The duration and quantity value views follow the
                                                                        // labels and are both kept.
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_duration);
                                                                        if (textView7 != null) {
                                                                            missingId = R.id.tv_quantity;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_quantity);
                                                                            if (textView8 != null) {
                                                                                missingId = R.id.tv_agreement_prefix;
                                                                                // The agreement text is split into prefix, body and
                                                                                // suffix views; only the body is kept, while the
                                                                                // prefix and suffix are just checked.
                                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_agreement_prefix) != null) {
                                                                                    missingId = R.id.tv_agreement;
                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_agreement);
                                                                                    if (textView10 != null) {
                                                                                        missingId = R.id.tv_agreement_suffix;
                                                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_agreement_suffix) != null) {
                                                                                            missingId = R.id.v_bottom_line;
                                                                                            // The bottom line is looked up without a cast, so a
                                                                                            // view of any type satisfies it.
                                                                                            if (ViewBindings.findChildViewById(view, R.id.v_bottom_line) != null) {
                                                                                                // Argument order is root, back, pay button, minus,
                                                                                                // plus, agreement icon, title bar, plan list, pay
                                                                                                // method list, amount, duration, quantity and
                                                                                                // agreement text.
                                                                                                return new FragmentPurchaseOrderBinding((RelativeLayout) view, imageView, textView, imageView2, imageView3, imageView4, linearLayout, recyclerView, recyclerView2, textView3, textView7, textView8, textView10);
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
        // missingId always holds the ID of the last lookup tried, which is the one that returned
        // null: a layout without rv_pay_method stops there after rv_plan succeeded, and the
        // message ends with the full resource name of rv_pay_method.
        String resourceName = view.getResources().getResourceName(missingId);
        // Throwing instead of returning null means callers never receive a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
