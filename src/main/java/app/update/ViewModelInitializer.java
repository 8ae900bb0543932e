package app.update;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * A provider handed to AppUpdateCoordinator. Kind 2 (HomeActivity) gives the host activity the
 * coordinator downloads and installs from.
 */
public final class ViewModelInitializer implements Function0<FragmentActivity> {
    public final int kind;
    public final FragmentActivity target;

    public ViewModelInitializer(int kind, FragmentActivity target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public FragmentActivity invoke() {
        return target;
    }
}
