/*
 * Exposes the orders binding's inflate method as a Kotlin function value, so a screen can take its
 * inflater as a parameter.
 */
package orders;

import android.view.LayoutInflater;

import binding.ActivityMyOrdersBinding;
import kotlin.jvm.functions.Function1;

/** The binding inflaters of the order pages. */
public final class OrderLayouts {
    public static final Function1<LayoutInflater, ActivityMyOrdersBinding> MY_ORDERS = ActivityMyOrdersBinding::inflate;

    private OrderLayouts() {
    }
}
