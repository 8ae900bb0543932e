/*
 * Routes clicks on the "mine" page to eight static handlers on MineFragment, chosen by the variant
 * fixed at construction, so each clickable view gets its own instance of this one class.
 */
package app.mine.wiring;

import android.view.View;

import com.ld.module_mine.ui.MineFragment;

public final class MineClickListener implements android.view.View.OnClickListener {
    public final int variant;
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variants 0 to 6 select the handlers in order. Any other value, 7 or otherwise, ends up
        // in the my-orders handler.
        switch (this.variant) {
            case 0:
                MineFragment.onCheckUpdateClick(this.fragment, view);
                return;
            case 1:
                MineFragment.onAboutClick(this.fragment, view);
                return;
            case 2:
                MineFragment.onEnsureLoginClick(this.fragment, view);
                return;
            case 3:
                MineFragment.onCopyUserIdClick(this.fragment, view);
                return;
            case 4:
                MineFragment.onDialogClick(this.fragment, view);
                return;
            case 5:
                MineFragment.onSettingsClick(this.fragment, view);
                return;
            case 6:
                MineFragment.onMyInstancesClick(this.fragment, view);
                return;
            default:
                MineFragment.onMyOrdersClick(this.fragment, view);
                return;
        }
    }
}
