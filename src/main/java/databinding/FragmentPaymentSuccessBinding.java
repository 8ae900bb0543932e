/*
 * Holds the payment-success page's views in final fields filled by one constructor: a close icon,
 * two RTextView buttons and five text views for the order's details, all under a FrameLayout root.
 * Nothing is looked up, checked or changed here, and getRoot returns the root typed as
 * FrameLayout.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/** Binding of the payment-success page; PaymentSuccessBindingInflater builds it. */
public final class FragmentPaymentSuccessBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView closeButton;
    public final RTextView continueButton;
    public final RTextView manageButton;
    /**
     * The five detail text views; this class never writes to them, so their text is whatever the
     * layout or a caller sets.
     */
    public final TextView amountText;
    public final TextView durationText;
    public final TextView numText;
    public final TextView orderIdText;
    public final TextView priceNameText;

    public FragmentPaymentSuccessBinding(FrameLayout root, ImageView closeButton, RTextView continueButton, RTextView manageButton,
                                 TextView amountText, TextView durationText, TextView numText, TextView orderIdText,
                                 TextView priceNameText) {
        this.root = root;
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.manageButton = manageButton;
        this.amountText = amountText;
        this.durationText = durationText;
        this.numText = numText;
        this.orderIdText = orderIdText;
        this.priceNameText = priceNameText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
