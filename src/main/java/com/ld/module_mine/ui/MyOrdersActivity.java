/*
 * Shows the user's orders as a paged list inside a pull-to-refresh layout. Each order can be
 * cancelled. initView builds an empty-state view and places it in the adapter's empty layout. It
 * also sets the refresh header, the footer and the refresh and load-more listeners. initData then
 * starts an automatic refresh, and loading more asks the view model for the next page. The view
 * model's order list, cancel-success and cancel-message data are observed in initObserver. The
 * static helpers take the activity as their first argument and return Unit, so they fit Kotlin
 * function callbacks. The helpers share myOrderAdapter and emptyStateView, and emptyStateView
 * exists only after initView has run.
 */
package com.ld.module_mine.ui;

import cn.ld.ldclaw.R;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.ld.module_mine.bean.MyOrderPageData;
import com.ld.module_mine.viewmodel.MineViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cn.ld.common.arch.ViewBindingActivity;

import binding.ActivityMyOrdersBinding;
import app.ui.ClickDispatcher;
import handler.ErrorHandler;
import immersive.ImmersiveConfig;
import app.renew.ObserverAdapter;
import orders.OrderActionHandler;
import app.mine.wiring.OrderCallback;
import orders.OrderLayouts;
import app.mine.wiring.OrderListHolder;
import refresh.RefreshHandler;
import app.response.ListenerHolder;
import app.support.OrderItemView;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

/**
 * ARouter opens this screen by this path string, so the string must match what callers use.
 */
@Route(path = "/module_mine/page_order")
public final class MyOrdersActivity extends ViewBindingActivity<MineViewModel, ActivityMyOrdersBinding> {

    /**
     * One adapter serves the whole life of the activity, so the empty layout installed in
     * initConfig stays in place across every refresh and load-more.
     */
    private final OrderListHolder myOrderAdapter = new OrderListHolder(new OrderCallback(this, 5));
    /**
     * This is assigned only in initConfig. The show and error helpers dereference it, so they must
     * not run before initView.
     */
    private OrderItemView emptyStateView;

    public MyOrdersActivity() {
        super(OrderLayouts.MY_ORDERS);
    }

    @Override
    public ImmersiveConfig immersiveConfig() {
        // The same light grey #F5F5F5 is passed for both colour arguments.
        return new ImmersiveConfig(
                Color.parseColor("#F5F5F5"),
                Color.parseColor("#F5F5F5"),
                true,
                false,
                false
        );
    }

    @Override
    public void initObserver() {
        getViewModel().getMyOrdersLiveData().observeWith(this, new OrderCallback(this, 0));
        ((MineViewModel) getViewModel()).getCancelOrderSuccess().observe(this, new ObserverAdapter(new OrderCallback(this, 1), 8));
        ((MineViewModel) getViewModel()).getCancelOrderMessage().observe(this, new ObserverAdapter(new OrderCallback(this, 2), 8));
    }

    /**
     * Chooses how to close the running request from two view-model flags. For example, a load-more
     * whose page reports no more data calls finishLoadMoreWithNoMoreData.
     */
    private void finishRequestState() {
        SmartRefreshLayout refreshLayout = getBinding().refreshLayout;
        // A refresh takes its no-more-data state from the latest page, but a plain load-more leaves
        // that state alone.
        if (this.getViewModel().isRefreshRequest()) {
            refreshLayout.finishRefresh();
            // Setting this explicitly on refresh also clears a no-more-data footer left by an
            // earlier load-more when the flag is now false.
            refreshLayout.setNoMoreData(this.getViewModel().isNoMoreData());
        } else if (this.getViewModel().isNoMoreData()) {
            // Finish loading with no more data, keeping the footer visible for at least 300 ms
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initView(Bundle bundle) {
        initConfig();
        initListener();
    }

    private void initConfig() {
        // The default empty state is an image, a title and a null description. showOrdersPage and
        // showEmptyOrdersList repeat these same three calls to undo a failure title.
        OrderItemView orderItemView = new OrderItemView(this);
        orderItemView.setImageRes(R.mipmap.mine_order_empty);
        orderItemView.setTitle(R.string.mine_order_empty);
        orderItemView.setDesc(null);
        this.emptyStateView = orderItemView;
        OrderItemView orderItemView2 = this.emptyStateView;

        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.myOrderAdapter);

        // Put the empty state view into the adapter's empty layout
        int oldItemCount = this.myOrderAdapter.getItemCount();
        // oldItemCount is read before the wrapper exists. The check below uses it to tell whether
        // installing the empty layout added a row.
        boolean insertEmptyLayout;
        // The first call creates a FrameLayout wrapper. Later calls reuse it and only copy the
        // view's size onto it.
        if (this.myOrderAdapter.mEmptyLayout == null) {
            FrameLayout emptyLayout = new FrameLayout(orderItemView2.getContext());
            this.myOrderAdapter.mEmptyLayout = emptyLayout;
            ViewGroup.LayoutParams layoutParams = orderItemView2.getLayoutParams();
            // A freshly built view not yet added to a parent has no layout params. In that case
            // the wrapper gets -1 by -1, which is MATCH_PARENT in both directions.
            emptyLayout.setLayoutParams(layoutParams != null
                    ? new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height)
                    : new ViewGroup.LayoutParams(-1, -1));
            insertEmptyLayout = true;
        } else {
            ViewGroup.LayoutParams layoutParams = orderItemView2.getLayoutParams();
            // If the view has no params, the existing wrapper keeps its current size.
            if (layoutParams != null) {
                ViewGroup.LayoutParams emptyLayoutParams = this.myOrderAdapter.mEmptyLayout.getLayoutParams();
                emptyLayoutParams.width = layoutParams.width;
                emptyLayoutParams.height = layoutParams.height;
                this.myOrderAdapter.mEmptyLayout.setLayoutParams(emptyLayoutParams);
            }
            insertEmptyLayout = false;
        }
        // Clearing first keeps exactly one child in the wrapper, even when this runs against a
        // wrapper that already holds a view.
        this.myOrderAdapter.mEmptyLayout.removeAllViews();
        this.myOrderAdapter.mEmptyLayout.addView(orderItemView2);
        this.myOrderAdapter.isUseEmpty = true;
        // Notifies only when the wrapper was just created. If the count grew, say from 0 to 1, row
        // 0 is inserted; otherwise the whole data set is redrawn.
        if (insertEmptyLayout && this.myOrderAdapter.hasEmptyView()) {
            if (this.myOrderAdapter.getItemCount() > oldItemCount) {
                this.myOrderAdapter.notifyItemInserted(0);
            } else {
                this.myOrderAdapter.notifyDataSetChanged();
            }
        }

        SmartRefreshLayout refreshLayout = getBinding().refreshLayout;

        refreshLayout.setEnableOverScrollBounce(false);
        // The library's Material spinner header and classic "load more" footer, with their default
        // colours and texts.
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Pull-to-refresh is handled by RefreshHandler, which receives both this layout and the
        // activity.
        refreshLayout.setOnRefreshListener(new RefreshHandler(refreshLayout, this));
        // Load more becomes enabled once a listener is set, unless it is managed manually
        refreshLayout.setOnLoadMoreListener(it -> loadMoreOrders(this, it));
    }

    /**
     * Closes any load-more in progress and resets the no-more-data footer before the view model
     * reloads. Without this, a list that had reached its end would keep refusing to load more
     * after a refresh.
     */
    public static void refreshOrders(SmartRefreshLayout layout, MyOrdersActivity activity, RefreshLayout it) {
        layout.finishLoadMore();
        layout.setNoMoreData(false);
        activity.getViewModel().refreshOrders();
    }

    /**
     * Only asks the view model for more; the spinner is closed later through finishRequestState.
     */
    public static void loadMoreOrders(MyOrdersActivity activity, RefreshLayout it) {
        activity.getViewModel().loadMoreOrders();
    }

    private void initListener() {
        // The title bar's left button is handled through ClickDispatcher with this activity.
        getBinding().titleBar.setOnLeftClickListener(new ClickDispatcher(18, this));
    }

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener, so the first load follows the same path as a
        // pull-down and shows the header animation.
        getBinding().refreshLayout.autoRefresh();
    }

    public static void onBackClick(MyOrdersActivity activity, View it) {
        activity.finish();
    }

    /**
     * Fills all five outcome slots of the holder; each handler is bound to this activity.
     */
    public static Unit setStateListeners(MyOrdersActivity activity, ListenerHolder observeState) {
        observeState.onSuccess = new OrderCallback(activity, 3);
        observeState.onEmpty = new OrderActionHandler(activity, 0);
        observeState.onFailed = new ErrorHandler(2, activity);
        observeState.onError = new OrderCallback(activity, 4);
        observeState.onFinally = new OrderActionHandler(activity, 1);
        return Unit.INSTANCE;
    }

    /**
     * Resetting the empty view before setting the records means a load-failed title from an
     * earlier attempt does not stay when the new page is empty.
     */
    public static Unit showOrdersPage(MyOrdersActivity activity, MyOrderPageData pageData) {
        OrderItemView orderItemView = activity.emptyStateView;
        orderItemView.setImageRes(R.mipmap.mine_order_empty);
        orderItemView.setTitle(R.string.mine_order_empty);
        orderItemView.setDesc(null);
        activity.myOrderAdapter.setRecords(pageData.getRecords());
        return Unit.INSTANCE;
    }

    /**
     * Gives the adapter an empty list so that its empty layout, reset to the default text, is the
     * content shown.
     */
    public static Unit showEmptyOrdersList(MyOrdersActivity activity) {
        OrderItemView orderItemView = activity.emptyStateView;
        orderItemView.setImageRes(R.mipmap.mine_order_empty);
        orderItemView.setTitle(R.string.mine_order_empty);
        orderItemView.setDesc(null);
        activity.myOrderAdapter.setRecords(EmptyList.INSTANCE);
        return Unit.INSTANCE;
    }

    public static Unit showErrorToast(MyOrdersActivity activity, Integer code, String msg) {
        // The empty-view title is changed only when the adapter shows its empty view or reports no
        // items. The toast always shows, using the generic string when msg is null.
        if (activity.myOrderAdapter.hasEmptyView() || activity.myOrderAdapter.getItemCount() == 0) {
            OrderItemView orderItemView = activity.emptyStateView;
            orderItemView.setTitle(activity.getString(R.string.mine_order_load_failed));
        }
        // A null message falls back to the same load-failed string that is used for the title.
        String string = msg;
        if (string == null) {
            string = activity.getString(R.string.mine_order_load_failed);
        }
        ToastUtils.showShort(string);
        return Unit.INSTANCE;
    }

    /**
     * Follows the same rules as showErrorToast, but takes the text from the throwable. For
     * example, an exception with a null message shows the generic load-failed string.
     */
    public static Unit showThrowable(MyOrdersActivity activity, Throwable throwable) {
        if (activity.myOrderAdapter.hasEmptyView() || activity.myOrderAdapter.getItemCount() == 0) {
            OrderItemView orderItemView = activity.emptyStateView;
            orderItemView.setTitle(activity.getString(R.string.mine_order_load_failed));
        }
        String string = throwable.getMessage();
        if (string == null) {
            string = activity.getString(R.string.mine_order_load_failed);
        }
        ToastUtils.showShort(string);
        return Unit.INSTANCE;
    }

    public static Unit finishRequest(MyOrdersActivity activity) {
        activity.finishRequestState();
        return Unit.INSTANCE;
    }

    /**
     * A null id is ignored. A non-null id shows a fixed success toast, tells the view model to
     * clear the value, and then reloads the list through autoRefresh.
     */
    public static Unit onCancelOrderSuccess(MyOrdersActivity activity, Long orderId) {
        if (orderId != null) {
            ToastUtils.showShort("取消订单成功");
            activity.getViewModel().clearCancelOrderSuccess();
            activity.getBinding().refreshLayout.autoRefresh();
        }
        return Unit.INSTANCE;
    }

    public static Unit onCancelOrderMessage(MyOrdersActivity activity, String message) {
        // Blank text, such as "" or only spaces, shows nothing and is not cleared.
        if (!StringsKt.isBlank(message)) {
            ToastUtils.showShort(message);
            activity.getViewModel().clearCancelOrderMessage();
        }
        return Unit.INSTANCE;
    }

    /**
     * Only asks the view model to cancel, and nothing is returned here. The screen reacts through
     * the cancel-success and cancel-message observers registered in initObserver.
     */
    public static Unit cancelOrder(MyOrdersActivity activity, long orderId) {
        activity.getViewModel().cancelOrder(orderId);
        return Unit.INSTANCE;
    }
}
