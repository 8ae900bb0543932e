package arch;

import com.ld.module_mine.ui.MineSettingsActivity;

import kotlin.jvm.functions.Function0;

/** The settings screen's cancel-account confirm action (kind 14): cancels the account. */
public final class ViewModelInitializer implements Function0<Object> {
    public final int kind;
    public final MineSettingsActivity activity;

    public ViewModelInitializer(int kind, MineSettingsActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return MineSettingsActivity.onCancelAccountConfirmed(activity);
    }
}
