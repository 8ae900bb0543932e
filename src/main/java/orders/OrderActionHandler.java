/*
 * One class stands for two callbacks chosen by kind; invoke passes the stored activity to the
 * matching static method and returns its result, and any kind other than 0, not only 1, finishes
 * the request.
 */
package orders;

import com.ld.module_mine.ui.MyOrdersActivity;

import kotlin.jvm.functions.Function0;

/** The no-argument callbacks of MyOrdersActivity's order list: 0 an empty list, 1 a request finished. */
public final class OrderActionHandler implements Function0<Object> {
    public final MyOrdersActivity activity;
    public final int kind;

    public OrderActionHandler(MyOrdersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 0 ? MyOrdersActivity.showEmptyOrdersList(activity) : MyOrdersActivity.finishRequest(activity);
    }
}
