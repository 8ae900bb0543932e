/*
 * Dispatches a received broadcast by the kind fixed at construction, using target as the object
 * that kind acts on. Kind 0 routes login actions to a LoginActivity: finish it, start WeChat login
 * through AuthSession, or start QQ login with an optional QR flag. Kind 1 calls the target's
 * onChange by reflection. Any other kind recomputes connectivity and tells the target's listener
 * only when the state changed.
 */
package app.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.accountmanager.LoginActivity;
import com.bumptech.glide.manager.ConnectivityMonitor;

public final class BroadcastHandler extends BroadcastReceiver {
    /**
     * Chooses the branch in onReceive. target must match that branch: a LoginActivity for 0 and
     * the reflected types otherwise, or the cast or reflective access fails.
     */
    public final int kind;
    public final Object target;

    public BroadcastHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.target;
                String action = intent.getAction();
                // An intent with no action, or with an action not listed, is ignored.
                if (action != null) {
                    switch (action) {
                        case "com.ld.sdk.finish.activity":
                            loginActivity.finish();
                            break;
                        case "com.ld.sdk.start.wx":
                            AuthSession.getInstance().login(loginActivity);
                            break;
                        case "com.ld.sdk.start.qq":
                            // Defaults to false when the extra is absent, so QqLoginManager
                            // receives forceQrLogin as false.
                            boolean booleanExtra = intent.getBooleanExtra("isQRCode", false);
                            QqLoginManager qqLoginManager = QqLoginManager.getInstance();
                            qqLoginManager.login(loginActivity, booleanExtra);
                            break;
                    }
                }
                break;
            case 1:
                // AppCompat's auto night-mode manager (AppCompatDelegateImpl.AutoNightModeManager,
                // not public): its onChange.
                ReflectionCalls.call(this.target, "onChange");
                break;
            default:
                // Glide's connectivity monitor (DefaultConnectivityMonitor, not public): a change of
                // state goes to its listener, which restarts the requests that are neither complete
                // nor cleared, or queues them while the tracker is paused.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A missing ConnectivityManager and the lack of an active network both count as
                // disconnected.
                NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
                boolean connected = networkInfo != null && networkInfo.isConnected();
                boolean wasConnected = (Boolean) ReflectionCalls.field(this.target, "isConnected");
                // The new state is stored before the comparison, so it is saved even when
                // unchanged. If the old state is true and the new one false, false is stored and
                // then the listener receives false.
                ReflectionCalls.setField(this.target, "isConnected", connected);
                if (wasConnected == connected) {
                    break;
                }
                // Level 3 is Log.DEBUG.
                if (Log.isLoggable("ConnectivityMonitor", 3)) {
                    Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + connected);
                }
                ((ConnectivityMonitor.ConnectivityListener) ReflectionCalls.field(this.target, "listener")).onConnectivityChanged(connected);
                break;
        }
    }
}
