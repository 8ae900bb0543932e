package app.mine.wiring;

import com.ld.module_mine.ui.AboutLdClawActivity;

/**
 * Variant 0 returns the activity host. Every other value, not just 1, returns the app-update view
 * model lookup.
 */
public final class AboutLdClawInvoker implements V4.a_2 {
    public final int variant;
    public final AboutLdClawActivity activity;

    public AboutLdClawInvoker(AboutLdClawActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AboutLdClawActivity.asActivityHost(this.activity);
            default:
                return AboutLdClawActivity.lookupAppUpdateViewModel(this.activity);
        }
    }
}
