package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.ld.common.ui.CommonTitleBarView;

import com.ld.module_mine.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of activity_my_orders.xml (MyOrdersActivity). */
public final class ActivityMyOrdersBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CommonTitleBarView titleBar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private ActivityMyOrdersBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
        refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
        recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityMyOrdersBinding inflate(LayoutInflater inflater) {
        return new ActivityMyOrdersBinding((LinearLayout) inflater.inflate(R.layout.activity_my_orders, null, false));
    }
}
