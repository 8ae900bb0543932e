package app.mine.wiring;

import com.ld.module_mine.ui.MineSettingsActivity;

public final class MineSettingsInvoker implements V4.l_2 {
    public final int variant;
    public final MineSettingsActivity activity;

    public MineSettingsInvoker(MineSettingsActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 expects a Boolean, and null fails on unboxing. Any other value expects a
        // String, otherwise the cast throws.
        switch (this.variant) {
            case 0:
                return MineSettingsActivity.onCancelAccountSuccess(this.activity, ((Boolean) obj).booleanValue());
            default:
                return MineSettingsActivity.onCancelAccountMessage(this.activity, (String) obj);
        }
    }
}
