/*
 * Dialog that either starts a login by broadcast or, if it is closed while a login is still
 * pending, reports a cancellation failure to LoginManager.
 */
package dialog.login;

import app.login.LoginManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

public final class QqLoginDialog extends Dialog {
    /**
     * Nothing in this class sets this flag to true; dismiss reads it to decide whether to report a
     * cancellation.
     */
    public boolean loginPending;

    public QqLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static void sendLoginBroadcast(QqLoginDialog dialog, boolean isQRCode) {
        Intent intent = new Intent();
        intent.setAction("com.ld.sdk.start.qq");
        intent.setPackage(LoginManager.getInstance().resolvePackageName());
        intent.putExtra("isQRCode", isQRCode);
        dialog.getContext().sendBroadcast(intent);
        // Order matters: the flag is cleared before dismiss, so starting a login never also
        // reports a cancellation.
        dialog.loginPending = false;
        dialog.dismiss();
    }

    @Override
    public final void dismiss() {
        if (loginPending) {
            LoginManager.getInstance().notifyFail("取消QQ登录");
        }
        super.dismiss();
    }
}
