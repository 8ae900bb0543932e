/*
 * A short-lived activity that receives WeChat OpenSDK callbacks. onCreate and onNewIntent pass the
 * incoming intent to IWXAPI.handleIntent, which calls back onReq or onResp. onResp turns an auth
 * result into LoginManager.notifySuccess with the returned code, or into notifyFail with a
 * message. Every entry point then finishes the activity, and onDestroy unregisters and detaches
 * the API object.
 */
package cn.ld.ldclaw.wxapi;

import app.login.AuthSession;
import app.login.LoginManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 仅用于接收微信回调
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The API object is created on every onCreate and immediately handles the launching
        // intent.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent rather than the one that created the
        // activity.
        setIntent(intent);
        // The null check guards against the API having already been released in onDestroy.
        if (api != null) {
            api.handleIntent(intent, this);
        }
        // 微信回调来了，中间页完成使命，立即结束
        finish();
    }

    @Override
    public final void onReq(BaseReq req) {
        // 不处理微信发来的请求
        finish();
    }

    @Override
    public final void onResp(BaseResp resp) {
        // A code is read only from a successful SendAuth.Resp. Any other response yields an empty
        // string.
        String code = (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp)
            ? ((SendAuth.Resp) resp).code
            : "";
        LoginManager loginManager = LoginManager.getInstance();
        int errCode = resp.errCode;
        AuthSession authSession = AuthSession.getInstance();
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            // On success, the code goes to LoginManager with two empty strings for the remaining
            // arguments.
            LoginManager.getInstance().notifySuccess(code, "", "");
        } else {
            String info;
            // In the SDK, -2 is ERR_USER_CANCEL and -4 is ERR_AUTH_DENIED. Every other error code,
            // for example -1, is reported with the "网络超时" message.
            switch (errCode) {
                case -2: info = "授权取消"; break;
                case -4: info = "发送被拒绝"; break;
                default: info = "网络超时"; break;
            }
            LoginManager loginManager2 = LoginManager.getInstance();
            loginManager2.notifyFail(info);
        }
        // 微信回调已派发给业务，中间页完成使命
        finish();
    }

    @Override
    public final void onResume() {
        // The activity also finishes on resume, so it never stays visible after returning to the
        // foreground.
        super.onResume();
        // 回到前台时结束中间页
        finish();
    }

    @Override
    public final void onDestroy() {
        // The reference is cleared after unregister and detach, so the null check in onNewIntent
        // skips a released API.
        if (api != null) {
            api.unregisterApp();
            api.detach();
            api = null;
        }
        super.onDestroy();
    }
}
