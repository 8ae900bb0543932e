package app.update;

import kotlin.jvm.functions.Function0;

/**
 * A provider handed to AppUpdateCoordinator. Kind 2 (HomeActivity) gives the host activity the
 * coordinator downloads and installs from.
 */
public final class ViewModelInitializer implements Function0<Object> {
    public final int kind;
    public final Object target;

    public ViewModelInitializer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return target;
    }
}
