package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ld.module_manage.databinding.ActivityManageSwitchModelBinding;
import com.ruffian.library.widget.RTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to the binding's inflate(LayoutInflater), so it can be passed wherever a
 * one-argument factory is expected.
 */
public final class ManageSwitchModelBindingInflater extends FunctionReferenceImpl implements Function1 {
    public static final ManageSwitchModelBindingInflater INFLATER = new ManageSwitchModelBindingInflater(1, ActivityManageSwitchModelBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ld/module_manage/databinding/ActivityManageSwitchModelBinding;", 0);

    public ManageSwitchModelBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater p0 = (LayoutInflater) obj;
        // Inflated with no parent, so the root's XML layout params are not resolved against any
        // container.
        View inflate = p0.inflate(2131492899, null, false);
        // missingId is set before each lookup, so the exception names the first child that was not
        // found.
        int missingId = 2131296413;
        RTextView rTextView = (RTextView) ViewBindings.findChildViewById(inflate, 2131296413);
        if (rTextView != null) {
            missingId = 2131296414;
            RTextView rTextView2 = (RTextView) ViewBindings.findChildViewById(inflate, 2131296414);
            if (rTextView2 != null) {
                missingId = 2131296633;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296633);
                if (imageView != null) {
                    missingId = 2131296677;
                    // This view, the ConstraintLayout below and the second TextView are only
                    // checked for presence and are not passed to the binding.
                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131296677)) != null) {
                        missingId = 2131296680;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296680);
                        if (linearLayout != null) {
                            missingId = 2131296696;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131296696)) != null) {
                                missingId = 2131296865;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131296865);
                                if (progressBar != null) {
                                    missingId = 2131296880;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131296880);
                                    if (recyclerView != null) {
                                        missingId = 2131297017;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297017);
                                        if (textView != null) {
                                            missingId = 2131297030;
                                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131297030)) != null) {
                                                missingId = 2131297119;
                                                RTextView rTextView3 = (RTextView) ViewBindings.findChildViewById(inflate, 2131297119);
                                                if (rTextView3 != null) {
                                                    // Argument order must match the binding constructor.
                                                    // The root is cast to ConstraintLayout, so the
                                                    // layout root has to be one.
                                                    return new ActivityManageSwitchModelBinding((ConstraintLayout) inflate, rTextView, rTextView2, imageView, linearLayout, progressBar, recyclerView, textView, rTextView3);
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
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
