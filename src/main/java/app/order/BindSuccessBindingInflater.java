/*
 * Inflates the fragment_bind_success layout into a FragmentBindSuccessBinding and offers that as a
 * three-argument Kotlin function through INSTANCE. invoke inflates the layout without attaching
 * it, attaches it to the parent when asked, then looks up the two required TextViews in turn and
 * throws with the resource name of the first one that is absent.
 */
package app.order;

import cn.ld.ldclaw.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.FragmentBindSuccessBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class BindSuccessBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Shared single instance; arity 3 matches invoke's inflater, parent and attach arguments, and
     * the name and signature describe the inflate method it stands for.
     */
    public static final BindSuccessBindingInflater INSTANCE = new BindSuccessBindingInflater(3, FragmentBindSuccessBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ld/module_create/databinding/FragmentBindSuccessBinding;", 0);

    public BindSuccessBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflating with attachToRoot false and adding the view by hand keeps the returned view as
        // the layout root, which the LinearLayout cast needs; a true flag also needs a non-null
        // parent.
        View view = layoutInflater.inflate(R.layout.fragment_bind_success, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(view);
        }
        // Holds the ID of the view being looked up, reported if it is missing
        int missingId = R.id.back;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.back);
        if (textView != null) {
            missingId = R.id.btn_manage;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.btn_manage);
            if (textView2 != null) {
                return new FragmentBindSuccessBinding((LinearLayout) view, textView, textView2);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
