/*
 * Runs a purchase screen where the user picks a priced plan, a payment method and a quantity, then
 * pays for the order. initData requests the price list, and onPriceListLoaded passes the records
 * to setupPlanList, which selects the first plan if none is chosen yet and redraws the totals. The
 * support config from CommonSupportViewModel reaches updatePaymentMethods, which decides whether
 * WeChat Pay is offered and rebuilds the payment list. The isPaying flag is shared by every
 * handler: while it is set, plan, method and quantity changes and a second submit are all ignored,
 * and setPaying mirrors it on the buttons. onResume and onPause switch the host activity's back
 * handling and status bar styling on and off while this screen is visible.
 */
package com.ld.module_create.ui.flow;

import cn.ld.ldclaw.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ld.common.ui.CommonSupportConfigRecord;
import cn.ld.common.ui.CommonSupportViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ld.module_create.bean.PriceItem;
import com.ld.module_create.bean.QueryPriceListResponse;
import com.ld.module_create.viewmodel.CreateViewModel;

import databinding.FragmentPurchaseOrderBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.order.NavigationClickListener;
import app.order.OrderRecord;
import app.order.PayCancelCallback;
import app.order.PaymentMethodAdapter;
import app.order.PlaceOrderCoroutineKt;
import app.order.PurchaseOrderResultCallback;
import app.order.PriceItemAdapter;
import app.order.PurchaseOrderBindingInflater;
import app.order.PurchaseOrderClickListener;
import app.ui.CallbackDispatcher;
import order.PurchaseOrderCompanion;

import pay.PaymentHandler;

import app.response.ListenerHolder;
import app.response.ListenerLiveData;

import util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Route(path = "/module_create/flow/purchase_order")
public final class PurchaseOrderFragment extends BaseCreateFlowFragment<FragmentPurchaseOrderBinding> {

    public static final PurchaseOrderCompanion Companion = new PurchaseOrderCompanion();

    /**
     * Written to the host window's status bar in onPause, undoing the colour 0 (transparent) that
     * onResume sets.
     */
    private static final int DEFAULT_STATUS_BAR_COLOR = -657931;

    /**
     * Stays null until a plan list arrives. renderSummary treats null as a zero price and
     * duration, and submitOrder refuses to run while it is null.
     */
    public PriceItem selectPriceItem;
    /**
     * Starts at ALIPAY. updatePaymentMethods moves it to an offered method whenever the offered
     * list changes.
     */
    public OrderRecord selectedPaymentMethod;
    /**
     * Never drops below 1, because decreaseQuantityClick only lowers it from values above 1.
     */
    public int quantity;
    /**
     * Title bar layout height as read before any insets were applied. onApplyInsets adds the inset
     * to this stored value, so repeated inset passes do not keep growing the bar.
     */
    private int titleInitialHeight;
    private PriceItemAdapter planAdapter;
    private PaymentMethodAdapter paymentAdapter;
    /**
     * Created in initView with the view's lifecycle scope, and released and cleared in
     * onDestroyView, so each view instance gets its own handler.
     */
    public PaymentHandler payHelper;
    /**
     * Changed only through setPaying, which also refreshes the enabled state and alpha of the
     * buttons.
     */
    private boolean isPaying;

    /**
     * Built on the first getSupportViewModel call. Mode NONE does no locking, so it must only be
     * read from one thread, which is the main thread in the lifecycle callbacks here.
     */
    private final Lazy supportViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PayCancelCallback(this, 0));

    /**
     * Until the support config arrives, Alipay is the only method offered.
     */
    private List<? extends OrderRecord> availablePaymentMethods = CollectionsKt.listOf(OrderRecord.ALIPAY);

    public PurchaseOrderFragment() {
        super(PurchaseOrderBindingInflater.INSTANCE);
        this.selectedPaymentMethod = OrderRecord.ALIPAY;
        this.quantity = 1;
    }

    @Override
    public void initData() {
        super.initData();
        // The response comes back through the price-list observer registered in initObserver.
        getViewModel().queryPriceList(0);
    }

    @Override
    public void initObserver() {
        super.initObserver();
        ((CreateViewModel) getViewModel()).getQueryPriceListLiveData().observe(this, new PurchaseOrderResultCallback(this, 0)::invoke);
        CommonSupportViewModel sv = getSupportViewModel();
        ListenerLiveData sLiveData = sv.getSupportConfigLiveData();
        LifecycleOwner vl = getViewLifecycleOwner();
        sLiveData.observeWith(vl, new PurchaseOrderResultCallback(this, 1));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The steps run in order: payHelper must exist before the pay button can start an order,
        // and the payment adapter is built before the config request so that updatePaymentMethods
        // finds it and rebuilds it.
        FragmentPurchaseOrderBinding binding = (FragmentPurchaseOrderBinding) getBinding();
        bindBack(binding.back);
        applyStatusBarInset();
        FragmentActivity activity = requireActivity();
        LifecycleOwner owner = getViewLifecycleOwner();
        this.payHelper = new PaymentHandler(activity, LifecycleOwnerKt.getLifecycleScope(owner));
        setupPaymentList();
        setupActions();
        CommonSupportViewModel sv = getSupportViewModel();
        // Requests the config whose showWechatPay flag reaches updatePaymentMethods through
        // onSupportConfigChanged.
        sv.getSupportConfig();
        // Draws the totals right away. With no plan selected yet they show a price and duration of
        // zero.
        renderSummary();
    }

    @Override
    public void onPause() {
        // Undoes what onResume set: back handling is enabled again, the status bar gets its
        // default colour back and it keeps light-mode icons. Each step is skipped if the host is
        // not a CreateFlowActivity or the fragment is detached.
        CreateFlowActivity createFlowActivity;
        Window window;
        FragmentActivity activity = getActivity();
        if (activity instanceof CreateFlowActivity) {
            createFlowActivity = (CreateFlowActivity) activity;
        } else {
            createFlowActivity = null;
        }
        if (createFlowActivity != null) {
            createFlowActivity.backEnabled = true;
            FrameLayout frameLayout = (FrameLayout) createFlowActivity.binding.container;
            // Asks the container to dispatch insets again, so inset handling runs for the changed
            // backEnabled state.
            ViewCompat.requestApplyInsets(frameLayout);
        }
        FragmentActivity activity2 = getActivity();
        CreateFlowActivity createFlowActivity2 = null;
        if (activity2 instanceof CreateFlowActivity) {
            createFlowActivity2 = (CreateFlowActivity) activity2;
        }
        if (createFlowActivity2 != null) {
            Window window3 = createFlowActivity2.getWindow();
            window3.setStatusBarColor(DEFAULT_STATUS_BAR_COLOR);
        }
        FragmentActivity currentActivity = getActivity();
        if (currentActivity != null && (window = currentActivity.getWindow()) != null) {
            View decorView = window.getDecorView();
            WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Disables back handling in the host and makes the status bar transparent, so the
        // inset-padded title bar shows behind it.
        CreateFlowActivity createFlowActivity;
        Window window;
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity instanceof CreateFlowActivity) {
            createFlowActivity = (CreateFlowActivity) activity;
        } else {
            createFlowActivity = null;
        }
        if (createFlowActivity != null) {
            createFlowActivity.backEnabled = false;
            FrameLayout frameLayout = (FrameLayout) createFlowActivity.binding.container;
            ViewCompat.requestApplyInsets(frameLayout);
        }
        FragmentActivity activity2 = getActivity();
        CreateFlowActivity createFlowActivity2 = null;
        if (activity2 instanceof CreateFlowActivity) {
            createFlowActivity2 = (CreateFlowActivity) activity2;
        }
        if (createFlowActivity2 != null) {
            Window window3 = createFlowActivity2.getWindow();
            window3.setStatusBarColor(0);
        }
        FragmentActivity currentActivity = getActivity();
        if (currentActivity == null || (window = currentActivity.getWindow()) == null) {
            return;
        }
        View decorView = window.getDecorView();
        WindowCompat.getInsetsController(window, decorView).setAppearanceLightStatusBars(true);
    }

    @Override
    public void onDestroyView() {
        // The handler is released and then cleared, so a released instance is never reused; the
        // next initView creates a fresh one.
        PaymentHandler paymentHandler = this.payHelper;
        if (paymentHandler != null) {
            paymentHandler.release();
        }
        this.payHelper = null;
        super.onDestroyView();
    }

    private final CommonSupportViewModel getSupportViewModel() {
        return (CommonSupportViewModel) this.supportViewModel.getValue();
    }

    /**
     * The height is stored before the listener is attached, because the listener builds on it.
     * requestApplyInsets then forces a pass, so the bar is sized even if insets were already
     * delivered.
     */
    private final void applyStatusBarInset() {
        LinearLayout titleBar = ((FragmentPurchaseOrderBinding) getBinding()).titleBar;
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        this.titleInitialHeight = layoutParams.height;
        LinearLayout titleBar2 = ((FragmentPurchaseOrderBinding) getBinding()).titleBar;
        OnApplyWindowInsetsListener listener = new CallbackDispatcher(8, this);
        ViewCompat.setOnApplyWindowInsetsListener(titleBar2, listener);
        LinearLayout titleBar3 = ((FragmentPurchaseOrderBinding) getBinding()).titleBar;
        ViewCompat.requestApplyInsets(titleBar3);
    }

    // Grows the title bar by the status bar height and pads its content below it.
    public static final WindowInsetsCompat onApplyInsets(PurchaseOrderFragment this$0, View view, WindowInsetsCompat windowInsets) {
        // Mask 1 is WindowInsetsCompat.Type.statusBars(). For example, a 48px bar with a 24px top
        // inset becomes 72px tall with 24px of top padding. The insets are returned unconsumed, so
        // other views still receive them.
        int topInset = windowInsets.getInsets(1).top;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = this$0.titleInitialHeight + topInset;
        view.setLayoutParams(layoutParams);
        view.setPadding(view.getPaddingLeft(), topInset, view.getPaddingRight(), view.getPaddingBottom());
        return windowInsets;
    }

    /**
     * An existing selection survives a reload. With a null or empty list the selection stays null,
     * and the adapter is still built over that list.
     */
    private final void setupPlanList(List<PriceItem> list) {
        if (this.selectPriceItem == null) {
            PriceItem selectPriceItem;
            if (list != null) {
                selectPriceItem = (PriceItem) CollectionsKt.firstOrNull(list);
            } else {
                selectPriceItem = null;
            }
            this.selectPriceItem = selectPriceItem;
        }
        this.planAdapter = new PriceItemAdapter(this, list, new PurchaseOrderResultCallback(this, 2));
        RecyclerView recyclerView = ((FragmentPurchaseOrderBinding) getBinding()).planList;
        requireContext();
        // Orientation 1 is vertical, with items in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        RecyclerView recyclerView2 = ((FragmentPurchaseOrderBinding) getBinding()).planList;
        PriceItemAdapter priceItemAdapter = this.planAdapter;
        recyclerView2.setAdapter(priceItemAdapter);
        renderSummary();
    }

    /**
     * Builds the adapter from the current availablePaymentMethods. It runs once from initView and
     * again from updatePaymentMethods whenever the offered set changes.
     */
    private final void setupPaymentList() {
        List<? extends OrderRecord> list = this.availablePaymentMethods;
        this.paymentAdapter = new PaymentMethodAdapter(this, list, new PurchaseOrderResultCallback(this, 4));
        RecyclerView recyclerView = ((FragmentPurchaseOrderBinding) getBinding()).paymentList;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        RecyclerView recyclerView2 = ((FragmentPurchaseOrderBinding) getBinding()).paymentList;
        PaymentMethodAdapter paymentMethodAdapter = this.paymentAdapter;
        recyclerView2.setAdapter(paymentMethodAdapter);
    }

    /**
     * The price is divided by 100 and multiplied by quantity. The duration is divided by 24 and is
     * not multiplied by quantity. For example, price 1990, duration 720 and quantity 2 give an
     * amount of 39.8 and a duration of 30.0 before formatting.
     */
    private final void renderSummary() {
        float priceValue;
        float durationValue;
        PriceItem plan = this.selectPriceItem;
        if (plan != null) {
            priceValue = plan.getPrice() / 100.0f;
        } else {
            priceValue = 0.0f;
        }
        float totalAmount = this.quantity * priceValue;
        PriceItem plan2 = this.selectPriceItem;
        if (plan2 != null) {
            durationValue = plan2.getDuration() / 24.0f;
        } else {
            durationValue = 0.0f;
        }
        String totalDuration = PriceFormatter.format(durationValue);
        FragmentPurchaseOrderBinding binding = (FragmentPurchaseOrderBinding) getBinding();
        binding.quantityText.setText(String.valueOf(this.quantity));
        binding.durationText.setText(totalDuration.concat("天"));
        binding.amountText.setText(PriceFormatter.format(totalAmount));
        binding.payButton.setText(getString(R.string.create_pay_button, PriceFormatter.format(totalAmount)));
        // Applies the current flag again, so the minus button's state follows the new quantity.
        setPaying(this.isPaying);
    }

    private final void setupActions() {
        FragmentPurchaseOrderBinding binding = (FragmentPurchaseOrderBinding) getBinding();
        binding.minusButton.setOnClickListener(new PurchaseOrderClickListener(this, 1));
        binding.plusButton.setOnClickListener(new PurchaseOrderClickListener(this, 2));
        binding.payButton.setOnClickListener(new PurchaseOrderClickListener(this, 3));
        binding.agreementLabel.setOnClickListener(new PurchaseOrderClickListener(this, 0));
        binding.agreementLink.setOnClickListener(new NavigationClickListener(0));
    }

    /**
     * For example, with quantity 1 and no payment in progress, minus is disabled at alpha 0.45
     * while pay and plus stay enabled at full alpha. While paying, all three are disabled.
     */
    public final void setPaying(boolean isPaying) {
        this.isPaying = isPaying;
        FragmentPurchaseOrderBinding binding = (FragmentPurchaseOrderBinding) getBinding();
        binding.payButton.setEnabled(!isPaying);
        binding.minusButton.setEnabled(!isPaying && this.quantity > 1);
        binding.plusButton.setEnabled(!isPaying);
        binding.payButton.setAlpha(isPaying ? 0.72f : 1.0f);
        binding.minusButton.setAlpha(this.quantity > 1 && !isPaying ? 1.0f : 0.45f);
        binding.plusButton.setAlpha(isPaying ? 0.45f : 1.0f);
    }

    /**
     * Converts dp to pixels and drops the fractional part. For example, 10 at density 2.75 gives
     * 27.
     */
    public final int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    // WeChat Pay is only offered when the support config enables it.
    private final void updatePaymentMethods(boolean z) {
        List<? extends OrderRecord> list;
        // When WeChat Pay is enabled, the full ALL_METHODS list is used. Otherwise it is the same
        // list in the same order with WECHAT removed.
        if (z) {
            list = OrderRecord.ALL_METHODS;
        } else {
            Iterable methods = OrderRecord.ALL_METHODS;
            ArrayList filtered = new ArrayList();
            for (Object method : methods) {
                if (method == OrderRecord.WECHAT) {
                    continue;
                }
                filtered.add(method);
            }
            list = filtered;
        }
        this.availablePaymentMethods = list;
        // If the current choice was removed, for example WECHAT after the flag turns off, the
        // first remaining method is picked instead, or ALIPAY if nothing remains.
        if (!list.contains(this.selectedPaymentMethod)) {
            OrderRecord record = (OrderRecord) CollectionsKt.firstOrNull(this.availablePaymentMethods);
            if (record == null) {
                record = OrderRecord.ALIPAY;
            }
            this.selectedPaymentMethod = record;
        }
        // The list is rebuilt only after initView has created the first adapter, so views are
        // never touched before they are set up.
        if (this.paymentAdapter != null) {
            setupPaymentList();
        }
    }

    public static final CommonSupportViewModel createSupportViewModel(PurchaseOrderFragment fragment) {
        // Scoped to this fragment, so the same instance is returned for as long as the fragment's
        // ViewModelStore lives.
        return new ViewModelProvider(fragment).get(CommonSupportViewModel.class);
    }

    /**
     * A null response becomes a null record list, which leaves no plan selected.
     */
    public static final Unit onPriceListLoaded(PurchaseOrderFragment this$0, QueryPriceListResponse response) {
        List<PriceItem> records;
        if (response != null) {
            records = response.getRecords();
        } else {
            records = null;
        }
        this$0.setupPlanList(records);
        return Unit.INSTANCE;
    }

    public static final Unit bindSupportState(PurchaseOrderFragment this$0, ListenerHolder $this$observeState) {
        // Only the success case is given a handler here.
        $this$observeState.onSuccess = new PurchaseOrderResultCallback(this$0, 3);
        return Unit.INSTANCE;
    }

    public static final Unit onSupportConfigChanged(PurchaseOrderFragment this$0, CommonSupportConfigRecord record) {
        this$0.updatePaymentMethods(record.getShowWechatPay());
        return Unit.INSTANCE;
    }

    public static final Unit onPlanSelected(PurchaseOrderFragment this$0, PriceItem plan) {
        // Plans are compared with equals, so an equal PriceItem counts as the same plan and is
        // ignored. Taps are also ignored while paying.
        if (!this$0.isPaying && !Objects.equals(this$0.selectPriceItem, plan)) {
            PriceItemAdapter adapter = this$0.planAdapter;
            PurchaseOrderFragment fragment = adapter.fragment;
            List items = adapter.items;
            int oldIndex = -1;
            if (items != null) {
                // The old index must be read before selectPriceItem is reassigned, or indexOf
                // would find the new plan. Both rows are then refreshed so their selected state is
                // redrawn.
                oldIndex = items.indexOf(fragment.selectPriceItem);
            }
            if (items != null) {
                int newIndex = items.indexOf(plan);
                fragment.selectPriceItem = plan;
                if (oldIndex >= 0) {
                    adapter.notifyItemChanged(oldIndex);
                }
                if (newIndex >= 0) {
                    adapter.notifyItemChanged(newIndex);
                }
            }
            // The summary is redrawn even when the adapter has no item list.
            this$0.renderSummary();
        }
        return Unit.INSTANCE;
    }

    public static final Unit onPaymentMethodSelected(PurchaseOrderFragment this$0, OrderRecord paymentMethod) {
        // Payment methods are compared by identity, unlike plans.
        if (!this$0.isPaying && this$0.selectedPaymentMethod != paymentMethod) {
            PaymentMethodAdapter adapter = this$0.paymentAdapter;
            List items = adapter.items;
            PurchaseOrderFragment fragment = adapter.fragment;
            // The old position is found before the assignment below, for the same reason as in
            // onPlanSelected.
            int oldIndex = items.indexOf(fragment.selectedPaymentMethod);
            int newIndex = items.indexOf(paymentMethod);
            fragment.selectedPaymentMethod = paymentMethod;
            if (oldIndex >= 0) {
                adapter.notifyItemChanged(oldIndex);
            }
            if (newIndex >= 0) {
                adapter.notifyItemChanged(newIndex);
            }
        }
        return Unit.INSTANCE;
    }

    public static final void onSubmitClick(PurchaseOrderFragment this$0, View v) {
        // Stops a second order from starting while one is in progress.
        if (!this$0.isPaying) {
            this$0.submitOrder();
        }
    }

    /**
     * The label forwards its tap to the link, so both share the same top-activity check.
     */
    public static final void triggerPayClick(PurchaseOrderFragment this$0, View v) {
        ((FragmentPurchaseOrderBinding) this$0.getBinding()).agreementLink.performClick();
    }

    /**
     * Quantity has no upper limit here. Each step redraws the summary, which also re-enables the
     * minus button once quantity exceeds 1.
     */
    public static final void increaseQuantityClick(PurchaseOrderFragment this$0, View v) {
        if (!this$0.isPaying) {
            this$0.quantity++;
            this$0.renderSummary();
        }
    }

    /**
     * For example, 2 becomes 1, and the redraw then disables the minus button. A value of 1 is
     * left unchanged.
     */
    public static final void decreaseQuantityClick(PurchaseOrderFragment this$0, View v) {
        int i = this$0.quantity;
        if (i > 1 && !this$0.isPaying) {
            this$0.quantity = i - 1;
            this$0.renderSummary();
        }
    }

    public static final void openServiceAgreement(View v) {
        // The agreement page only opens while there is a top activity to open it from. Otherwise the
        // tap does nothing.
        if (ActivityUtils.getTopActivity() == null) {
            return;
        }
        // Opens the web page route, passing the page title and the address as extras.
        ARouter.getInstance().build("/module_web/web")
                .withString("skip_key_page_title", "示例应用付费服务协议")
                .withString("skip_key_web_url", "https://app.example/xieyi/paid_service_agreement.html")
                .navigation();
    }

    /**
     * Without a plan, a toast is shown and nothing else happens.
     */
    private final void submitOrder() {
        PriceItem plan = this.selectPriceItem;
        if (plan == null) {
            ToastUtils.showShort("请选择套餐");
            return;
        }
        // The flag is set before the coroutine starts, so taps during the order are ignored. The
        // coroutine receives this fragment and the chosen plan, runs on the main dispatcher and is
        // cancelled when the view lifecycle is destroyed.
        setPaying(true);
        LifecycleOwner owner = getViewLifecycleOwner();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> PlaceOrderCoroutineKt.PlaceOrderCoroutine(scope, this, plan, continuation));
    }
}
