/*
 * Handles clicks for the support dialog's buttons, with kind selecting the action. Kind 0
 * dismisses the dialog. Any other value tries to open a QQ group join link built from the
 * fragment's supportConfig. Failures along the way show a short toast and leave the dialog open.
 */
package app.support;

import cn.ld.ldclaw.R;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.ld.common.ui.CommonSupportConfigRecord;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

public final class SupportClickListener implements View.OnClickListener {
    public final SupportDialogFragment fragment;
    /**
     * 0 for the close button; any other value, which the fragment passes as 1, for the join
     * button.
     */
    public final int kind;

    public SupportClickListener(SupportDialogFragment supportDialogFragment, int i) {
        this.kind = i;
        this.fragment = supportDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        String qQHrefId;
        switch (this.kind) {
            case 0:
                // Closing needs no config, so this branch ignores supportConfig entirely.
                this.fragment.dismissDialog();
                break;
            default:
                SupportDialogFragment supportDialogFragment = this.fragment;
                CommonSupportConfigRecord commonSupportConfigRecord = supportDialogFragment.supportConfig;
                // A missing config and a null group key both fall back to an empty key, which the
                // next check turns into a toast.
                if (commonSupportConfigRecord == null || (qQHrefId = commonSupportConfigRecord.getAppQQGroupKey()) == null) {
                    qQHrefId = "";
                }
                // An empty key stops with a toast; otherwise the link is tried only if the QQ or
                // TIM package is installed.
                if (TextUtils.isEmpty(qQHrefId)) {
                    ToastUtils.showShort(supportDialogFragment.getString(R.string.support_group_key_empty));
                    break;
                } else if (!AppUtils.isAppInstalled("com.tencent.mobileqq") && !AppUtils.isAppInstalled("com.tencent.tim")) {
                    ToastUtils.showShort(supportDialogFragment.getString(R.string.support_qq_not_installed));
                    break;
                } else {
                    // The group key is URI-encoded and appended to an already percent-encoded web
                    // QR URL, which becomes the url parameter of the mqqopensdkapi link; for
                    // example, key "ab c" ends the link with k%3Dab%20c.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=" + ("http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + Uri.encode(qQHrefId))));
                    // startActivity throws if no app handles the scheme; the error is caught instead
                    // of crashing, and the dialog is dismissed only after a successful start.
                    try {
                        supportDialogFragment.startActivity(intent);
                        supportDialogFragment.dismissDialog();
                    } catch (Throwable th) {
                        ToastUtils.showShort(supportDialogFragment.getString(R.string.support_join_failed));
                    }
                }
                break;
        }
    }
}
