/*
 * Wraps two PurchaseOrderFragment actions as a no-argument function: kind 0 returns what
 * createSupportViewModel gives for the fragment, and every other kind ends the current payment
 * attempt.
 */
package app.order;

import com.ld.module_create.ui.flow.PurchaseOrderFragment;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PayCancelCallback implements Function0 {

    // Selects which action runs
    public final int kind;

    public final PurchaseOrderFragment fragment;

    public PayCancelCallback(PurchaseOrderFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PurchaseOrderFragment.createSupportViewModel(this.fragment);
            default:
                // Clears the paying flag before showing a short toast.
                this.fragment.setPaying(false);
                ToastUtils.showShort("已取消支付");
                return Unit.INSTANCE;
        }
    }
}
