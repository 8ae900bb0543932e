/*
 * Inflates the phone-binding screen and builds its ActivityPhoneBindBinding only after all
 * fourteen required child views are found in one flat tree. Lookups run in a fixed order, each
 * nested inside the previous success. The first lookup that returns null throws a
 * NullPointerException naming that view's resource. INSTANCE exposes all this as a one-argument
 * Kotlin function over a LayoutInflater.
 */
package handlers;

import cn.ld.ldclaw.R;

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

public final class PhoneBindBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1, with ActivityPhoneBindBinding.inflate's name and JVM signature, which
     * FunctionReferenceImpl uses for reflection and equality.
     */
    public static final PhoneBindBindingInflater INSTANCE = new PhoneBindBindingInflater(1, ActivityPhoneBindBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ld/module_login/databinding/ActivityPhoneBindBinding;", 0);

    public PhoneBindBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        // Inflated without a parent and left unattached, so the caller places the root; the
        // binding later casts that root to FrameLayout.
        View inflate = layoutInflater.inflate(R.layout.activity_phone_bind, null, false);
        // missingId is moved to the next id before every lookup, so at any null result it names
        // the view that was not found.
        int missingId = R.id.btnBind;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btnBind);
        // Each check guards the next. There is no included layout on this screen, so every view is
        // searched from the root.
        if (button != null) {
            missingId = R.id.etCodeInput;
            EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.etCodeInput);
            if (editText != null) {
                missingId = R.id.etPhone;
                EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.etPhone);
                if (editText2 != null) {
                    missingId = R.id.ivBackToPhone;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivBackToPhone);
                    if (imageView != null) {
                        missingId = R.id.ivClose;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                        if (imageView2 != null) {
                            missingId = R.id.layoutCodeBoxes;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.layoutCodeBoxes);
                            if (frameLayout != null) {
                                missingId = R.id.layoutCodePage;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layoutCodePage);
                                if (linearLayout != null) {
                                    missingId = R.id.layoutPhonePage;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layoutPhonePage);
                                    if (linearLayout2 != null) {
                                        missingId = R.id.tvCode1;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCode1);
                                        if (textView != null) {
                                            missingId = R.id.tvCode2;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCode2);
                                            if (textView2 != null) {
                                                missingId = R.id.tvCode3;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCode3);
                                                if (textView3 != null) {
                                                    missingId = R.id.tvCode4;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCode4);
                                                    if (textView4 != null) {
                                                        missingId = R.id.tvPhoneNumber;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPhoneNumber);
                                                        if (textView5 != null) {
                                                            missingId = R.id.tvResend;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvResend);
                                                            if (textView6 != null) {
                                                                // Reached only when all fourteen lookups succeed;
                                                                // the root itself must be a FrameLayout for the cast
                                                                // to hold.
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
        // Falling out of the nest means some lookup failed; e.g. with no tvCode3 in the layout,
        // missingId is R.id.tvCode3 at this point.
        i = missingId;
        // getResourceName gives the package:type/entry form for the error message, resolved
        // through the inflated view's resources.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
