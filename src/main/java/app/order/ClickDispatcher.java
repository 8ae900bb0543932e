/*
 * Routes a view click to the item callback of one of several list adapters or holders, with kind
 * choosing which casts and call apply to target and item. Each instance holds a fixed target and
 * item, so a list binds one per row. Target and item must have the types the chosen kind expects,
 * or onClick fails with a ClassCastException.
 */
package app.order;

import android.view.View;

import com.ld.module_create.bean.PriceItem;
import com.ld.module_manage.bean.ImConfigRecord;
import com.ld.module_manage.bean.Record;
import com.ld.module_manage.bean.RenewPriceItem;
import com.ld.module_mine.bean.MyOrderRecord;

import app.dialog.ManageClickHandler;
import app.dialog.ManageModelItem;
import app.dialog.ManageVendorItem;
import app.dialog.ModelListAdapter;
import app.mine.wiring.OrderCallback;
import app.mine.wiring.OrderListHolder;
import app.renew.RenewPriceAdapter;
import app.renew.RenewStateHandler;
import kotlin.jvm.functions.Function1;

public final class ClickDispatcher implements View.OnClickListener {

    // Selects how target and item are interpreted
    public final int kind;

    public final Object target;

    public final Object item;

    public ClickDispatcher(Object target, int kind, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PaymentMethodAdapter adapter = (PaymentMethodAdapter) this.target;
                OrderRecord event = (OrderRecord) this.item;
                adapter.onItemClick.invoke(event);
                return;
            case 1:
                PriceItemAdapter adapter2 = (PriceItemAdapter) this.target;
                PriceItem priceItem = (PriceItem) this.item;
                PurchaseOrderResultCallback purchaseOrderResultCallback = adapter2.onItemClick;
                // A null PriceItem makes the click a no-op; otherwise the adapter's
                // PurchaseOrderResultCallback receives it.
                if (priceItem != null) {
                    purchaseOrderResultCallback.invoke(priceItem);
                    return;
                }
                return;
            case 2:
                RenewPriceAdapter adapter3 = (RenewPriceAdapter) this.target;
                RenewPriceItem item2 = (RenewPriceItem) this.item;
                ((RenewStateHandler) adapter3.onItemClick).invoke(item2);
                return;
            case 3:
                ((Function1) this.target).invoke((ImConfigRecord) this.item);
                return;
            case 4:
                ModelListAdapter adapter4 = (ModelListAdapter) this.target;
                Record event2 = (Record) this.item;
                ((ManageClickHandler) adapter4.onItemClick).invoke(event2);
                return;
            case 5:
                ((Function1) this.target).invoke((ManageModelItem) this.item);
                return;
            case 6:
                ((Function1) this.target).invoke((ManageVendorItem) this.item);
                return;
            default:
                // Every kind outside 0 to 6 lands here, so target must be an OrderListHolder for
                // any such value.
                OrderListHolder holder = (OrderListHolder) this.target;
                MyOrderRecord event3 = (MyOrderRecord) this.item;
                OrderCallback orderCallback = holder.onOrderClick;
                // The holder's callback is optional; when it is set it receives only the order's
                // id, not the whole record.
                if (orderCallback != null) {
                    orderCallback.invoke(event3.getId());
                    return;
                }
                return;
        }
    }
}
