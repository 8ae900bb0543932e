package app.ui;

import V4.q_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ruffian.library.widget.RTextView;

import webbinding.FragmentNewsBinding;

public final class NewsBindingInflater extends W4.h_2 implements q_2 {
    public static final NewsBindingInflater INSTANCE = new NewsBindingInflater(3, FragmentNewsBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ld/web/databinding/FragmentNewsBinding;", 0);

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        W4.i.e(layoutInflater, "p0");
        View inflate = layoutInflater.inflate(2131492952, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        int i = 2131296806;
        FrameLayout frameLayout = (FrameLayout) k1.d_2.p(inflate, 2131296806);
        if (frameLayout != null) {
            i = 2131297090;
            RTextView rTextView = (RTextView) k1.d_2.p(inflate, 2131297090);
            if (rTextView != null) {
                return new FragmentNewsBinding((LinearLayout) inflate, frameLayout, rTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public NewsBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
