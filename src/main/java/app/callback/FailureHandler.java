/*
 * Returns Unit on every path, so callers get nothing back beyond the side effects on the fragment.
 */
package app.callback;

import android.text.TextUtils;

import app.support.SupportDialogFragment;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 3: the support dialog's config request failed (code and message of the reply): the dialog
 * goes back to its default config and shows the message, or desc_qrcode_error without one.
 */
public final class FailureHandler implements Function2<Integer, String, Unit> {
    public final int kind;
    public final SupportDialogFragment fragment;

    public FailureHandler(int kind, SupportDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer code, String msg) {
        // A fragment that is no longer added is left alone, since getString needs the fragment's
        // context.
        if (!fragment.isAdded()) return Unit.INSTANCE;
        // The reset happens on every failure that gets past the check above, whatever the code.
        fragment.supportConfig = fragment.buildSupportConfig();
        ToastUtils.showShort(TextUtils.isEmpty(msg) ? fragment.getString(cn.ld.common.R.string.desc_qrcode_error) : msg);
        return Unit.INSTANCE;
    }
}
