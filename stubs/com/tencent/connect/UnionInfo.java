package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the QQ Connect SDK's union-id request: the signed-in account's union id. */
public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(IUiListener listener) {
        // Answers at once from the accounts given to Tencent.addAccount; the SDK asks QQ's server
        // over the network and calls back later.
        Tencent.Account account = Tencent.accountOf(token);
        if (account == null) {
            listener.onError(new UiError(100016, "access token check failed", null));
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("client_id", token.getAppId()).put("openid", account.openId).put("unionid", account.unionId));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
    }
}
