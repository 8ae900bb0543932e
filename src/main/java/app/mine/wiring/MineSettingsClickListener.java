/*
 * Dispatches settings-screen clicks to the back, cancel-account or logout handler of
 * MineSettingsActivity, chosen by the variant set when the listener is created.
 */
package app.mine.wiring;

import android.view.View;

import com.ld.module_mine.ui.MineSettingsActivity;

public final class MineSettingsClickListener implements android.view.View.OnClickListener {
    public final int variant;
    public final MineSettingsActivity activity;

    public MineSettingsClickListener(MineSettingsActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variant 0 goes back and 1 starts cancel-account; every other value, including 2,
        // triggers logout.
        switch (this.variant) {
            case 0:
                MineSettingsActivity.onBackClick(this.activity, view);
                return;
            case 1:
                MineSettingsActivity.onCancelAccountClick(this.activity, view);
                return;
            default:
                MineSettingsActivity.onLogoutClick(this.activity, view);
                return;
        }
    }
}
