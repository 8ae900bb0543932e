package D0;

import F0.ActivitySplashBinding;

import android.view.LayoutInflater;

import kotlin.jvm.functions.Function1;

/** Binding inflaters handed to ViewBindingActivity constructors. */
public final class MineLambdaFactory {
    public static final Function1<LayoutInflater, ActivitySplashBinding> SPLASH_BINDING_INFLATER = ActivitySplashBinding::inflate;
}
