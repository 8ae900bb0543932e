/*
 * Adapts a LiveData Observer to ManageFragment. Type 0 hands each value, uncast, to
 * onPendingRefreshEvent, and any other type sends it to onModelActionStatus.
 */
package app.dialog;

import androidx.lifecycle.Observer;

import com.ld.module_manage.ui.ManageFragment;

public final class ManageObserver implements Observer {
    public final int observerType;
    public final ManageFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0:
                ManageFragment.onPendingRefreshEvent(this.fragment, obj);
                break;
            default:
                // The value is cast to String here, so a non-String value throws
                // ClassCastException.
                ManageFragment.onModelActionStatus(this.fragment, (String) obj);
                break;
        }
    }

    public ManageObserver(ManageFragment manageFragment, int i) {
        this.observerType = i;
        this.fragment = manageFragment;
    }
}
