/*
 * Starts a QQ login from an activity. It records the QR-only flag in the activity's intent and
 * creates a Tencent client for the app id read from metadata. It then logs out any previous
 * session and logs in with scope "all", sending results to this manager's QqUiListener.
 */
package app.login;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.Tencent;

import app.util.AppUtils;
import dialog.login.QqLoginDialog;

public final class QqLoginManager {
    public static QqLoginManager instance;
    public static final Object instanceLock = new Object();
    public Tencent tencent;
    public Context context;
    public QqLoginDialog dialog;
    /**
     * Created once per manager with kind 1 and this manager, then reused for every login.
     */
    public QqUiListener listener = new QqUiListener(1, this);

    public static QqLoginManager getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new QqLoginManager();
            }
        }
        return instance;
    }

    public final void login(Activity activity, boolean forceQrLogin) {
        Context applicationContext = activity.getApplicationContext();
        activity.getIntent().putExtra("KEY_FORCE_QR_LOGIN", forceQrLogin);
        this.tencent = Tencent.createInstance(AppUtils.getMetaData(applicationContext, "QQAPPID"), applicationContext);
        this.tencent.logout(applicationContext);
        this.tencent.login(activity, "all", this.listener, forceQrLogin);
    }
}
