package handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import databinding.ActivityPhoneBindBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Inflates the phone-bind layout and binds its fourteen child views, throwing as soon as one is
 * missing.
 */
public final class PhoneBindBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared instance; arity 1 matches the single LayoutInflater argument that invoke takes.
     */
    public static final PhoneBindBindingInflater INSTANCE = new PhoneBindBindingInflater(1, ActivityPhoneBindBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ld/module_login/databinding/ActivityPhoneBindBinding;", 0);

    public PhoneBindBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        // Inflated without a parent, so the root comes back detached and its XML layout params are
        // not applied.
        View inflate = layoutInflater.inflate(2131492903, null, false);
        // Each lookup first records its id, so a failure reports the first missing view and later
        // views are not checked.
        int missingId = 2131296407;
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131296407);
        if (button != null) {
            missingId = 2131296547;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131296547);
            if (editText != null) {
                missingId = 2131296548;
                EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131296548);
                if (editText2 != null) {
                    missingId = 2131296626;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296626);
                    if (imageView != null) {
                        missingId = 2131296627;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296627);
                        if (imageView2 != null) {
                            missingId = 2131296671;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, 2131296671);
                            if (frameLayout != null) {
                                missingId = 2131296672;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296672);
                                if (linearLayout != null) {
                                    missingId = 2131296675;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296675);
                                    if (linearLayout2 != null) {
                                        missingId = 2131297068;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297068);
                                        if (textView != null) {
                                            missingId = 2131297069;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131297069);
                                            if (textView2 != null) {
                                                missingId = 2131297070;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131297070);
                                                if (textView3 != null) {
                                                    missingId = 2131297071;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131297071);
                                                    if (textView4 != null) {
                                                        missingId = 2131297072;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131297072);
                                                        if (textView5 != null) {
                                                            missingId = 2131297076;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131297076);
                                                            if (textView6 != null) {
                                                                // The root is cast to FrameLayout; if the layout
                                                                // root is of any other type, this cast throws.
                                                                return new ActivityPhoneBindBinding((FrameLayout) inflate, button, editText, editText2, imageView, imageView2, frameLayout, linearLayout, linearLayout2, textView, textView2, textView3, textView4, textView5, textView6);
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
        // Every failed lookup ends here with the id that was recorded just before the failing
        // check.
        i = missingId;
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
