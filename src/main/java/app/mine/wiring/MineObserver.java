/*
 * A LiveData observer that passes each changed value to one of three MineFragment handlers for
 * login success, login failure or logout. The variant is chosen at construction, and the value is
 * forwarded untyped.
 */
package app.mine.wiring;

import androidx.lifecycle.Observer;

import com.ld.module_mine.ui.MineFragment;

public final class MineObserver implements Observer {
    public final int variant;
    public final MineFragment fragment;

    public MineObserver(MineFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Variants 0 and 1 select success and failure; any other value is treated as logout.
        switch (this.variant) {
            case 0:
                MineFragment.onLoginSuccess(this.fragment, obj);
                return;
            case 1:
                MineFragment.onLoginFailure(this.fragment, obj);
                return;
            default:
                MineFragment.onLogout(this.fragment, obj);
                return;
        }
    }
}
