/*
 * Base class for the create flow pages that CreateFlowActivity hosts, giving them shared
 * navigation helpers. They handle back, continuing to purchase, jumping to a tab of the main
 * screen, and opening another flow page with an order. Helpers that need the host cast
 * getActivity() to CreateFlowActivity and do nothing when the fragment is detached or hosted
 * elsewhere. openPage writes the order into the activity before calling showFragment, so the new
 * page gets it as its "extra_order" argument.
 */
package com.ld.module_create.ui.flow;

import com.alibaba.android.arouter.launcher.ARouter;

import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.ld.common.arch.ViewBindingFragment;

import com.ld.module_create.bean.CreateOrderWrapper;
import com.ld.module_create.viewmodel.CreateViewModel;

import androidx.viewbinding.ViewBinding;

public abstract class BaseCreateFlowFragment<VB extends ViewBinding> extends ViewBindingFragment<CreateViewModel, VB> {

    public BaseCreateFlowFragment(Function3 bindingInflater) {
        super(bindingInflater);
    }

    public final void bindBack(View backButton) {
        backButton.setOnClickListener(v -> onBackClick(this, v));
    }

    /**
     * With pages on the stack, back goes through the dispatcher so registered callbacks, such as
     * the one in CreateFlowActivity, perform the pop. With an empty stack, the activity finishes
     * directly.
     */
    public static void onBackClick(BaseCreateFlowFragment fragment, View v) {
        FragmentActivity activity = fragment.getActivity();
        CreateFlowActivity flowActivity = activity instanceof CreateFlowActivity
                ? (CreateFlowActivity) activity : null;
        if (flowActivity == null) {
            return;
        }
        int size = flowActivity.getSupportFragmentManager().getBackStackEntryCount();
        if (size > 0) {
            flowActivity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            flowActivity.finish();
        }
    }

    /**
     * Returns to the previous page when one is stacked. Otherwise it replaces the current page
     * with the purchase order page and adds no back stack entry. For example, a flow that opened
     * directly on payment success has an empty stack and switches to purchase order.
     */
    public final void continuePurchase() {
        FragmentActivity activity = getActivity();
        CreateFlowActivity flowActivity = activity instanceof CreateFlowActivity
                ? (CreateFlowActivity) activity : null;
        if (flowActivity == null) {
            return;
        }
        int size = flowActivity.getSupportFragmentManager().getBackStackEntryCount();
        if (size > 0) {
            FragmentManager flowFragmentManager = flowActivity.getSupportFragmentManager();
            // Pops the top back stack entry.
            flowFragmentManager.popBackStack();
        } else {
            flowActivity.showFragment("/module_create/flow/purchase_order", false);
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses the main activity if it is already in the task and removes
     * the activities above it. This activity is then finished. requireContext throws if the
     * fragment is not attached.
     */
    public final void openCreateHome() {
        ARouter.getInstance();
        ARouter.getInstance().build("/module_main/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withString("initial_tab_path", "/fragment_create/main")
                .navigation(requireContext());
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Same as openCreateHome, except it selects the manage tab path.
     */
    public final void openManageHome() {
        ARouter.getInstance();
        ARouter.getInstance().build("/module_main/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withString("initial_tab_path", "/fragment_manage/main")
                .navigation(requireContext());
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Stores [order] as the host activity's shared in-flow order and replaces
     * the flow container with [route], adding it to the back stack.
     */
    public final void openPage(String route, CreateOrderWrapper order) {
        FragmentActivity activity = getActivity();
        CreateFlowActivity flowActivity = activity instanceof CreateFlowActivity
                ? (CreateFlowActivity) activity : null;
        // When the host is not CreateFlowActivity, the order is dropped and no page opens.
        if (flowActivity != null) {
            flowActivity.order = order;
            flowActivity.showFragment(route, true);
        }
    }
}
