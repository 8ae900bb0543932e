/*
 * Click handler whose behavior is picked by the action code given at construction. Codes 0 and 1
 * each pass a DownloadWrapper to ReportContext.attachToken; the wrapper is built from this
 * listener and tagged 19 or 20. Every other code sends a fixed broadcast to the package that
 * LoginManager resolves.
 */
package dialog.login;

import C3.DownloadWrapper;
import C3.ReportContext;

import app.login.LoginManager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final Context context;

    public LoginClickListener(Context context, int i) {
        this.action = i;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ReportContext.getInstance().attachToken(new DownloadWrapper(19, this));
                return;
            case 1:
                ReportContext.getInstance().attachToken(new DownloadWrapper(20, this));
                return;
            default:
                // setPackage limits the broadcast to that one package, so only receivers in it get
                // the intent.
                Intent intent = new Intent();
                intent.setAction("com.ld.sdk.start.wx");
                intent.setPackage(LoginManager.getInstance().resolvePackageName());
                this.context.sendBroadcast(intent);
                return;
        }
    }
}
