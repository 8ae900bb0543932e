/*
 * Forwards each observed value to a static handler on one of three screens, picked by mode. Mode 0
 * goes to the phone-bind login-success handler, 1 goes to the phone-login one, and any other value
 * goes to the switch-model refresh handler.
 */
package handlers;

import androidx.lifecycle.Observer;

import cn.ld.common.arch.ViewBindingActivity;

import com.ld.module_login.activity.PhoneBindActivity;
import com.ld.module_login.activity.PhoneLoginActivity;
import com.ld.module_manage.ui.ManageSwitchModelActivity;

public final class ActivityObserver implements Observer {
    public final int mode;
    public final ViewBindingActivity activity;

    public ActivityObserver(ViewBindingActivity viewBindingActivity, int i) {
        this.mode = i;
        this.activity = viewBindingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The stored activity is cast only here, so an activity that does not match the mode fails
        // with a ClassCastException when a value arrives, not at construction.
        switch (this.mode) {
            case 0:
                PhoneBindActivity.onLoginSuccess((PhoneBindActivity) this.activity, obj);
                return;
            case 1:
                PhoneLoginActivity.onLoginSuccess((PhoneLoginActivity) this.activity, obj);
                return;
            default:
                ManageSwitchModelActivity.onRefreshEvent((ManageSwitchModelActivity) this.activity, obj);
                return;
        }
    }
}
