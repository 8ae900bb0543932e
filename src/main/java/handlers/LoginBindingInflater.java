/*
 * Inflates the login screen layout and builds its ActivityLoginBinding, checking each required
 * view before construction. Root-level views are looked up in the inflated tree. The children of
 * the included bottom form are looked up inside that form and packed into a LayoutLoginFormBinding
 * first, which then goes into the screen binding. The first lookup that returns null stops the
 * chain and throws a NullPointerException naming that view's resource. INSTANCE exposes all this
 * as a one-argument Kotlin function over a LayoutInflater.
 */
package handlers;

import cn.ld.ldclaw.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RTextView;

import databinding.ActivityLoginBinding;
import databinding.LayoutLoginFormBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LoginBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1, with ActivityLoginBinding.inflate's name and JVM signature; FunctionReferenceImpl
     * uses these for reflection and for comparing function references.
     */
    public static final LoginBindingInflater INSTANCE = new LoginBindingInflater(1, ActivityLoginBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/ld/module_login/databinding/ActivityLoginBinding;", 0);

    public LoginBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutLoginFormBinding layoutLoginFormBinding;
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        // A null parent and attachToParent false leave the root detached, so whoever receives the
        // binding decides where it goes.
        View inflate = layoutInflater.inflate(R.layout.activity_login, null, false);
        // missingId always holds the id of the root-level view about to be looked up, so when that
        // lookup yields null the final throw names exactly that view.
        int missingId = R.id.btnOneTapLogin;
        RTextView rTextView = (RTextView) ViewBindings.findChildViewById(inflate, R.id.btnOneTapLogin);
        // Views missing inside the included form are reported against the form itself.
        rootChecks:
        {
            if (rTextView != null) {
                missingId = R.id.iv_back;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_back);
                if (imageView != null) {
                    missingId = R.id.layoutBottom;
                    // The bottom form is an included layout, so its own children are searched
                    // inside formView rather than across the whole tree.
                    View formView = ViewBindings.findChildViewById(inflate, R.id.layoutBottom);
                    if (formView != null) {
                        // A separate tracker lets a missing form child be reported by its own id;
                        // e.g. a missing tvUserAgreement leaves missingFormId at
                        // R.id.tvUserAgreement for the throw below.
                        int missingFormId = R.id.btnPhoneLogin;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(formView, R.id.btnPhoneLogin);
                        if (linearLayout != null) {
                            missingFormId = R.id.btnQQLogin;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(formView, R.id.btnQQLogin);
                            if (linearLayout2 != null) {
                                missingFormId = R.id.btnWechatLogin;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(formView, R.id.btnWechatLogin);
                                if (linearLayout3 != null) {
                                    missingFormId = R.id.ivAgreementCheck;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(formView, R.id.ivAgreementCheck);
                                    if (imageView2 != null) {
                                        missingFormId = R.id.layoutAgreementCheck;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(formView, R.id.layoutAgreementCheck);
                                        if (linearLayout4 != null) {
                                            missingFormId = R.id.tvPrivacyPolicy;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(formView, R.id.tvPrivacyPolicy);
                                            if (textView != null) {
                                                missingFormId = R.id.tvUserAgreement;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(formView, R.id.tvUserAgreement);
                                                if (textView2 != null) {
                                                    // The form's root is cast to LinearLayout, so the
                                                    // included layout must have a LinearLayout at its
                                                    // top.
                                                    layoutLoginFormBinding = new LayoutLoginFormBinding((LinearLayout) formView, linearLayout, linearLayout2, linearLayout3, imageView2, linearLayout4, textView, textView2);
                                                    missingId = R.id.layoutOneTap;
                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layoutOneTap);
                                                    if (linearLayout5 != null) {
                                                        missingId = R.id.tvOneTapTip;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvOneTapTip);
                                                        if (textView3 != null) {
                                                            return new ActivityLoginBinding((ConstraintLayout) inflate, rTextView, imageView, layoutLoginFormBinding, textView3);
                                                        }
                                                    }
                                                    // Reached when layoutOneTap or tvOneTapTip is
                                                    // absent. Leaving the labelled block carries
                                                    // missingId to the final throw.
                                                    break rootChecks;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Only failures among the form's children land here; the form view's
                        // resources turn the id into a name for the message.
                        String resourceName = formView.getResources().getResourceName(missingFormId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
            }
        }
        // Root-level failures end here. For example, if iv_back is missing, missingId was set to
        // R.id.iv_back, the lookup returned null, and every enclosing if was skipped.
        // getResourceName turns the id into a readable package:type/entry name.
        String resourceName2 = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
