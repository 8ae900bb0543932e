/*
 * Handles the account SDK's reply to a third-party account check and decides what the login flow
 * does next. A missing or failed reply is reported in three ways: to the stored listener, as a
 * KEY_LOGIN_FAILURE event and as a short toast. A successful reply does one of two things. It
 * continues with the SDK's wxQQLogin call, passing this callback into a LoginCallbackAdapter. Or,
 * when the account must bind a phone first, it closes the shared loading dialog and routes to the
 * bind-phone screen.
 */
package account;

import callbacks.LoginCallbackAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.sdk.account.CZLoginPayMgr;
import com.ld.sdk.account.api.result.CheckThirdAccountBean;
import com.ld.sdk.account.listener.RequestCallback;

import app.dialog.AnimatedLoadingFragment;
import app.dialog.BaseFragment;

public final class ThirdLoginCallback implements RequestCallback {
    public final UserSession session;
    public final LoginResultListener listener;

    public ThirdLoginCallback(UserSession session, LoginResultListener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override // com.ld.sdk.account.listener.RequestCallback
    public final void callback(Object result) {
        CheckThirdAccountBean checkThirdAccountBean = (CheckThirdAccountBean) result;
        LoginResultListener loginResultListener = this.listener;
        // A null reply has no SDK code or message to pass on, so the fixed code 1001 and a fixed
        // text are reported instead.
        if (checkThirdAccountBean == null) {
            loginResultListener.onResult(1001, "third login auth failed");
            LiveEventBus.get("KEY_LOGIN_FAILURE").post("");
            ToastUtils.showShort("third login auth failed");
            return;
        }
        if (checkThirdAccountBean.code != 200) {
            loginResultListener.onResult(checkThirdAccountBean.code, checkThirdAccountBean.message);
            LiveEventBus.get("KEY_LOGIN_FAILURE").post("");
            ToastUtils.showShort(checkThirdAccountBean.message);
            return;
        }
        CheckThirdAccountBean.DataBean dataBean = checkThirdAccountBean.data;
        // Equivalent to isBindPhone || !isMustBindPhone. For example, an unbound account whose
        // binding is optional still continues the login. Only an unbound account that must bind
        // falls through to the bind-phone route.
        if (!(!dataBean.isBindPhone && dataBean.isMustBindPhone)) {
            CZLoginPayMgr.getInstance().wxQQLogin("", "", new LoginCallbackAdapter(25, this));
            return;
        }
        BaseFragment baseFragment = AnimatedLoadingFragment.instance;
        if (baseFragment != null) {
            baseFragment.dismiss();
        }
        // The static reference is cleared after dismissing, so later code reading it sees no open
        // dialog.
        AnimatedLoadingFragment.instance = null;
        ARouter.getInstance().build("/module_login/bind_phone").navigation();
    }
}
