/*
 * Adapts MyOrdersActivity's error toast to a Kotlin two-argument function, so the code and message
 * of a failed request go straight to showErrorToast for the stored activity, and its result is
 * returned unchanged.
 */
package handler;

import com.ld.module_mine.ui.MyOrdersActivity;

import kotlin.jvm.functions.Function2;

/** A failed order-list request (code, message): MyOrdersActivity's error toast. */
public final class ErrorHandler implements Function2<Integer, String, Object> {
    public final int kind;
    public final MyOrdersActivity activity;

    public ErrorHandler(int kind, MyOrdersActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke(Integer code, String msg) {
        return MyOrdersActivity.showErrorToast(activity, code, msg);
    }
}
