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

import handlers.PhoneBindBindingInflater;

/** View binding of activity_phone_bind.xml (PhoneBindActivity): the phone page and the code page; handlers.PhoneBindBindingInflater builds it. */
public final class ActivityPhoneBindBinding implements ViewBinding {
    private final FrameLayout root;
    public final ImageView ivClose;
    public final ImageView ivBackToPhone;
    public final LinearLayout layoutPhonePage;
    public final LinearLayout layoutCodePage;
    public final FrameLayout layoutCodeBoxes;
    public final EditText etPhone;
    public final EditText etCodeInput;
    public final Button btnBind;
    public final TextView tvResend;
    public final TextView tvPhoneNumber;
    public final TextView tvCode1;
    public final TextView tvCode2;
    public final TextView tvCode3;
    public final TextView tvCode4;

    /** Views in id order, as handlers.PhoneBindBindingInflater passes them. */
    public ActivityPhoneBindBinding(FrameLayout root, Button btnBind, EditText etCodeInput, EditText etPhone, ImageView ivBackToPhone, ImageView ivClose, FrameLayout layoutCodeBoxes, LinearLayout layoutCodePage, LinearLayout layoutPhonePage, TextView tvCode1, TextView tvCode2, TextView tvCode3, TextView tvCode4, TextView tvPhoneNumber, TextView tvResend) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivBackToPhone = ivBackToPhone;
        this.layoutPhonePage = layoutPhonePage;
        this.layoutCodePage = layoutCodePage;
        this.layoutCodeBoxes = layoutCodeBoxes;
        this.etPhone = etPhone;
        this.etCodeInput = etCodeInput;
        this.btnBind = btnBind;
        this.tvResend = tvResend;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvCode1 = tvCode1;
        this.tvCode2 = tvCode2;
        this.tvCode3 = tvCode3;
        this.tvCode4 = tvCode4;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityPhoneBindBinding inflate(LayoutInflater inflater) {
        return (ActivityPhoneBindBinding) PhoneBindBindingInflater.INSTANCE.invoke(inflater);
    }

    public static ActivityPhoneBindBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.activity_phone_bind, parent, attach));
    }

    public static ActivityPhoneBindBinding bind(View view) {
        ImageView ivClose = ViewBindings.findChildViewById(view, R.id.ivClose);
        ImageView ivBackToPhone = ViewBindings.findChildViewById(view, R.id.ivBackToPhone);
        LinearLayout layoutPhonePage = ViewBindings.findChildViewById(view, R.id.layoutPhonePage);
        LinearLayout layoutCodePage = ViewBindings.findChildViewById(view, R.id.layoutCodePage);
        FrameLayout layoutCodeBoxes = ViewBindings.findChildViewById(view, R.id.layoutCodeBoxes);
        EditText etPhone = ViewBindings.findChildViewById(view, R.id.etPhone);
        EditText etCodeInput = ViewBindings.findChildViewById(view, R.id.etCodeInput);
        Button btnBind = ViewBindings.findChildViewById(view, R.id.btnBind);
        TextView tvResend = ViewBindings.findChildViewById(view, R.id.tvResend);
        TextView tvPhoneNumber = ViewBindings.findChildViewById(view, R.id.tvPhoneNumber);
        TextView tvCode1 = ViewBindings.findChildViewById(view, R.id.tvCode1);
        TextView tvCode2 = ViewBindings.findChildViewById(view, R.id.tvCode2);
        TextView tvCode3 = ViewBindings.findChildViewById(view, R.id.tvCode3);
        TextView tvCode4 = ViewBindings.findChildViewById(view, R.id.tvCode4);
        if (ivClose == null || ivBackToPhone == null || layoutPhonePage == null || layoutCodePage == null || layoutCodeBoxes == null || etPhone == null || etCodeInput == null || btnBind == null || tvResend == null || tvPhoneNumber == null || tvCode1 == null || tvCode2 == null || tvCode3 == null || tvCode4 == null) {
            throw new NullPointerException("Missing a view in " + view.getResources().getResourceName(R.layout.activity_phone_bind));
        }
        return new ActivityPhoneBindBinding((FrameLayout) view, btnBind, etCodeInput, etPhone, ivBackToPhone, ivClose, layoutCodeBoxes, layoutCodePage, layoutPhonePage, tvCode1, tvCode2, tvCode3, tvCode4, tvPhoneNumber, tvResend);
    }
}
