/*
 * Holds the purchase page's views as final fields set by one constructor under a RelativeLayout
 * root: the title bar with its back icon, two lists for plans and payment channels, the quantity
 * stepper, the amount, duration and quantity labels, the agreement controls and the pay button.
 * The class only stores the views; any adapter, listener or text is attached by whoever owns the
 * binding.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of the purchase page; PurchaseOrderBindingInflater builds it. */
public final class FragmentPurchaseOrderBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView back;
    public final TextView payButton;
    /**
     * The minus and plus icons sit beside quantityText; this class holds no count and sets no
     * bound on it, so both limits must be kept by the caller.
     */
    public final ImageView minusButton;
    public final ImageView plusButton;
    public final ImageView agreementLabel;
    public final LinearLayout titleBar;
    public final RecyclerView planList;
    public final RecyclerView paymentList;
    public final TextView amountText;
    public final TextView durationText;
    public final TextView quantityText;
    public final TextView agreementLink;

    public FragmentPurchaseOrderBinding(RelativeLayout root, ImageView back, TextView payButton, ImageView minusButton,
                                ImageView plusButton, ImageView agreementLabel, LinearLayout titleBar,
                                RecyclerView planList, RecyclerView paymentList, TextView amountText,
                                TextView durationText, TextView quantityText, TextView agreementLink) {
        this.root = root;
        this.back = back;
        this.payButton = payButton;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.agreementLabel = agreementLabel;
        this.titleBar = titleBar;
        this.planList = planList;
        this.paymentList = paymentList;
        this.amountText = amountText;
        this.durationText = durationText;
        this.quantityText = quantityText;
        this.agreementLink = agreementLink;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
