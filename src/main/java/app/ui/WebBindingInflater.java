/*
 * A one-argument function that inflates the web activity layout with no parent and builds
 * ActWebLayoutBinding, shared through the stateless INSTANCE singleton. It throws as soon as any
 * of the four required child views is missing.
 */
package app.ui;

import cn.ld.ldclaw.R;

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
        // With a null parent the view is never attached here; the caller decides where the root
        // goes.
        View inflate = layoutInflater.inflate(R.layout.act_web_layout, null, false);
        // i is updated before each lookup in the order progress_bar, title_back, title_text,
        // web_container, so the exception names the first one missing.
        int i = R.id.progress_bar;
        WebProgress webProgress = (WebProgress) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
        if (webProgress != null) {
            i = R.id.title_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.title_back);
            if (imageView != null) {
                i = R.id.title_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_text);
                if (textView != null) {
                    i = R.id.web_container;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.web_container);
                    if (linearLayout != null) {
                        // The root is cast to LinearLayout, so a layout with a different root type
                        // throws ClassCastException here.
                        return new ActWebLayoutBinding((LinearLayout) inflate, webProgress, imageView, textView, linearLayout);
                    }
                }
            }
        }
        // For example, if title_text is absent after the first two were found, the message ends
        // with title_text's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public WebBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
