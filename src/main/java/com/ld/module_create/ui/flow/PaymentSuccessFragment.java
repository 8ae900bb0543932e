package com.ld.module_create.ui.flow;

import app.view2.BaseInsetsController;
import app.view2.InsetsControllerApi23;
import app.view2.InsetsControllerApi26;
import app.view2.InsetsControllerApi30;

import format.MonthFormatter;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import decor.DecorViewHolder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ld.module_create.bean.CreateOrderWrapper;

import bindings.PaymentSuccessBinding;

import app.order.PaymentSuccessBindingInflater;
import flowpage.PaymentSuccessCompanion;

@Route(path = "/module_create/flow/payment_success")
public final class PaymentSuccessFragment extends BaseCreateFlowFragment<PaymentSuccessBinding> {

    public static final PaymentSuccessCompanion Companion = new PaymentSuccessCompanion();
    /**
     * Must match the key CreateFlowActivity.showFragment writes.
     */
    private static final String ARG_ORDER = "extra_order";
    /**
     * Same value CreateFlowActivity sets in onCreate, so onPause returns the bar to the flow's
     * default.
     */
    private static final int DEFAULT_STATUS_BAR_COLOR = -657931;
    private static final int PAYMENT_SUCCESS_STATUS_BAR_COLOR = -1;

    private CreateOrderWrapper order;

    public PaymentSuccessFragment() {
        super(PaymentSuccessBindingInflater.INSTANCE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        Object serializableOrder = arguments != null ? arguments.getSerializable(ARG_ORDER) : null;
        CreateOrderWrapper orderFromBundle = serializableOrder instanceof CreateOrderWrapper
                ? (CreateOrderWrapper) serializableOrder : null;
        FragmentActivity activity = getActivity();
        CreateFlowActivity flowActivity = activity instanceof CreateFlowActivity
                ? (CreateFlowActivity) activity : null;
        // The order in the fragment's arguments wins, and the activity's shared order is only the
        // fallback.
        order = orderFromBundle != null ? orderFromBundle :
                (flowActivity != null ? flowActivity.order : null);

        // Closes the whole flow without opening another screen.
        getBinding().closeButton.setOnClickListener(v -> {
            Activity hostActivity = getActivity();
            if (hostActivity != null) {
                hostActivity.finish();
            }
        });

        getBinding().manageButton.setOnClickListener(v -> openManageHome());

        getBinding().continueButton.setOnClickListener(v -> continuePurchase());

        // payAmount is divided by 100, so 1999 shows as 19.99.
        getBinding().amountText.setText(String.valueOf(order != null ? Float.valueOf(order.getPayAmount() / 100.0F) : null));

        getBinding().orderIdText.setText(String.valueOf(order != null ? Integer.valueOf(order.getId()) : null));

        getBinding().priceNameText.setText(order != null ? order.getPriceName() : null);

        // Duration is divided by 30 before formatting. For example, 90 is passed as 3.0.
        getBinding().durationText.setText(
                (order != null ? MonthFormatter.format(order.getDuration() / 30.0F) : null) + "\u5929"
        );

        getBinding().numText.setText(String.valueOf(order != null ? Integer.valueOf(order.getNum()) : null));
    }

    /**
     * The status bar colour changes only while this page is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            window.setStatusBarColor(PAYMENT_SUCCESS_STATUS_BAR_COLOR);
            DecorViewHolder decorViewHolder = new DecorViewHolder(window.getDecorView());
            int sdkInt = Build.VERSION.SDK_INT;
            android.support.v4.media.session.a_2 insetsController;
            if (sdkInt >= 30) {
                InsetsControllerApi30 api30Controller = new InsetsControllerApi30(window.getInsetsController(), decorViewHolder);
                insetsController = api30Controller;
                api30Controller.window = window;
            } else if (sdkInt >= 26) {
                insetsController = new InsetsControllerApi26(window, decorViewHolder);
            } else if (sdkInt >= 23) {
                insetsController = new InsetsControllerApi23(window, decorViewHolder);
            } else {
                insetsController = new BaseInsetsController(window, decorViewHolder);
            }
            // Light status bar appearance.
            insetsController.q(true);
        }
    }

    @Override
    public void onPause() {
        Activity activity = getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            // Restored before super.onPause so the next page starts with the flow's default
            // colour.
            window.setStatusBarColor(DEFAULT_STATUS_BAR_COLOR);
            DecorViewHolder decorViewHolder = new DecorViewHolder(window.getDecorView());
            int sdkInt = Build.VERSION.SDK_INT;
            android.support.v4.media.session.a_2 insetsController;
            if (sdkInt >= 30) {
                InsetsControllerApi30 api30Controller = new InsetsControllerApi30(window.getInsetsController(), decorViewHolder);
                insetsController = api30Controller;
                api30Controller.window = window;
            } else if (sdkInt >= 26) {
                insetsController = new InsetsControllerApi26(window, decorViewHolder);
            } else if (sdkInt >= 23) {
                insetsController = new InsetsControllerApi23(window, decorViewHolder);
            } else {
                insetsController = new BaseInsetsController(window, decorViewHolder);
            }
            // Light status bar appearance.
            insetsController.q(true);
        }
        super.onPause();
    }

}
