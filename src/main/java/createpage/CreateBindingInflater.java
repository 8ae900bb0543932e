package createpage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import bindings.CreateBinding;
import kotlin.jvm.functions.Function3;

/** CreateBinding::inflate as the function the create tab's base class takes. */
public final class CreateBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, CreateBinding> {
    public static final CreateBindingInflater INSTANCE = new CreateBindingInflater();

    @Override
    public CreateBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        return CreateBinding.inflate(inflater, parent, attachToParent);
    }
}
