/*
 * A no-argument function bound to an AboutLdClawActivity that returns either the activity as its
 * host or its app-update view model, depending on the variant.
 */
package app.mine.wiring;

import com.ld.module_mine.ui.AboutLdClawActivity;

import kotlin.jvm.functions.Function0;

public final class AboutLdClawInvoker implements Function0 {
    public final int variant;
    public final AboutLdClawActivity activity;

    public AboutLdClawInvoker(AboutLdClawActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only variant 0 selects the host; any other variant looks up the update view model.
        switch (this.variant) {
            case 0:
                return AboutLdClawActivity.asActivityHost(this.activity);
            default:
                return AboutLdClawActivity.lookupAppUpdateViewModel(this.activity);
        }
    }
}
