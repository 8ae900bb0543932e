package app.ui;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.ld.web.view.WebProgress;

import app.databinding.WebProgressBinding;

public final class WebViewBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final WebViewBindingInflater INSTANCE = new WebViewBindingInflater(3, WebProgressBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ld/web/databinding/FragmentWebViewBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        View inflate = layoutInflater.inflate(2131492955, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        int i = 2131296865;
        WebProgress webProgress = (WebProgress) ViewBindings.findChildViewById(inflate, 2131296865);
        if (webProgress != null) {
            i = 2131297206;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297206);
            if (linearLayout != null) {
                return new WebProgressBinding((LinearLayout) inflate, webProgress, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public WebViewBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
