/*
 * Answers the QQ SDK's callbacks for a two-step sign-in. The authorizing listener stores the token
 * on the manager's Tencent object and asks for user info; the user-info listener reads the
 * profile, refreshes the token and asks for the union id. Every cancel or error becomes a
 * LoginManager.notifyFail message whose wording depends on the step. The manager is reached
 * through owner, directly in the first step and through the first listener's owner in the second,
 * so the second listener must have a kind 1 listener as its owner.
 */
package app.login;

import android.text.TextUtils;

import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * kind 1 handles the authorization result. kind 0 handles the user-info result; kind 1 creates it,
 * passing itself as owner.
 */
public final class QqUiListener implements IUiListener {
    /**
     * Any value other than 0 behaves as kind 1, since every switch sends it to default.
     */
    public final int kind;
    /**
     * Typed Object because its class depends on kind: a QqLoginManager for kind 1, a kind 1
     * QqUiListener for kind 0.
     */
    public final Object owner;

    public QqUiListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    private final void ignoreCode(int i) {
    }

    private final void ignoreState(int i) {
    }

    @Override
    public final void onCancel() {
        // Only the message differs: kind 0 cancels during the user-info step, and any other kind
        // during authorization.
        switch (this.kind) {
            case 0:
                LoginManager.getInstance().notifyFail("登录取消");
                break;
            default:
                LoginManager.getInstance().notifyFail("授权取消");
                break;
        }
    }

    @Override
    public final void onComplete(Object obj) {
        switch (this.kind) {
            case 0: {
                // User info received: read the profile, then request the union id
                QqLoginManager manager = (QqLoginManager) ((QqUiListener) this.owner).owner;
                // The SDK result's text is what gets parsed below; a null result throws
                // NullPointerException at this call.
                String response = obj.toString();
                String nickname = null;
                String avatarUrl = null;
                // An empty or unparsable profile leaves nickname and avatarUrl null. The union id
                // request still goes ahead.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject profile = new JSONObject(response);
                        // Only nickname and figureurl_qq are kept. The other reads have no effect.
                        profile.optInt("ret");
                        profile.optInt("is_lost");
                        profile.optInt("figureurl_type");
                        profile.optInt("is_yellow_vip");
                        profile.optInt("vip");
                        profile.optInt("level");
                        profile.optInt("yellow_vip_level");
                        profile.optInt("is_yellow_year_vip");
                        nickname = profile.optString("nickname");
                        profile.optString("gender");
                        profile.optString("province");
                        profile.optString("city");
                        profile.optString("year");
                        profile.optString("constellation");
                        profile.optString("figureurl");
                        profile.optString("figureurl_1");
                        profile.optString("figureurl_2");
                        profile.optString("figureurl_qq_1");
                        profile.optString("figureurl_qq_2");
                        avatarUrl = profile.optString("figureurl_qq");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The same result is also read as a JSONObject. This cast sits outside the try, so
                // a result of another type throws here and the union id request is not made.
                JSONObject jsonObject = (JSONObject) obj;
                try {
                    String accessToken = jsonObject.getString("access_token");
                    String expiresIn = jsonObject.getString("expires_in");
                    String openId = jsonObject.getString("openid");
                    // The token is refreshed only when all three fields are non-empty. If a field
                    // is missing, getString throws, the error is logged, and the token keeps its
                    // value from authorization.
                    if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn) && !TextUtils.isEmpty(openId)) {
                        // The expiry is passed on as the string the response gave, unparsed.
                        manager.tencent.setAccessToken(accessToken, expiresIn);
                        manager.tencent.setOpenId(openId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // nickname and avatarUrl go into QqUnionIdListener, which passes them on to
                // notifySuccess.
                new UnionInfo(manager.context, manager.tencent.getQQToken()).getUnionId(new QqUnionIdListener(nickname, avatarUrl));
                break;
            }
            default: {
                // Login authorized: store the token, then request the user info
                QqLoginManager manager = (QqLoginManager) this.owner;
                // The try covers the cast of the result and every SDK call, so any exception in
                // this step ends in the catch below.
                try {
                    JSONObject jsonObject = (JSONObject) obj;
                    String openId = jsonObject.optString("openid");
                    // optString returns an empty string for a missing key, so the empty check also
                    // catches an absent openid.
                    if (openId != null && !openId.equals("") && manager.tencent != null) {
                        // optString turns a missing token or expiry into an empty string instead
                        // of throwing. For example, {"openid":"x"} stores "x" with an empty token
                        // and an empty expiry.
                        String accessToken = jsonObject.optString("access_token");
                        String expiresIn = jsonObject.optString("expires_in");
                        // Open id and token are set first, so the QQToken read back from the same
                        // Tencent object carries both into the user-info call.
                        manager.tencent.setOpenId(openId);
                        manager.tencent.setAccessToken(accessToken, expiresIn);
                        QQToken qqToken = manager.tencent.getQQToken();
                        // The new listener takes this as its owner so it can reach the manager
                        // through it.
                        new UserInfo(manager.context, qqToken).getUserInfo(new QqUiListener(0, this));
                    } else {
                        // Reached for a missing or empty openid and also when the manager's
                        // tencent is null.
                        LoginManager.getInstance().notifyFail("获取信息失败");
                    }
                } catch (Exception e) {
                    // A failure here is only logged, so no fail callback follows.
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void onError(UiError uiError) {
        switch (this.kind) {
            case 0:
                // The user-info step passes on the SDK's own error text, while authorization
                // errors get a fixed message.
                LoginManager.getInstance().notifyFail(uiError.errorMessage);
                break;
            default:
                LoginManager.getInstance().notifyFail("授权失败");
                break;
        }
    }

    @Override
    public final void onWarning(int i) {
        int i2 = this.kind;
    }
}
