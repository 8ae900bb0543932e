/*
 * Feeds one-argument results into PurchaseOrderFragment, with kind choosing which static handler
 * gets the value and which type it is cast to. PriceItemAdapter keeps one of these as its item
 * callback, which ClickDispatcher calls with the chosen PriceItem.
 */
package app.order;

import cn.ld.common.ui.CommonSupportConfigRecord;

import com.ld.module_create.bean.PriceItem;
import com.ld.module_create.bean.QueryPriceListResponse;
import com.ld.module_create.ui.flow.PurchaseOrderFragment;

import app.response.ListenerHolder;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PurchaseOrderResultCallback implements Function1 {

    // Selects which fragment handler receives the value
    public final int kind;

    public final PurchaseOrderFragment fragment;

    public PurchaseOrderResultCallback(PurchaseOrderFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 4 return the handler's own result; the value must match the cast for
                // that kind.
                return PurchaseOrderFragment.onPriceListLoaded(this.fragment, (QueryPriceListResponse) obj);
            case 1:
                return PurchaseOrderFragment.bindSupportState(this.fragment, (ListenerHolder) obj);
            case 2:
                return PurchaseOrderFragment.onPlanSelected(this.fragment, (PriceItem) obj);
            case 3:
                return PurchaseOrderFragment.onSupportConfigChanged(this.fragment, (CommonSupportConfigRecord) obj);
            case 4:
                return PurchaseOrderFragment.onPaymentMethodSelected(this.fragment, (OrderRecord) obj);
            default:
                // Any other kind takes a String message: the paying flag is cleared and the text
                // is shown as a short toast.
                String it = (String) obj;
                this.fragment.setPaying(false);
                ToastUtils.showShort(it);
                return Unit.INSTANCE;
        }
    }
}
