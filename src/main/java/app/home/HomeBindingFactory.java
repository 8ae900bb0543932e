/*
 * Exposes ActivityHomeBinding.inflate as a Kotlin function object, so code that expects a
 * Function1 can create the binding from an inflater.
 */
package app.home;

import android.view.LayoutInflater;

import app.databinding.ActivityHomeBinding;

import kotlin.jvm.functions.Function1;

/** The binding inflater HomeActivity hands to ViewBindingActivity. */
public final class HomeBindingFactory {
    public static final Function1<LayoutInflater, ActivityHomeBinding> INFLATER = ActivityHomeBinding::inflate;
}
