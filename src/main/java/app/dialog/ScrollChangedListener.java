/*
 * Forwards every scroll change in the observed view tree to the owning ModelManageFragment's
 * updateFooterSpacing, keeping no state of its own.
 */
package app.dialog;

import android.view.ViewTreeObserver;

public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ModelManageFragment owner;

    public ScrollChangedListener(ModelManageFragment modelManageFragment) {
        this.owner = modelManageFragment;
    }

    @Override
    public final void onScrollChanged() {
        this.owner.updateFooterSpacing();
    }
}
