/*
 * Builds the phone login screen's binding by itself: inflate inflates the layout, and bind looks
 * up every child by id under the root and passes them to the private constructor. If any of the
 * twenty-two views is missing, bind throws before a binding exists, so callers never get a partial
 * one. The root is cast to FrameLayout and kept twice, as root and as rootLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.module_login.R;

/** View binding of activity_phone_login.xml (PhoneLoginActivity): the phone page and the code page. */
public final class ActivityPhoneLoginBinding implements ViewBinding {
    private final FrameLayout root;
    /**
     * The same object as root, set from the same parameter; it gives callers the root through a
     * public field.
     */
    public final FrameLayout rootLayout;
    public final ImageView ivBack;
    /**
     * btnBackToPhone, agreementToggle and cursor1 to cursor4 are typed as plain View, so any kind
     * of view in the layout fits them.
     */
    public final View btnBackToPhone;
    public final View agreementToggle;
    public final ImageView ivAgreement;
    public final TextView tvPrivacyPolicy;
    public final TextView tvUserAgreement;
    public final LinearLayout layoutPhonePage;
    public final LinearLayout layoutCodePage;
    public final FrameLayout layoutCodeBoxes;
    public final EditText etPhone;
    public final EditText etCodeInput;
    public final Button btnNext;
    public final TextView tvResend;
    public final TextView tvCurrentPhone;
    /**
     * tvCode1 to tvCode4 and cursor1 to cursor4 are separate fields with no array, so code that
     * touches each box must name them one by one.
     */
    public final TextView tvCode1;
    public final TextView tvCode2;
    public final TextView tvCode3;
    public final TextView tvCode4;
    public final View cursor1;
    public final View cursor2;
    public final View cursor3;
    public final View cursor4;

    /**
     * Private, so bind is the only way in, and every argument has passed its null check before it
     * gets here.
     */
    private ActivityPhoneLoginBinding(FrameLayout root, ImageView ivBack, View btnBackToPhone, View agreementToggle, ImageView ivAgreement, TextView tvPrivacyPolicy, TextView tvUserAgreement, LinearLayout layoutPhonePage, LinearLayout layoutCodePage, FrameLayout layoutCodeBoxes, EditText etPhone, EditText etCodeInput, Button btnNext, TextView tvResend, TextView tvCurrentPhone, TextView tvCode1, TextView tvCode2, TextView tvCode3, TextView tvCode4, View cursor1, View cursor2, View cursor3, View cursor4) {
        this.root = root;
        this.rootLayout = root;
        this.ivBack = ivBack;
        this.btnBackToPhone = btnBackToPhone;
        this.agreementToggle = agreementToggle;
        this.ivAgreement = ivAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvUserAgreement = tvUserAgreement;
        this.layoutPhonePage = layoutPhonePage;
        this.layoutCodePage = layoutCodePage;
        this.layoutCodeBoxes = layoutCodeBoxes;
        this.etPhone = etPhone;
        this.etCodeInput = etCodeInput;
        this.btnNext = btnNext;
        this.tvResend = tvResend;
        this.tvCurrentPhone = tvCurrentPhone;
        this.tvCode1 = tvCode1;
        this.tvCode2 = tvCode2;
        this.tvCode3 = tvCode3;
        this.tvCode4 = tvCode4;
        this.cursor1 = cursor1;
        this.cursor2 = cursor2;
        this.cursor3 = cursor3;
        this.cursor4 = cursor4;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityPhoneLoginBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from one, and the caller must
        // add it to a view tree itself.
        return inflate(inflater, null, false);
    }

    public static ActivityPhoneLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.activity_phone_login, parent, attach));
    }

    public static ActivityPhoneLoginBinding bind(View view) {
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when nothing has that id.
        ImageView ivBack = ViewBindings.findChildViewById(view, R.id.ivBack);
        View btnBackToPhone = ViewBindings.findChildViewById(view, R.id.btnBackToPhone);
        View agreementToggle = ViewBindings.findChildViewById(view, R.id.agreementToggle);
        ImageView ivAgreement = ViewBindings.findChildViewById(view, R.id.ivAgreement);
        TextView tvPrivacyPolicy = ViewBindings.findChildViewById(view, R.id.tvPrivacyPolicy);
        TextView tvUserAgreement = ViewBindings.findChildViewById(view, R.id.tvUserAgreement);
        LinearLayout layoutPhonePage = ViewBindings.findChildViewById(view, R.id.layoutPhonePage);
        LinearLayout layoutCodePage = ViewBindings.findChildViewById(view, R.id.layoutCodePage);
        FrameLayout layoutCodeBoxes = ViewBindings.findChildViewById(view, R.id.layoutCodeBoxes);
        EditText etPhone = ViewBindings.findChildViewById(view, R.id.etPhone);
        EditText etCodeInput = ViewBindings.findChildViewById(view, R.id.etCodeInput);
        Button btnNext = ViewBindings.findChildViewById(view, R.id.btnNext);
        TextView tvResend = ViewBindings.findChildViewById(view, R.id.tvResend);
        TextView tvCurrentPhone = ViewBindings.findChildViewById(view, R.id.tvCurrentPhone);
        TextView tvCode1 = ViewBindings.findChildViewById(view, R.id.tvCode1);
        TextView tvCode2 = ViewBindings.findChildViewById(view, R.id.tvCode2);
        TextView tvCode3 = ViewBindings.findChildViewById(view, R.id.tvCode3);
        TextView tvCode4 = ViewBindings.findChildViewById(view, R.id.tvCode4);
        View cursor1 = ViewBindings.findChildViewById(view, R.id.cursor1);
        View cursor2 = ViewBindings.findChildViewById(view, R.id.cursor2);
        View cursor3 = ViewBindings.findChildViewById(view, R.id.cursor3);
        View cursor4 = ViewBindings.findChildViewById(view, R.id.cursor4);
        // One check covers all twenty-two lookups, so a layout change that drops or renames any of
        // these ids fails here, when the binding is made.
        if (ivBack == null || btnBackToPhone == null || agreementToggle == null || ivAgreement == null || tvPrivacyPolicy == null || tvUserAgreement == null || layoutPhonePage == null || layoutCodePage == null || layoutCodeBoxes == null || etPhone == null || etCodeInput == null || btnNext == null || tvResend == null || tvCurrentPhone == null || tvCode1 == null || tvCode2 == null || tvCode3 == null || tvCode4 == null || cursor1 == null || cursor2 == null || cursor3 == null || cursor4 == null) {
            // The message names only the layout, through its full resource name, so finding the
            // missing id means checking each lookup above.
            throw new NullPointerException("Missing a view in " + view.getResources().getResourceName(R.layout.activity_phone_login));
        }
        // The cast assumes the layout's root is a FrameLayout; any other root type throws
        // ClassCastException.
        return new ActivityPhoneLoginBinding((FrameLayout) view, ivBack, btnBackToPhone, agreementToggle, ivAgreement, tvPrivacyPolicy, tvUserAgreement, layoutPhonePage, layoutCodePage, layoutCodeBoxes, etPhone, etCodeInput, btnNext, tvResend, tvCurrentPhone, tvCode1, tvCode2, tvCode3, tvCode4, cursor1, cursor2, cursor3, cursor4);
    }
}
