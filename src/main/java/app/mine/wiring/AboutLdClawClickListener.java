/*
 * Dispatches clicks on the about screen to one of four static handlers on AboutLdClawActivity,
 * chosen by the variant number fixed at construction. One class serves several buttons, each
 * created with its own variant and the activity it acts on.
 */
package app.mine.wiring;

import android.view.View;

import com.ld.module_mine.ui.AboutLdClawActivity;

public final class AboutLdClawClickListener implements android.view.View.OnClickListener {
    public final int variant;
    public final AboutLdClawActivity activity;

    public AboutLdClawClickListener(AboutLdClawActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variants 0 to 2 map to back, user agreement and privacy policy. Every other value,
        // including 3 or a negative number, falls to the update check.
        switch (this.variant) {
            case 0:
                AboutLdClawActivity.onBackClick(this.activity, view);
                return;
            case 1:
                AboutLdClawActivity.onUserAgreementClick(this.activity, view);
                return;
            case 2:
                AboutLdClawActivity.onPrivacyPolicyClick(this.activity, view);
                return;
            default:
                AboutLdClawActivity.onUpdateCheckClick(this.activity, view);
                return;
        }
    }
}
