/*
 * Click handler for QrCodeDialog: action 0 closes the dialog, and any other code asks AuthSession
 * for a new QR code and shows refresh status.
 */
package dialog.login;

import app.login.AuthSession;

import android.view.View;

public final class QrRefreshClickListener implements View.OnClickListener {
    public final int action;
    public final QrCodeDialog dialog;

    public QrRefreshClickListener(QrCodeDialog qrCodeDialog, int i) {
        this.action = i;
        this.dialog = qrCodeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                QrCodeDialog qrCodeDialog = this.dialog;
                // 8 is View.GONE, which hides the view that showErrorCode makes visible. The hint
                // is set after the request starts and only shows while the QR image is visible.
                qrCodeDialog.loadingView.setVisibility(8);
                qrCodeDialog.messageText.setText("正在生成二维码...");
                AuthSession.getInstance().generateQrCode(qrCodeDialog.getContext());
                qrCodeDialog.showHint("正在刷新");
                return;
        }
    }
}
