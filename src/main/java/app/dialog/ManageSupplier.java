/*
 * A no-argument Kotlin function whose supplierType picks which ManageFragment static call runs: 0
 * runs onResetInstanceClick and 1 runs restartInstance.
 */
package app.dialog;

import com.ld.module_manage.ui.ManageFragment;

import kotlin.jvm.functions.Function0;

public final class ManageSupplier implements Function0 {
    public final int supplierType;
    public final ManageFragment fragment;

    @Override
    public final Object invoke() {
        switch (this.supplierType) {
            case 0:
                return ManageFragment.onResetInstanceClick(this.fragment);
            case 1:
                return ManageFragment.restartInstance(this.fragment);
            // Any other type, negatives included, fetches the instances, and that call's return
            // value becomes the result.
            default:
                return ManageFragment.fetchClawInstances(this.fragment);
        }
    }

    public ManageSupplier(ManageFragment manageFragment, int i) {
        this.supplierType = i;
        this.fragment = manageFragment;
    }
}
