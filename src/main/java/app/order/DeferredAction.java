/*
 * Defers one of several screen actions as a no-argument Kotlin function, with kind picking what
 * runs against target and arg when invoke is called. Only kind 0 does its work here; the others
 * forward to static helpers and return whatever those return.
 */
package app.order;

import com.ld.module_create.bean.CreateOrderWrapper;
import com.ld.module_create.ui.flow.PurchaseOrderFragment;
import com.ld.module_login.activity.LoginActivity;
import com.ld.module_login.activity.PhoneLoginActivity;
import com.ld.module_manage.bean.MyImRecord;
import com.ld.module_manage.ui.ManageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {

    // Selects how target and arg are interpreted
    public final int kind;

    public final Object target;

    public final Object arg;

    public DeferredAction(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PurchaseOrderFragment fragment = (PurchaseOrderFragment) this.target;
                CreateOrderWrapper it = (CreateOrderWrapper) this.arg;
                // Clears the paying flag before routing to the payment success page with the order
                // wrapper as its argument.
                fragment.setPaying(false);
                fragment.openPage("/module_create/flow/payment_success", it);
                return Unit.INSTANCE;
            case 1:
                return LoginActivity.runIfAgreed((LoginActivity) this.target, (Function0) this.arg);
            case 2:
                return PhoneLoginActivity.runIfAgreed((PhoneLoginActivity) this.target, (Function0) this.arg);
            default:
                // Any kind other than 0 to 2 treats target as a ManageFragment and arg as the
                // record passed to the delete dialog.
                return ManageFragment.showDeleteDialog((ManageFragment) this.target, (MyImRecord) this.arg);
        }
    }
}
