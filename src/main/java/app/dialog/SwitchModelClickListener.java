/*
 * One listener class serves four buttons of ManageSwitchModelActivity. It dispatches on the action
 * id fixed at construction to the activity's static handlers: 0 test, 1 confirm, 2 back.
 */
package app.dialog;

import android.view.View;

import com.ld.module_manage.ui.ManageSwitchModelActivity;

public final class SwitchModelClickListener implements View.OnClickListener {
    public final ManageSwitchModelActivity activity;
    public final int actionId;

    public SwitchModelClickListener(ManageSwitchModelActivity manageSwitchModelActivity, int actionId) {
        this.actionId = actionId;
        this.activity = manageSwitchModelActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ManageSwitchModelActivity.handleTestClick(this.activity, view);
                return;
            case 1:
                ManageSwitchModelActivity.handleConfirmClick(this.activity, view);
                return;
            case 2:
                ManageSwitchModelActivity.handleBackClick(this.activity, view);
                return;
            // Every id other than 0, 1 or 2 runs the delete handler, so an unexpected id still
            // triggers a deletion click rather than nothing.
            default:
                ManageSwitchModelActivity.handleDeleteClick(this.activity, view);
                return;
        }
    }
}
