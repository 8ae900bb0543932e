/*
 * Pull-to-refresh listener that forwards every refresh to MyOrdersActivity's static refreshOrders,
 * together with the layout and activity captured at construction.
 */
package refresh;

import androidx.annotation.NonNull;

import com.ld.module_mine.ui.MyOrdersActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/** Pull to refresh on the order list: reloads from page 1. */
public final class RefreshHandler implements OnRefreshListener {
    public final SmartRefreshLayout layout;
    public final MyOrdersActivity activity;

    public RefreshHandler(SmartRefreshLayout layout, MyOrdersActivity activity) {
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Passes the captured layout alongside the refreshLayout that the library hands in.
        MyOrdersActivity.refreshOrders(layout, activity, refreshLayout);
    }
}
