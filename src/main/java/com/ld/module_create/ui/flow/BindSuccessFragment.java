/*
 * Shows the bind success page of the create flow. Its back button uses the shared back helper, and
 * its manage button opens the main screen on the manage tab and finishes the flow.
 */
package com.ld.module_create.ui.flow;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;

import databinding.FragmentBindSuccessBinding;

import app.order.BindSuccessBindingInflater;

@Route(path = "/module_create/flow/bind_success")
public final class BindSuccessFragment extends BaseCreateFlowFragment<FragmentBindSuccessBinding> {

    public BindSuccessFragment() {
        super(BindSuccessBindingInflater.INSTANCE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindBack(getBinding().backButton);
        getBinding().manageButton.setOnClickListener(v -> onManageClick(this, v));
    }

    /**
     * Static so the click lambda only captures the fragment.
     */
    public static void onManageClick(BindSuccessFragment fragment, View v) {
        fragment.openManageHome();
    }

}
