/*
 * One stateless, shared instance adapts the static CreateFragmentBinding.inflate to a Function3
 * that can be passed around as a value. attachToParent is a boxed Boolean that gets unboxed for
 * the call, so a null there throws.
 */
package createpage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bindings.CreateFragmentBinding;
import kotlin.jvm.functions.Function3;

/** CreateFragmentBinding::inflate as the function the create tab's base class takes. */
public final class CreateBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, CreateFragmentBinding> {
    public static final CreateBindingInflater INSTANCE = new CreateBindingInflater();

    @Override
    public CreateFragmentBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        return CreateFragmentBinding.inflate(inflater, parent, attachToParent);
    }
}
