/*
 * Builds the create tab screen. When the view is set up, it pads the container below the status
 * bar, observes the support config to show a price, and requests that config. It also wires two
 * buttons. The purchase button sends logged-out users to the login route and otherwise starts
 * CreateFlowActivity on the purchase order page. The support button shows a support dialog in this
 * fragment's child fragment manager. The support view model is created lazily on first access and
 * is scoped to this fragment.
 */
package com.ld.module_create.ui;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.Unit;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.response.ListenerHolder;
import app.response.ListenerLiveData;

import com.alibaba.android.arouter.launcher.ARouter;

import account.UserSession;
import app.support.SupportDialogFragment;

import kotlin.LazyKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import cn.ld.common.arch.ViewBindingFragment;
import cn.ld.common.ui.CommonSupportConfigRecord;
import cn.ld.common.ui.CommonSupportViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ld.module_create.ui.flow.CreateFlowActivity;
import com.ld.module_create.viewmodel.CreateViewModel;

import kotlin.text.StringsKt;

import bindings.CreateFragmentBinding;

import createpage.CreateBindingInflater;

@Route(path = "/fragment_create/main")
public final class CreateFragment extends ViewBindingFragment<CreateViewModel, CreateFragmentBinding> {
    /**
     * NONE mode does no locking, so the delegate expects every access on one thread; the first
     * getValue builds the view model through supportViewModel_delegate$lambda$0.
     */
    private final Lazy supportViewModel$delegate =
            LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> supportViewModel_delegate$lambda$0(this));

    public CreateFragment() {
        super(CreateBindingInflater.INSTANCE);
    }

    private final void applyStatusBarInset() {
        // The padding is read once, before the listener exists, so each insets dispatch adds the
        // status bar height to the original value instead of stacking: with padding 16 and a bar
        // of 24, every dispatch gives 40, not 64 on the second.
        int initialTop = getBinding().container.getPaddingTop();
        FrameLayout rootView = getBinding().container;
        ViewCompat.setOnApplyWindowInsetsListener(rootView,
                (view, insets) -> applyInsetPadding(initialTop, view, insets));
        // Asks for a fresh dispatch so the listener runs even if insets were already delivered to
        // this view.
        ViewCompat.requestApplyInsets(getBinding().container);
    }

    // Adds the status bar height (inset type 1) to the initial top padding.
    public static final WindowInsetsCompat applyInsetPadding(int initialTop, View view, WindowInsetsCompat insets) {
        int statusBarTop = insets.getInsets(1).top;
        view.setPadding(view.getPaddingLeft(), initialTop + statusBarTop, view.getPaddingRight(), view.getPaddingBottom());
        // Returns the insets unchanged so they are not consumed here.
        return insets;
    }

    private final CommonSupportViewModel getSupportViewModel() {
        return (CommonSupportViewModel) this.supportViewModel$delegate.getValue();
    }

    private final void initSupportConfigObserver() {
        ListenerLiveData supportConfigLiveData = getSupportViewModel().getSupportConfigLiveData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed. The
        // builder sets only onSuccess, so other outcomes get no handling here.
        supportConfigLiveData.observeWith(viewLifecycleOwner,
                builder -> initSupportConfigObserver$lambda$6(this, (ListenerHolder) builder));
    }

    private static final Unit initSupportConfigObserver$lambda$6(CreateFragment createFragment, ListenerHolder observeWith) {
        observeWith.onSuccess = record -> initSupportConfigObserver$lambda$6$lambda$5(createFragment,
                (CommonSupportConfigRecord) record);
        return Unit.INSTANCE;
    }

    private static final Unit initSupportConfigObserver$lambda$6$lambda$5(CreateFragment createFragment, CommonSupportConfigRecord it) {
        String androidPrice = it.getAndroidPrice();
        // A null or blank price leaves the current text in androidPriceText as it is; for example,
        // "  " becomes null and is skipped.
        if (androidPrice != null) {
            if (StringsKt.isBlank(androidPrice)) {
                androidPrice = null;
            }
            if (androidPrice != null) {
                createFragment.getBinding().androidPriceText.setText(androidPrice);
            }
        }
        return Unit.INSTANCE;
    }

    private static final CommonSupportViewModel supportViewModel_delegate$lambda$0(CreateFragment createFragment) {
        // Using the fragment as the ViewModelStoreOwner ties the instance to this fragment, not to
        // its activity.
        return new ViewModelProvider(createFragment).get(CommonSupportViewModel.class);
    }

    private static final void initView$lambda$1(CreateFragment createFragment, View view) {
        // The login state is checked on each click, not once at setup.
        if (!UserSession.getInstance().isLoggedIn()) {
            ARouter.getInstance();
            ARouter.getInstance().build("/module_login/login").navigation();
        } else {
            createFragment.openFlow("/module_create/flow/purchase_order");
        }
    }

    private static final void initView$lambda$2(CreateFragment createFragment, View view) {
        SupportDialogFragment supportDialogFragment = new SupportDialogFragment();
        FragmentManager childFragmentManager = createFragment.getChildFragmentManager();
        supportDialogFragment.show(childFragmentManager);
    }

    private final void openFlow(String route) {
        Context context = requireContext();
        // The route travels as "extra_route", which CreateFlowActivity reads to choose its first
        // page. No "extra_order" is sent, so that activity starts with no order.
        context.startActivity(new Intent(context, CreateFlowActivity.class).putExtra("extra_route", route));
    }

    @Override
    public void initView(Bundle bundle) {
        applyStatusBarInset();
        // The observer is registered before getSupportConfig is called, so the listener is in
        // place for the response.
        initSupportConfigObserver();
        getSupportViewModel().getSupportConfig();
        getBinding().purchaseButton.setOnClickListener(v -> initView$lambda$1(this, v));
        getBinding().supportButton.setOnClickListener(v -> initView$lambda$2(this, v));
    }
}
