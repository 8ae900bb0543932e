/*
 * Shows the payment success page. It reads the order from its "extra_order" argument and falls
 * back to the host's shared order, then fills in amount, order id, price name, duration and
 * quantity. Three buttons share PaymentSuccessClickListener, each with its own index, and lead to
 * the static handlers that close the flow, open the manage tab or continue purchasing. While
 * resumed, the page sets its own status bar color, and onPause sets the bar back to the flow's
 * default color.
 */
package com.ld.module_create.ui.flow;

import util.PriceFormatter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ld.module_create.bean.CreateOrderWrapper;

import databinding.FragmentPaymentSuccessBinding;

import app.order.PaymentSuccessBindingInflater;
import app.order.PaymentSuccessClickListener;
import flowpage.PaymentSuccessCompanion;

@Route(path = "/module_create/flow/payment_success")
public final class PaymentSuccessFragment extends BaseCreateFlowFragment<FragmentPaymentSuccessBinding> {

    public static final PaymentSuccessCompanion Companion = new PaymentSuccessCompanion();
    private static final String ARG_ORDER = "extra_order";
    /**
     * Same value CreateFlowActivity gives the status bar in onCreate.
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
        // The argument wins over the host's order; when neither exists, order is null.
        order = orderFromBundle != null ? orderFromBundle :
                (flowActivity != null ? flowActivity.order : null);

        getBinding().closeButton.setOnClickListener(new PaymentSuccessClickListener(this, 0));

        getBinding().manageButton.setOnClickListener(new PaymentSuccessClickListener(this, 1));

        getBinding().continueButton.setOnClickListener(new PaymentSuccessClickListener(this, 2));

        // payAmount is divided by 100 as a float; for example, 1990 is shown as 19.9.
        getBinding().amountText.setText(String.valueOf(order != null ? Float.valueOf(order.getPayAmount() / 100.0F) : null));

        getBinding().orderIdText.setText(String.valueOf(order != null ? Integer.valueOf(order.getId()) : null));

        getBinding().priceNameText.setText(order != null ? order.getPriceName() : null);

        // Duration is in hours and is shown in days. For example, 720 is shown as 30.
        getBinding().durationText.setText(
                (order != null ? PriceFormatter.format(order.getDuration() / 24.0F) : null) + "\u5929"
        );

        getBinding().numText.setText(String.valueOf(order != null ? Integer.valueOf(order.getNum()) : null));
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            // Set in onResume rather than initView so the color is reapplied each time the page
            // returns to the foreground.
            window.setStatusBarColor(PAYMENT_SUCCESS_STATUS_BAR_COLOR);
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
        }
    }

    @Override
    public void onPause() {
        Activity activity = getActivity();
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            // Runs before super.onPause so the next flow page shows the default color.
            window.setStatusBarColor(DEFAULT_STATUS_BAR_COLOR);
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
        }
        super.onPause();
    }

    /**
     * Finishes the whole flow activity, not just this page.
     */
    public static void onCloseClick(PaymentSuccessFragment fragment, View v) {
        Activity hostActivity = fragment.getActivity();
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }

    public static void onManageClick(PaymentSuccessFragment fragment, View v) {
        fragment.openManageHome();
    }

    public static void onContinueClick(PaymentSuccessFragment fragment, View v) {
        fragment.continuePurchase();
    }

}
