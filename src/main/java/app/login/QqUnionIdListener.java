/*
 * Handles the reply to a QQ union id request. A JSON reply holding "unionid" becomes a login
 * success. A cancel, an error, a null reply or a missing field becomes a failure.
 */
package app.login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public final class QqUnionIdListener implements IUiListener {
    public final String openId;
    public final String accessToken;

    public QqUnionIdListener(String openId, String accessToken) {
        this.openId = openId;
        this.accessToken = accessToken;
    }

    @Override
    public void onCancel() {
        LoginManager.getInstance().notifyFail("用户ID获取失败，请重新登录");
    }

    @Override
    public void onComplete(Object obj) {
        if (obj != null) {
            JSONObject jSONObject = (JSONObject) obj;
            try {
                String string = jSONObject.getString("unionid");
                LoginManager loginManager = LoginManager.getInstance();
                // notifySuccess receives the union id first, then the openId and accessToken this
                // listener was built with.
                loginManager.notifySuccess(string, this.openId, this.accessToken);
                return;
            } catch (Exception e) {
                LoginManager.getInstance().notifyFail("用户ID获取失败，请重新登录");
                return;
            }
        }
        LoginManager.getInstance().notifyFail("用户ID获取失败，请重新登录");
    }

    @Override
    public void onError(UiError uiError) {
        LoginManager.getInstance().notifyFail(uiError.errorMessage);
    }

    @Override
    public void onWarning(int i) {
    }
}
