package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ld.web.view.WebProgress;

import webbinding.ActWebLayoutBinding;

public final class WebBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final WebBindingInflater INSTANCE = new WebBindingInflater(1, ActWebLayoutBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/ld/web/databinding/ActWebLayoutBinding;", 0);

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        View inflate = layoutInflater.inflate(2131492892, null, false);
        int i = 2131296865;
        WebProgress webProgress = (WebProgress) ViewBindings.findChildViewById(inflate, 2131296865);
        if (webProgress != null) {
            i = 2131297048;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131297048);
            if (imageView != null) {
                i = 2131297049;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297049);
                if (textView != null) {
                    i = 2131297206;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131297206);
                    if (linearLayout != null) {
                        return new ActWebLayoutBinding((LinearLayout) inflate, webProgress, imageView, textView, linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public WebBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
