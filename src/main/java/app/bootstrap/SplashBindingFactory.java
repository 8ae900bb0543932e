/*
 * Exposes ActivitySplashBinding.inflate as one shared Function1, so Java code can pass it wherever
 * a Kotlin one-argument function is expected.
 */
package app.bootstrap;

import android.view.LayoutInflater;

import app.databinding.ActivitySplashBinding;

import kotlin.jvm.functions.Function1;

/** The binding inflater SplashActivity hands to ViewBindingActivity. */
public final class SplashBindingFactory {
    public static final Function1<LayoutInflater, ActivitySplashBinding> INFLATER = ActivitySplashBinding::inflate;
}
