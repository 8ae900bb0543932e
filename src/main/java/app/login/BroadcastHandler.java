package app.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.s_2;

import com.android.accountmanager.LoginActivity;
import com.bumptech.glide.n_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import t2.m_2;

/**
 * One receiver class for three uses, chosen by kind. 0 drives LoginActivity from login actions, 1
 * forwards to the target, and any other value tracks connectivity.
 */
public final class BroadcastHandler extends BroadcastReceiver {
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
                // Intents without an action are ignored, as are actions not listed here.
                if (action != null) {
                    switch (action) {
                        case "com.ld.sdk.finish.activity":
                            loginActivity.finish();
                            break;
                        case "com.ld.sdk.start.wx":
                            AuthSession.getInstance().login(loginActivity);
                            break;
                        case "com.ld.sdk.start.qq":
                            // isQRCode is false when the extra is missing.
                            boolean booleanExtra = intent.getBooleanExtra("isQRCode", false);
                            QqLoginManager qqLoginManager = QqLoginManager.getInstance();
                            qqLoginManager.login(loginActivity, booleanExtra);
                            break;
                    }
                }
                break;
            case 1:
                ((s_2) this.target).l();
                break;
            default:
                m2.c_2 monitor = (m2.c_2) this.target;
                boolean wasConnected = monitor.c;
                boolean connected = m2.c_2.k(context);
                monitor.c = connected;
                // Nothing happens unless the state flips, so repeated broadcasts that report the
                // same state do nothing.
                if (wasConnected != connected) {
                    if (Log.isLoggable("ConnectivityMonitor", 3)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + ((m2.c_2) this.target).c);
                    }
                    m2.c_2 currentMonitor = (m2.c_2) this.target;
                    A1.b_2 listener = currentMonitor.b;
                    if (currentMonitor.c) {
                        n_2 requestManager = (n_2) listener.c;
                        synchronized (requestManager) {
                            k4.c_2 tracker = (k4.c_2) listener.b;
                            // Restart every request that is neither complete nor cleared
                            Iterator it = m_2.d((Set) tracker.c).iterator();
                            while (it.hasNext()) {
                                p2.c_2 request = (p2.c_2) it.next();
                                if (!request.isComplete() && !request.b()) {
                                    request.clear();
                                    // When tracker.b is set, the cleared request is queued in
                                    // tracker.d instead of being started again here.
                                    if (!tracker.b) {
                                        request.e();
                                    } else {
                                        ((ArrayList) tracker.d).add(request);
                                    }
                                }
                            }
                        }
                    } else {
                        listener.getClass();
                    }
                    break;
                }
                break;
        }
    }
}
