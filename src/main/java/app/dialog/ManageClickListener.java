/*
 * Routes each click to one of ten static ManageFragment handlers, passing along the fragment and
 * the clicked view, so one listener class can serve many views by changing the number it is built
 * with.
 */
package app.dialog;

import android.view.View;

import com.ld.module_manage.ui.ManageFragment;

/**
 * Click handler shared by several ManageFragment views. clickType picks the action at construction
 * and never changes.
 */
public final class ManageClickListener implements View.OnClickListener {
    public final int clickType;
    /**
     * Passed as the first argument to every handler, and kept reachable for as long as a view
     * holds this listener.
     */
    public final ManageFragment fragment;

    /**
     * Any int is accepted with no range check. The caller must pick the number for the intended
     * handler; for example, 4 sends clicks to onSwitchModelClick.
     */
    public ManageClickListener(ManageFragment manageFragment, int i) {
        this.clickType = i;
        this.fragment = manageFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends in break, so exactly one handler runs per click.
        switch (this.clickType) {
            case 0:
                ManageFragment.onCreateModelClick(this.fragment, view);
                break;
            case 1:
                ManageFragment.onCreateModelButtonClick(this.fragment, view);
                break;
            case 2:
                ManageFragment.onRenameClick(this.fragment, view);
                break;
            case 3:
                ManageFragment.onInstancePickerClick(this.fragment, view);
                break;
            case 4:
                ManageFragment.onSwitchModelClick(this.fragment, view);
                break;
            case 5:
                ManageFragment.onInstanceDialogClick(this.fragment, view);
                break;
            case 6:
                ManageFragment.onInitInstanceClick(this.fragment, view);
                break;
            case 7:
                ManageFragment.onRestartClick(this.fragment, view);
                break;
            case 8:
                ManageFragment.onRenewClick(this.fragment, view);
                break;
            default:
                // Every clickType outside 0 to 8 lands here.
                ManageFragment.onCopyDeviceIdClick(this.fragment, view);
                break;
        }
    }
}
