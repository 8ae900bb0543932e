/*
 * A three-argument function that inflates the news fragment layout and returns its view binding,
 * shared through the stateless INSTANCE singleton. The inflation fails fast if a required child
 * view is missing.
 */
package app.ui;

import cn.ld.ldclaw.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;

import app.databinding.FragmentNewsBinding;

public final class NewsBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 and the signature string describe the reference this object stands for; no other
     * state is held.
     */
    public static final NewsBindingInflater INSTANCE = new NewsBindingInflater(3, FragmentNewsBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ld/web/databinding/FragmentNewsBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // The arguments arrive as inflater, parent and attach flag. A null third argument throws
        // on unboxing.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The view is inflated detached and added to the parent only when attach is true, so the
        // returned binding's root is always the inflated view.
        View inflate = layoutInflater.inflate(R.layout.fragment_news, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i tracks the id being checked, so the exception names the first view that is missing.
        int i = R.id.news_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.news_container);
        if (frameLayout != null) {
            i = R.id.tv_refresh;
            RTextView rTextView = (RTextView) ViewBindings.findChildViewById(inflate, R.id.tv_refresh);
            if (rTextView != null) {
                return new FragmentNewsBinding((LinearLayout) inflate, frameLayout, rTextView);
            }
        }
        // Reached when news_container or tv_refresh is absent, for example "Missing required view
        // with ID: " followed by tv_refresh's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public NewsBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
