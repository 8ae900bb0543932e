/*
 * Hosts the create flow. It inflates a container, draws edge to edge with light system bars, pads
 * the container for the bars, and shows the page named by "extra_route" as resolved through
 * ARouter. The order field is shared state: it is set from "extra_order" on first creation or by
 * BaseCreateFlowFragment.openPage. showFragment then copies it into each new page's arguments.
 * Back presses pop the flow's back stack and finish the activity when it is empty.
 */
package com.ld.module_create.ui.flow;

import app.ui.CallbackDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import com.alibaba.android.arouter.launcher.ARouter;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ld.module_create.R;
import com.ld.module_create.bean.CreateOrderWrapper;

import kotlin.text.StringsKt;

import bindings.AddModelItemBinding;

public final class CreateFlowActivity extends FragmentActivity {
    public static final int DEFAULT_INDEX = 0;

    public boolean backEnabled = true;
    public CreateOrderWrapper order;
    /**
     * Captured in onCreate from the inflated root, before any insets are applied.
     */
    public int statusBarPaddingTop;
    public AddModelItemBinding binding;
    public int navBarPaddingBottom;

    public final void showFragment(String route, boolean addToBackStack) {
        ARouter.getInstance();
        // Called without a context, navigation() returns the fragment instance for a fragment
        // route; any other result leads to the exception below.
        Object obj = ARouter.getInstance().build(route).navigation();
        Fragment fragment = obj instanceof Fragment ? (Fragment) obj : null;
        // An unregistered or non-fragment route, such as a mistyped path, throws instead of
        // showing nothing.
        if (fragment == null) {
            throw new IllegalStateException("No create flow fragment registered for route: "
                    .concat(route).toString());
        }
        CreateOrderWrapper currentOrder = order;
        if (currentOrder != null) {
            // Arguments the page already has are kept; only "extra_order" is added or overwritten.
            Bundle args = fragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putSerializable("extra_order", currentOrder);
            fragment.setArguments(args);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction t = fragmentManager.beginTransaction();
        // Replace removes the current page. Without a back stack entry, that page cannot be
        // returned to.
        t.replace(R.id.container, fragment);
        if (addToBackStack) {
            // Back stack entry named after the route.
            t.addToBackStack(route);
        }
        // commitAllowingStateLoss lets the transaction run even after state has been saved, but it
        // may not survive a restore.
        t.commitAllowingStateLoss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.add_model_item, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout fl = (FrameLayout) rootView;
        binding = new AddModelItemBinding(fl, fl, 0);
        statusBarPaddingTop = fl.getPaddingTop();
        navBarPaddingBottom = ((FrameLayout) binding.container).getPaddingBottom();
        // Content draws behind the system bars, which is why the container is padded from insets.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // The same color is used for both bars and the decor background; PaymentSuccessFragment
        // sets the status bar back to this value in onPause.
        getWindow().setStatusBarColor(-657931);
        getWindow().setNavigationBarColor(-657931);
        getWindow().getDecorView().setBackgroundColor(-657931);
        Window window = getWindow();
        // Light appearance for the status and navigation bars.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(true);

        // Pads the container by the system bars: the top only while backEnabled.
        CallbackDispatcher controller = new CallbackDispatcher(7, this);
        ViewCompat.setOnApplyWindowInsetsListener((FrameLayout) binding.container, controller);
        ViewCompat.requestApplyInsets((FrameLayout) binding.container);

        setContentView((FrameLayout) binding.root);

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Pops the flow's back stack; with nothing stacked the flow ends.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
            }
        });

        // On recreation the FragmentManager restores the pages, so showing the route again would
        // add a duplicate. The order field is not re-read here, but restored pages still hold it
        // in their arguments.
        if (savedInstanceState != null) {
            return;
        }

        String route = getIntent().getStringExtra("extra_route");
        // A missing or blank route leaves nothing to show, so the activity closes at once.
        if (route == null || StringsKt.isBlank(route)) {
            finish();
            return;
        }

        Object serializableExtra = getIntent().getSerializableExtra("extra_order");
        order = serializableExtra instanceof CreateOrderWrapper
                ? (CreateOrderWrapper) serializableExtra : null;

        // The first page is not added to the back stack, so back on it finishes the activity.
        showFragment(route, false);
    }
}
