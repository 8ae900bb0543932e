package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the QQ Connect SDK's user-info request: the signed-in account's profile. */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        // Answers at once with three fields from Tencent.addAccount's accounts; the SDK fetches a
        // fuller profile over the network.
        Tencent.Account account = Tencent.accountOf(token);
        if (account == null) {
            listener.onError(new UiError(100016, "access token check failed", null));
            return;
        }
        try {
            listener.onComplete(new JSONObject().put("ret", 0).put("nickname", account.nickname).put("figureurl_qq", account.avatarUrl));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
    }
}
