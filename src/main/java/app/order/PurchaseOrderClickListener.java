/*
 * Sends clicks on the purchase order screen to PurchaseOrderFragment's static handlers with the
 * held fragment and the clicked view. Kind 0 goes to the pay trigger, 1 and 2 to decreasing and
 * increasing the quantity, and any other value to the submit handler.
 */
package app.order;

import android.view.View;

import com.ld.module_create.ui.flow.PurchaseOrderFragment;

public final class PurchaseOrderClickListener implements View.OnClickListener {

    // Selects which fragment handler the click goes to
    public final int kind;

    public final PurchaseOrderFragment fragment;

    public PurchaseOrderClickListener(PurchaseOrderFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PurchaseOrderFragment.triggerPayClick(this.fragment, view);
                return;
            case 1:
                PurchaseOrderFragment.decreaseQuantityClick(this.fragment, view);
                return;
            case 2:
                PurchaseOrderFragment.increaseQuantityClick(this.fragment, view);
                return;
            // Kinds 3 and up, and negative kinds, all reach the submit handler.
            default:
                PurchaseOrderFragment.onSubmitClick(this.fragment, view);
                return;
        }
    }
}
