/*
 * Click handler for QqLoginDialog buttons, picked by action code: 0 closes the dialog, 1 requests
 * login with isQRCode false, and any other code requests it with isQRCode true.
 */
package dialog.login;

import android.view.View;

public final class LoginDialogClickListener implements View.OnClickListener {
    public final int action;
    public final QqLoginDialog dialog;

    public LoginDialogClickListener(QqLoginDialog qqLoginDialog, int i) {
        this.action = i;
        this.dialog = qqLoginDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // A plain close goes through QqLoginDialog.dismiss, which reports a cancellation
                // if loginPending is still set.
                this.dialog.dismiss();
                return;
            case 1:
                QqLoginDialog.sendLoginBroadcast(this.dialog, false);
                return;
            default:
                QqLoginDialog.sendLoginBroadcast(this.dialog, true);
                return;
        }
    }
}
