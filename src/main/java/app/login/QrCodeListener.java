/*
 * Receives WeChat QR-code login events for an AuthSession and shows them in its QrCodeDialog. A
 * new QR image is displayed, a scan changes the status text, and the finish event either reports
 * success to LoginManager with the returned string or shows the error code. Each dialog update
 * happens only while the session's dialog exists and is showing.
 */
package app.login;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;

import dialog.login.QrCodeDialog;

public final class QrCodeListener implements OAuthListener {
    public final AuthSession dialogHolder;

    public QrCodeListener(AuthSession authSession) {
        this.dialogHolder = authSession;
    }

    @Override
    public void onAuthFinish(OAuthErrCode oAuthErrCode, String str) {
        // A code of 0 counts as success. str becomes the uid, with an empty nickname and avatar.
        if (oAuthErrCode.getCode() == 0) {
            AuthSession authSession = this.dialogHolder;
            // Throws NullPointerException when dialogHolder is null, before any success is
            // reported.
            authSession.getClass();
            LoginManager.getInstance().notifySuccess(str, "", "");
            return;
        }
        AuthSession authSession2 = this.dialogHolder;
        Dialog dialog = authSession2.dialog;
        // A failure with no visible dialog is not reported to LoginManager, so callbackDone stays
        // unset and the login stays open.
        if (dialog != null && dialog.isShowing()) {
            authSession2.dialog.showErrorCode(oAuthErrCode.getCode());
        }
    }

    @Override
    public void onAuthGotQrcode(String str, byte[] bArr) {
        AuthSession authSession = this.dialogHolder;
        Dialog dialog = authSession.dialog;
        if (dialog != null && dialog.isShowing()) {
            QrCodeDialog qrCodeDialog = authSession.dialog;
            ImageView imageView = qrCodeDialog.qrImage;
            if (imageView != null) {
                // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the QR image appears while the
                // status container hides but keeps its space.
                imageView.setVisibility(0);
                qrCodeDialog.statusContainer.setVisibility(4);
                qrCodeDialog.statusText.setText("使用  “手机微信”  扫码登录");
                qrCodeDialog.qrImage.setImageBitmap(BitmapFactory.decodeByteArray(bArr, 0, bArr.length));
            }
        }
    }

    @Override
    public void onQrcodeScanned() {
        AuthSession authSession = this.dialogHolder;
        Dialog dialog = authSession.dialog;
        if (dialog != null && dialog.isShowing()) {
            QrCodeDialog qrCodeDialog = authSession.dialog;
            // Without a status text the scan event leaves the dialog unchanged.
            if (qrCodeDialog.statusText != null) {
                qrCodeDialog.showHint("扫码成功");
                qrCodeDialog.statusText.setText("请同意授权登录");
            }
        }
    }
}
