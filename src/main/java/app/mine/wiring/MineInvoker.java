/*
 * A no-argument function bound to a MineFragment that returns either its host activity or a newly
 * built app-update view model, chosen by the variant.
 */
package app.mine.wiring;

import com.ld.module_mine.ui.MineFragment;

public final class MineInvoker implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final MineFragment fragment;

    public MineInvoker(MineFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Only variant 0 yields the host activity; every other variant calls the view model
        // factory.
        switch (this.variant) {
            case 0:
                return MineFragment.getHostActivity(this.fragment);
            default:
                return MineFragment.createAppUpdateViewModel(this.fragment);
        }
    }
}
