/*
 * Routes one callback argument to a static MyOrdersActivity handler chosen by the kind fixed at
 * construction, after casting the argument to the type that handler takes. A kind outside 0 to 4
 * falls through to cancelOrder, and an argument of the wrong type throws ClassCastException.
 */
package app.mine.wiring;

import com.ld.module_mine.bean.MyOrderPageData;
import com.ld.module_mine.ui.MyOrdersActivity;

import app.response.ListenerHolder;
import kotlin.jvm.functions.Function1;

/**
 * The one-argument callbacks of MyOrdersActivity: 0 fills the order-list listeners, 1 a cancelled
 * order, 2 a cancel message, 3 a page of orders, 4 a load error, 5 cancels the order of a row.
 */
public final class OrderCallback implements Function1<Object, Object> {
    public final MyOrdersActivity activity;
    public final int kind;

    public OrderCallback(MyOrdersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                // Each case returns the handler's own result unchanged.
                return MyOrdersActivity.setStateListeners(activity, (ListenerHolder) value);
            case 1:
                // Order ids arrive boxed as Long; a null value passes the cast and reaches the
                // handler as null.
                return MyOrdersActivity.onCancelOrderSuccess(activity, (Long) value);
            case 2:
                return MyOrdersActivity.onCancelOrderMessage(activity, (String) value);
            case 3:
                return MyOrdersActivity.showOrdersPage(activity, (MyOrderPageData) value);
            case 4:
                return MyOrdersActivity.showThrowable(activity, (Throwable) value);
            default:
                // Kind 5 and any unknown kind end here, and the value must be an order id as a
                // Long.
                return MyOrdersActivity.cancelOrder(activity, (Long) value);
        }
    }
}
