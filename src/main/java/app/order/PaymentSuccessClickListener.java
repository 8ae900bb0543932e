/*
 * Forwards clicks on the payment success screen to PaymentSuccessFragment's static handlers,
 * passing the held fragment and the clicked view: kind 0 goes to the close handler, 1 to the
 * manage handler, and any other value to the continue handler.
 */
package app.order;

import android.view.View;

import com.ld.module_create.ui.flow.PaymentSuccessFragment;

public final class PaymentSuccessClickListener implements View.OnClickListener {

    // Selects which fragment handler the click goes to
    public final int kind;

    public final PaymentSuccessFragment fragment;

    public PaymentSuccessClickListener(PaymentSuccessFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PaymentSuccessFragment.onCloseClick(this.fragment, view);
                return;
            case 1:
                PaymentSuccessFragment.onManageClick(this.fragment, view);
                return;
            default:
                PaymentSuccessFragment.onContinueClick(this.fragment, view);
                return;
        }
    }
}
