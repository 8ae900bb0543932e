/*
 * Dialog that shows QR code login status. showErrorCode turns a negative error code into a message
 * in messageText. showHint lays a status text over the QR image while the image is visible.
 * Closing the dialog always reports a cancellation failure to LoginManager. The view fields are
 * not set here, so they must be assigned before either method is called.
 */
package dialog.login;

import app.login.LoginManager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class QrCodeDialog extends Dialog {
    public FrameLayout statusContainer;
    public TextView statusText;
    public TextView loadingView;
    public TextView messageText;
    public ImageView qrImage;

    public QrCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Codes -5 and -4 also put a short hint over the image, and codes outside -6..-1 get the
     * unknown-error message. loadingView must be set, while a null messageText only skips the
     * message.
     */
    public final void showErrorCode(int errorCode) {
        String errorMessage;
        loadingView.setVisibility(View.VISIBLE);
        switch (errorCode) {
            case -6:
                errorMessage = "获取服务器数据失败";
                break;
            case -5:
                showHint("已过期");
                errorMessage = "二维码已过期";
                break;
            case -4:
                showHint("已失效");
                errorMessage = "授权取消，二维码已失效";
                break;
            case -3:
                errorMessage = "二维码生成失败，json解码失败";
                break;
            case -2:
                errorMessage = "二维码生成失败，网络错误";
                break;
            case -1:
                errorMessage = "二维码生成失败，一般错误";
                break;
            default:
                errorMessage = "未知错误";
        }
        if (messageText != null) {
            messageText.setText(errorMessage);
        }
    }

    public final void showHint(String hintText) {
        // 0 is View.VISIBLE, so the hint appears only while the QR image is shown. Otherwise the
        // call does nothing.
        if (qrImage.getVisibility() == 0) {
            statusContainer.setVisibility(View.VISIBLE);
            statusText.setText(hintText);
        }
    }


    @Override
    public final void dismiss() {
        // Reported on every close, without the pending-flag check that QqLoginDialog uses.
        LoginManager.getInstance().notifyFail("取消微信登录");
        super.dismiss();
    }
}
