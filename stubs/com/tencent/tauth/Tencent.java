package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the QQ Connect SDK (com.tencent.tauth / com.tencent.connect), which ships only as a
 * jar from QQ Connect; only the members the app calls. login opens the QQ app's authorisation
 * screen for a result, as the SDK does; the QQ app's part is played by whoever answers that screen
 * (RESULT_OK with the "key_response" JSON {openid, access_token, expires_in}, or RESULT_CANCELED).
 * The QQ server's part (user info and union id for a signed-in token) answers from the accounts
 * given to {@link #addAccount}.
 */
public class Tencent {
    /** The QQ app's package and its authorisation screen. */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String AUTH_ACTIVITY = "com.tencent.open.agent.AgentActivity";

    /** A QQ account the QQ server knows. */
    public static final class Account {
        public final String openId;
        public final String accessToken;
        public final String nickname;
        public final String avatarUrl;
        public final String unionId;

        Account(String openId, String accessToken, String nickname, String avatarUrl, String unionId) {
            this.openId = openId;
            this.accessToken = accessToken;
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
            this.unionId = unionId;
        }
    }

    private static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    /** Gives the QQ server an account (its open id, current access token, profile and union id). */
    public static void addAccount(String openId, String accessToken, String nickname, String avatarUrl, String unionId) {
        ACCOUNTS.put(openId, new Account(openId, accessToken, nickname, avatarUrl, unionId));
    }

    /** The account a token is signed in as, or null when the token is not the account's. */
    public static Account accountOf(QQToken token) {
        Account account = token.getOpenId() == null ? null : ACCOUNTS.get(token.getOpenId());
        return account != null && account.accessToken.equals(token.getAccessToken()) ? account : null;
    }

    public static Tencent createInstance(String appId, Context context) {
        // Each call makes a new instance with an empty token, unlike the SDK, which reuses one
        // instance per app id.
        return new Tencent(appId);
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, null);
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        // The QQ app's screen is always started, and 0 is always returned. Without the QQ app,
        // Android throws ActivityNotFoundException, unlike the SDK, which can authorise through a
        // web page instead.
        Intent intent = new Intent().setClassName(QQ_PACKAGE, AUTH_ACTIVITY)
                .putExtra("client_id", token.getAppId()).putExtra("scope", scope).putExtra("qrcode", qrcode);
        activity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** Hands the QQ app's answer to the listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
            return true;
        }
        String response = data.getStringExtra("key_response");
        try {
            listener.onComplete(new JSONObject(response == null ? "" : response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "服务器返回数据格式有误", response));
        }
        return true;
    }
}
