package com.ld.module_create.ui.flow;

import app.ui.CallbackDispatcher;

import app.view2.BaseInsetsController;
import app.view2.InsetsControllerApi23;
import app.view2.InsetsControllerApi26;
import app.view2.InsetsControllerApi30;
import app.view2.ViewCompatHelper;
import app.view2.ViewCompat;

import navigation.ArouterNavigator;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.S_2;

import app.router.ImageLoader;
import decor.DecorViewHolder;

import com.ld.module_create.R;
import com.ld.module_create.bean.CreateOrderWrapper;

import d5.StringUtils;

import bindings.AddModelItemBinding;

public final class CreateFlowActivity extends FragmentActivity {
    public static final int DEFAULT_INDEX = 0;

    public boolean backEnabled = true;
    public CreateOrderWrapper order;
    public int statusBarPaddingTop;
    public AddModelItemBinding binding;
    public int navBarPaddingBottom;

    /**
     * Throws IllegalStateException when the route is not registered or does not resolve to a
     * Fragment. With addToBackStack false the page replaces the current one with no way back to
     * it.
     */
    public final void showFragment(String route, boolean addToBackStack) {
        ArouterNavigator.getInstance();
        Object obj = ArouterNavigator.build(route).navigation();
        Fragment fragment = obj instanceof Fragment ? (Fragment) obj : null;
        if (fragment == null) {
            throw new IllegalStateException("No create flow fragment registered for route: "
                    .concat(route).toString());
        }
        CreateOrderWrapper currentOrder = order;
        // A null order leaves the arguments untouched. Otherwise the order is merged into any
        // existing arguments under "extra_order".
        if (currentOrder != null) {
            Bundle args = fragment.getArguments();
            if (args == null) {
                args = new Bundle();
            }
            args.putSerializable("extra_order", currentOrder);
            fragment.setArguments(args);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 t = new androidx.fragment.app.a_2(fragmentManager);
        t.e(R.id.container, fragment, null, 2);
        if (addToBackStack) {
            // Back stack entry named after the route.
            if (!t.h) {
                throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
            }
            t.g = true;
            t.i = route;
        }
        t.d(true);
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
        // Read before the insets listener is attached, so these hold the layout's own padding.
        statusBarPaddingTop = fl.getPaddingTop();
        navBarPaddingBottom = ((FrameLayout) binding.container).getPaddingBottom();
        ImageLoader.setLightStatusBar(getWindow(), false);
        // The window background uses the same colour as both bars, and PaymentSuccessFragment
        // restores this value in onPause.
        getWindow().setStatusBarColor(-657931);
        getWindow().setNavigationBarColor(-657931);
        getWindow().getDecorView().setBackgroundColor(-657931);
        Window window = getWindow();
        DecorViewHolder decorViewHolder = new DecorViewHolder(getWindow().getDecorView());
        // The controller type is chosen by API level: 30 and up, 26 and up, 23 and up, or the base
        // one.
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
        // Light appearance for the status and navigation bars.
        insetsController.q(true);
        insetsController.p(true);

        CallbackDispatcher controller = new CallbackDispatcher(7, this);
        ViewCompat.setOnApplyWindowInsetsListener((FrameLayout) binding.container, controller);
        ViewCompatHelper.requestApplyInsets((FrameLayout) binding.container);

        setContentView((FrameLayout) binding.root);

        // Registered with this activity as lifecycle owner, so it is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new S_2(this));

        // After recreation the fragment manager restores the pages, and adding one again would
        // duplicate it. The order field is not reread here and stays null.
        if (savedInstanceState != null) {
            return;
        }

        String route = getIntent().getStringExtra("extra_route");
        // A missing or blank route ends the activity straight away.
        if (route == null || StringUtils.isBlank(route)) {
            finish();
            return;
        }

        Object serializableExtra = getIntent().getSerializableExtra("extra_order");
        // Any extra that is not a CreateOrderWrapper gives a null order.
        order = serializableExtra instanceof CreateOrderWrapper
                ? (CreateOrderWrapper) serializableExtra : null;

        // The first page is not added to the back stack, so back from it finishes the activity.
        showFragment(route, false);
    }
}
