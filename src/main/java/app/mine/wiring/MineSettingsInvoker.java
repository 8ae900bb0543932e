package app.mine.wiring;

import com.ld.module_mine.ui.MineSettingsActivity;

import kotlin.jvm.functions.Function1;

public final class MineSettingsInvoker implements Function1 {
    public final int variant;
    public final MineSettingsActivity activity;

    public MineSettingsInvoker(MineSettingsActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 expects a Boolean; null (the cleared value) is passed on as null. Any other
        // value expects a String, otherwise the cast throws.
        switch (this.variant) {
            case 0:
                return MineSettingsActivity.onCancelAccountSuccess(this.activity, (Boolean) obj);
            default:
                return MineSettingsActivity.onCancelAccountMessage(this.activity, (String) obj);
        }
    }
}
