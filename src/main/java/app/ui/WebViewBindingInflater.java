/*
 * A three-argument function that inflates the web view fragment layout and returns
 * FragmentWebViewBinding, shared through the stateless INSTANCE singleton. It fails fast when
 * progress_bar or web_container is missing.
 */
package app.ui;

import cn.ld.ldclaw.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.ld.web.view.WebProgress;

import app.databinding.FragmentWebViewBinding;

public final class WebViewBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final WebViewBindingInflater INSTANCE = new WebViewBindingInflater(3, FragmentWebViewBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ld/web/databinding/FragmentWebViewBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // The arguments arrive as inflater, parent and attach flag. A null third argument throws
        // on unboxing.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The view is inflated detached and added to the parent only when attach is true, so the
        // returned root is always the inflated view.
        View inflate = layoutInflater.inflate(R.layout.fragment_web_view, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i tracks the id being checked, so the exception names the first missing view.
        int i = R.id.progress_bar;
        WebProgress webProgress = (WebProgress) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
        if (webProgress != null) {
            i = R.id.web_container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.web_container);
            if (linearLayout != null) {
                // The root is cast to LinearLayout, so a layout with a different root type throws
                // ClassCastException.
                return new FragmentWebViewBinding((LinearLayout) inflate, webProgress, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public WebViewBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
