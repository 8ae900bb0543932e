package com.ld.module_mine.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.e_2;
import com.ld.module_mine.R;
import com.ld.module_mine.bean.MyOrderPageData;
import com.ld.module_mine.viewmodel.MineViewModel;
import com.mobile.auth.l.s_2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.ld.common.arch.ViewBindingActivity;

import arrow.ArrowDrawable;
import attrs.FooterStyleable;
import binding.ActivityMyOrdersBinding;
import app.ui.CallbackDispatcher;
import app.ui.ClickDispatcher;
import footer.IndicatorFooter;
import handler.ErrorHandler;
import header.MaterialHeader;
import immersive.ImmersiveConfig;
import indicator.ClickHandler;
import kernel.RefreshKernel;
import listener.RefreshEvent;
import material.SpinnerCircle;
import material.SpinnerDrawable;
import material.SpinnerRing;
import material.SpinnerStyleable;
import app.renew.ObserverAdapter;
import orders.OrderActionHandler;
import app.mine.wiring.OrderCallback;
import orders.OrderLayouts;
import app.mine.wiring.OrderListHolder;
import refresh.RefreshHandler;
import app.response.ListenerHolder;
import style.RefreshStyle;
import util.SizeUtil;
import app.support.OrderItemView;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

@Route(path = "/module_mine/page_order")
public final class MyOrdersActivity extends ViewBindingActivity<MineViewModel, ActivityMyOrdersBinding> {

    /**
     * One adapter serves the whole activity. initConfig attaches the empty layout to this
     * instance, and the static handlers below read and update it.
     */
    private final OrderListHolder myOrderAdapter = new OrderListHolder(new OrderCallback(this, 5));
    private OrderItemView emptyStateView;

    public MyOrdersActivity() {
        super(OrderLayouts.MY_ORDERS);
    }

    @Override
    public ImmersiveConfig immersiveConfig() {
        return new ImmersiveConfig(
                s_2.c(this),
                s_2.c(this),
                true,
                false,
                false
        );
    }

    @Override
    public void initObserver() {
        getViewModel().getMyOrdersLiveData().observeState(this, new OrderCallback(this, 0));
        ((MineViewModel) getViewModel()).getCancelOrderSuccess().observe(this, new ObserverAdapter(new OrderCallback(this, 1), 8));
        ((MineViewModel) getViewModel()).getCancelOrderMessage().observe(this, new ObserverAdapter(new OrderCallback(this, 2), 8));
    }

    private void finishRequestState() {
        SmartRefreshLayout refreshLayout = getBinding().refreshLayout;
        // If 120 ms have passed since refreshLayout.D0, the load-more delay is 300 - 120 = 180. It
        // is clamped to 0..300 and shifted left 16 bits before being passed to o. A refresh takes
        // its no-more-data state from the latest page, but a plain load-more leaves that state
        // alone.
        if (this.getViewModel().isRefreshRequest()) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(this.getViewModel().isNoMoreData());
        } else if (this.getViewModel().isNoMoreData()) {
            // Finish loading with no more data, keeping the footer visible for at least 300 ms
            refreshLayout.o(Math.min(Math.max(0, 300 - (int) (System.currentTimeMillis() - refreshLayout.D0)), 300) << 16, true);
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
        OrderItemView orderItemView = new OrderItemView(this);
        orderItemView.setImageRes(2131623937);
        orderItemView.setTitle(2131755060);
        orderItemView.setDesc(null);
        this.emptyStateView = orderItemView;
        OrderItemView orderItemView2 = this.emptyStateView;

        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setAdapter(this.myOrderAdapter);

        // Put the empty state view into the adapter's empty layout
        int oldItemCount = this.myOrderAdapter.getItemCount();
        boolean insertEmptyLayout;
        // The container is created only on first use. It copies the empty view's width and height,
        // or uses MATCH_PARENT both ways when the view has no params. A reused container keeps its
        // own params unless the view supplies new ones.
        if (this.myOrderAdapter.mEmptyLayout == null) {
            FrameLayout emptyLayout = new FrameLayout(orderItemView2.getContext());
            this.myOrderAdapter.mEmptyLayout = emptyLayout;
            ViewGroup.LayoutParams layoutParams = orderItemView2.getLayoutParams();
            emptyLayout.setLayoutParams(layoutParams != null
                    ? new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height)
                    : new ViewGroup.LayoutParams(-1, -1));
            insertEmptyLayout = true;
        } else {
            ViewGroup.LayoutParams layoutParams = orderItemView2.getLayoutParams();
            if (layoutParams != null) {
                ViewGroup.LayoutParams emptyLayoutParams = this.myOrderAdapter.mEmptyLayout.getLayoutParams();
                emptyLayoutParams.width = layoutParams.width;
                emptyLayoutParams.height = layoutParams.height;
                this.myOrderAdapter.mEmptyLayout.setLayoutParams(emptyLayoutParams);
            }
            insertEmptyLayout = false;
        }
        // Clearing first keeps exactly one empty view in the container.
        this.myOrderAdapter.mEmptyLayout.removeAllViews();
        this.myOrderAdapter.mEmptyLayout.addView(orderItemView2);
        this.myOrderAdapter.isUseEmpty = true;
        // Notify only when the container was just created and the adapter reports an empty view.
        // If the count grew, for example from 0 to 1 with no records, the empty row is inserted at
        // position 0. Otherwise the whole list is redrawn.
        if (insertEmptyLayout && this.myOrderAdapter.hasEmptyView()) {
            if (this.myOrderAdapter.getItemCount() > oldItemCount) {
                this.myOrderAdapter.notifyItemInserted(0);
            } else {
                this.myOrderAdapter.notifyDataSetChanged();
            }
        }

        SmartRefreshLayout refreshLayout = getBinding().refreshLayout;

        refreshLayout.J = false;

        MaterialHeader header = new MaterialHeader(this, null, 0);

        header.showShadow = false;
        header.style = RefreshStyle.Translate;
        header.setMinimumHeight(SizeUtil.dp(100f));

        SpinnerDrawable progressDrawable = new SpinnerDrawable(header);
        header.progressDrawable = progressDrawable;

        int[] colors = new int[] {-16737844, -48060, -10053376, -5609780, -30720};
        SpinnerRing ring = progressDrawable.ring;
        ring.colors = colors;
        // The colour index and the current colour must point at the same entry.
        ring.colorIndex = 0;
        ring.currentColor = colors[0];

        SpinnerCircle circleView = new SpinnerCircle(header.getContext());
        float density = circleView.getResources().getDisplayMetrics().density;
        android.graphics.drawable.ShapeDrawable shapeDrawable = new android.graphics.drawable.ShapeDrawable(
                new android.graphics.drawable.shapes.OvalShape()
        );
        // For example, at density 2.0 the elevation is 8 px.
        circleView.setElevation(4.0f * density);
        shapeDrawable.getPaint().setColor(-328966);
        circleView.setBackground(shapeDrawable);
        header.circleView = circleView;

        circleView.setImageDrawable(progressDrawable);
        circleView.setAlpha(0.0f);

        header.addView(circleView);
        // For example, at density 3.0 this gives 120 px. The int cast truncates fractional pixels.
        header.circleDiameter = (int) (40f * header.getResources().getDisplayMetrics().density);
        header.path = new android.graphics.Path();

        android.graphics.Paint paint = new android.graphics.Paint();
        header.paint = paint;
        paint.setAntiAlias(true);
        paint.setStyle(android.graphics.Paint.Style.FILL);

        // With a null AttributeSet, only theme values and the defaults below apply. Later reads
        // override earlier ones: index 0 replaces the colour from index 5, index 3 replaces the
        // shadow from index 8, and index 4 uses the value from index 9 as its default.
        android.content.res.TypedArray typedArray = header.getContext().obtainStyledAttributes(null, SpinnerStyleable.ATTRS);
        header.showShadow = typedArray.getBoolean(9, false);
        boolean applyHeaderDimensions = typedArray.getBoolean(6, true);
        paint.setColor(typedArray.getColor(5, -15614977));
        if (typedArray.hasValue(8)) {
            paint.setShadowLayer(typedArray.getDimensionPixelOffset(8, 0), 0f, 0f, typedArray.getColor(2, 0xFF000000));
            // Shadow layers on non-text drawing need a software layer on older
            // hardware-accelerated canvases.
            header.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
        }
        header.showShadow = typedArray.getBoolean(4, header.showShadow);
        typedArray.getBoolean(1, applyHeaderDimensions);
        if (typedArray.hasValue(0)) {
            paint.setColor(typedArray.getColor(0, -15614977));
        }
        if (typedArray.hasValue(3)) {
            paint.setShadowLayer(typedArray.getDimensionPixelOffset(3, 0), 0f, 0f, typedArray.getColor(2, 0xFF000000));
            header.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
        }
        // The array must not be read after it is recycled, so every attribute is taken before this
        // line.
        typedArray.recycle();
        refreshLayout.setRefreshHeader(header);

        IndicatorFooter footer = new IndicatorFooter(this, null, 0);
        footer.animationDuration = 500;
        footer.dotSize = 20;
        footer.dotSpacing = 20;
        footer.dotPadding = 0;
        footer.style = RefreshStyle.Behind;
        footer.enableAnimation = false;

        // Inflating with the footer as root attaches the layout to it, so the lookups below search
        // inside the footer.
        android.view.View inflatedFooter = android.view.View.inflate(footer.getContext(), R.layout.refresh_footer_indicator_material, footer);
        android.widget.ImageView arrowView = inflatedFooter.findViewById(R.id.refresh_footer_arrow_indicator);
        footer.arrowView = arrowView;
        android.widget.ImageView progressView = inflatedFooter.findViewById(R.id.refresh_footer_progress_indicator);
        footer.progressView = progressView;
        footer.titleView = inflatedFooter.findViewById(R.id.refresh_footer_title_indicator);

        android.content.res.TypedArray fa = footer.getContext().obtainStyledAttributes(null, FooterStyleable.ATTRS);
        // These casts assume both views sit directly in a RelativeLayout in the inflated footer
        // layout.
        android.widget.RelativeLayout.LayoutParams arrowParams = (android.widget.RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        android.widget.RelativeLayout.LayoutParams progressParams = (android.widget.RelativeLayout.LayoutParams) progressView.getLayoutParams();
        arrowParams.rightMargin = progressParams.rightMargin = fa.getDimensionPixelSize(4, SizeUtil.dp(20f));
        // Index 7 is read last and wins over indices 3 and 6 for both views. If 3 and 7 are both
        // set, the arrow takes the size from 7.
        arrowParams.width = fa.getLayoutDimension(3, arrowParams.width);
        arrowParams.height = fa.getLayoutDimension(3, arrowParams.height);
        progressParams.width = fa.getLayoutDimension(6, progressParams.width);
        progressParams.height = fa.getLayoutDimension(6, progressParams.height);
        arrowParams.width = fa.getLayoutDimension(7, arrowParams.width);
        arrowParams.height = fa.getLayoutDimension(7, arrowParams.height);
        progressParams.width = fa.getLayoutDimension(7, progressParams.width);
        progressParams.height = fa.getLayoutDimension(7, progressParams.height);
        footer.animationDuration = fa.getInt(8, footer.animationDuration);
        // The stored integer must be a valid RefreshStyle ordinal, or the array lookup throws.
        footer.style = RefreshStyle.values[fa.getInt(1, footer.style.ordinal)];

        if (fa.hasValue(2)) {
            footer.arrowView.setImageDrawable(fa.getDrawable(2));
        } else if (footer.arrowView.getDrawable() == null) {
            ArrowDrawable arrowDrawable = new ArrowDrawable();
            arrowDrawable.angle = 0;
            arrowDrawable.progress = 0;
            arrowDrawable.path = new android.graphics.Path();
            footer.arrowDrawable = arrowDrawable;
            arrowDrawable.paint.setColor(-10066330);
            footer.arrowView.setImageDrawable(footer.arrowDrawable);
        }

        if (fa.hasValue(5)) {
            footer.progressView.setImageDrawable(fa.getDrawable(5));
        } else if (footer.progressView.getDrawable() == null) {
            ClickHandler indicatorDrawable = new ClickHandler();
            indicatorDrawable.startAngle = 0;
            indicatorDrawable.sweepAngle = 0;
            indicatorDrawable.radius = 0;
            indicatorDrawable.path = new android.graphics.Path();
            // The animator moves linearly from 30 to 3600 over 10 s and repeats forever from the
            // start, because a null interpolator means linear.
            android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(30, 3600);
            indicatorDrawable.animator = animator;
            animator.setDuration(10000L);
            animator.setInterpolator(null);
            animator.setRepeatCount(-1);
            animator.setRepeatMode(android.animation.ValueAnimator.RESTART);
            footer.indicatorDrawable = indicatorDrawable;
            indicatorDrawable.paint.setColor(-10066330);
            footer.progressView.setImageDrawable(footer.indicatorDrawable);
        }

        if (fa.hasValue(17)) {
            // The size is already in pixels, so unit 0 (pixels) avoids scaling it a second time.
            footer.titleView.setTextSize(0, fa.getDimensionPixelSize(17, SizeUtil.dp(16f)));
        }
        if (fa.hasValue(9)) {
            int primaryColor = fa.getColor(9, 0);
            footer.primaryColorSet = true;
            footer.backgroundColor = primaryColor;
            RefreshKernel kernel = footer.kernel;
            // The colour is stored either way, but it is pushed to a kernel only when one is
            // already attached.
            if (kernel != null) {
                kernel.requestDrawBackground(footer, primaryColor);
            }
        }
        if (fa.hasValue(0)) {
            footer.setAccentColor(fa.getColor(0, 0));
        }

        // Each footer text falls back to a string resource when the theme does not set it.
        if (fa.hasValue(14)) {
            footer.pullingText = fa.getString(14);
        } else {
            footer.pullingText = footer.getContext().getString(2131755545);
        }
        if (fa.hasValue(16)) {
            footer.releasingText = fa.getString(16);
        } else {
            footer.releasingText = footer.getContext().getString(2131755547);
        }
        if (fa.hasValue(12)) {
            footer.previewText = fa.getString(12);
        } else {
            footer.previewText = footer.getContext().getString(2131755543);
        }
        if (fa.hasValue(15)) {
            footer.refreshingText = fa.getString(15);
        } else {
            footer.refreshingText = footer.getContext().getString(2131755546);
        }
        if (fa.hasValue(11)) {
            footer.finishedText = fa.getString(11);
        } else {
            footer.finishedText = footer.getContext().getString(2131755542);
        }
        if (fa.hasValue(10)) {
            footer.failedText = fa.getString(10);
        } else {
            footer.failedText = footer.getContext().getString(2131755541);
        }
        if (fa.hasValue(13)) {
            footer.noMoreText = fa.getString(13);
        } else {
            footer.noMoreText = footer.getContext().getString(2131755544);
        }
        fa.recycle();
        progressView.animate().setInterpolator(null);
        // In the layout editor the preview text shows and the arrow is hidden. At run time the
        // progress view starts GONE.
        footer.titleView.setText(footer.isInEditMode() ? footer.previewText : footer.pullingText);
        if (footer.isInEditMode()) {
            footer.arrowView.setVisibility(8);
        } else {
            footer.progressView.setVisibility(8);
        }
        refreshLayout.setRefreshFooter(footer);

        refreshLayout.d0 = new RefreshHandler(refreshLayout, this);
        refreshLayout.e0 = new CallbackDispatcher(13, this);
        // Load more becomes enabled once a listener is set, unless it is managed manually
        refreshLayout.C = refreshLayout.C || !refreshLayout.V;
    }

    /**
     * Any pending load-more is closed and the no-more-data state is cleared before pagination
     * restarts.
     */
    public static void refreshOrders(SmartRefreshLayout layout, MyOrdersActivity activity, RefreshEvent it) {
        layout.finishLoadMore();
        layout.setNoMoreData(false);
        activity.getViewModel().refreshOrders();
    }

    public static void loadMoreOrders(MyOrdersActivity activity, RefreshEvent it) {
        activity.getViewModel().loadMoreOrders();
    }

    private void initListener() {
        getBinding().titleBar.setOnLeftClickListener(new ClickDispatcher(18, this));
    }

    @Override
    public void initData() {
        getBinding().refreshLayout.autoRefresh();
    }

    public static void finishActivity(MyOrdersActivity activity, View it) {
        activity.finish();
    }

    public static Unit setStateListeners(MyOrdersActivity activity, ListenerHolder observeState) {
        observeState.onSuccess = new OrderCallback(activity, 3);
        observeState.onEmpty = new OrderActionHandler(activity, 0);
        observeState.onFailed = new ErrorHandler(2, activity);
        observeState.onError = new OrderCallback(activity, 4);
        observeState.onFinally = new OrderActionHandler(activity, 1);
        return Unit.INSTANCE;
    }

    /**
     * The image and title are reset on every result because the error handlers may have replaced
     * the title.
     */
    public static Unit showOrdersPage(MyOrdersActivity activity, MyOrderPageData pageData) {
        OrderItemView orderItemView = activity.emptyStateView;
        orderItemView.setImageRes(2131623937);
        orderItemView.setTitle(2131755060);
        orderItemView.setDesc(null);
        activity.myOrderAdapter.setRecords(pageData.getRecords());
        return Unit.INSTANCE;
    }

    /**
     * Same reset as a page result, so an earlier error title does not stay on an empty list.
     */
    public static Unit showEmptyOrdersList(MyOrdersActivity activity) {
        OrderItemView orderItemView = activity.emptyStateView;
        orderItemView.setImageRes(2131623937);
        orderItemView.setTitle(2131755060);
        orderItemView.setDesc(null);
        activity.myOrderAdapter.setRecords(EmptyList.INSTANCE);
        return Unit.INSTANCE;
    }

    public static Unit showErrorToast(MyOrdersActivity activity, Integer code, String msg) {
        // The empty-view title is changed only when the adapter reports no items. The toast always
        // shows, using the generic string when msg is null.
        if (activity.myOrderAdapter.getItemCount() == 0) {
            OrderItemView orderItemView = activity.emptyStateView;
            orderItemView.setTitle(activity.getString(2131755437));
        }
        String string = msg;
        if (string == null) {
            string = activity.getString(2131755437);
        }
        e_2.n(string);
        return Unit.INSTANCE;
    }

    public static Unit showThrowable(MyOrdersActivity activity, Throwable throwable) {
        if (activity.myOrderAdapter.getItemCount() == 0) {
            OrderItemView orderItemView = activity.emptyStateView;
            orderItemView.setTitle(activity.getString(2131755437));
        }
        // Throwables often carry no message, so the generic string covers null.
        String string = throwable.getMessage();
        if (string == null) {
            string = activity.getString(2131755437);
        }
        e_2.n(string);
        return Unit.INSTANCE;
    }

    public static Unit finishRequest(MyOrdersActivity activity) {
        activity.finishRequestState();
        return Unit.INSTANCE;
    }

    /**
     * A null id is ignored. After a success the value is cleared in the view model and the list
     * reloads from the first page.
     */
    public static Unit onCancelOrderSuccess(MyOrdersActivity activity, Long orderId) {
        if (orderId != null) {
            e_2.n("取消订单成功");
            activity.getViewModel().clearCancelOrderSuccess();
            activity.getBinding().refreshLayout.autoRefresh();
        }
        return Unit.INSTANCE;
    }

    public static Unit onCancelOrderMessage(MyOrdersActivity activity, String message) {
        // Blank messages are ignored, and non-blank ones are shown once and then cleared.
        if (!StringsKt.isBlank(message)) {
            e_2.n(message);
            activity.getViewModel().clearCancelOrderMessage();
        }
        return Unit.INSTANCE;
    }

    /**
     * The list is not changed here; it reloads only after the success value arrives.
     */
    public static Unit cancelOrder(MyOrdersActivity activity, long orderId) {
        activity.getViewModel().cancelOrder(orderId);
        return Unit.INSTANCE;
    }
}
