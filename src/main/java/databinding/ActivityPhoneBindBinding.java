/*
 * Holds the phone bind screen's views: a phone page and a code page with four code boxes, all
 * under one FrameLayout root. The fields are listed in a different order from the constructor's
 * parameters, so the two cannot be checked against each other line by line.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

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

    /**
     * Only the inflater is passed. The result of invoke is cast back to this class, so any other
     * return type throws ClassCastException.
     */
    public static ActivityPhoneBindBinding inflate(LayoutInflater inflater) {
        return (ActivityPhoneBindBinding) PhoneBindBindingInflater.INSTANCE.invoke(inflater);
    }
}
