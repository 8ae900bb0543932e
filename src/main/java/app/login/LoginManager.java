/*
 * Keeps the process-wide state of one third-party login: the login type, listener, context and
 * package name. notifyFail and notifySuccess each end by broadcasting the finish action to the
 * package from resolvePackageName, which BroadcastHandler kind 0 handles. callbackDone stops
 * repeated failure reports.
 */
package app.login;

import android.content.Context;
import android.content.Intent;

import app.listener.ThirdLoginListener;
import app.util.AppUtils;

public final class LoginManager {
    public static final Object lock = new Object();
    /**
     * Created on the first getInstance call; the lock makes concurrent first calls share one
     * instance.
     */
    public static LoginManager instance = null;
    public String loginType = null;
    public ThirdLoginListener listener = null;
    public Context context = null;
    public String packageName = null;
    public long lastStartTime = 0;
    public boolean callbackDone = false;

    public static LoginManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new LoginManager();
            }
        }
        return instance;
    }

    public final void sendFinishBroadcast() {
        // With no context nothing is broadcast, so the login screen is never told to finish.
        if (this.context != null) {
            Intent intent = new Intent();
            intent.setAction("com.ld.sdk.finish.activity");
            intent.setPackage(getInstance().resolvePackageName());
            this.context.sendBroadcast(intent);
        }
    }

    /**
     * Reports at most once, because callbackDone blocks later failures. The finish broadcast is sent
     * even when no listener is set.
     */
    public final void notifyFail(String str) {
        if (this.callbackDone) {
            return;
        }
        this.callbackDone = true;
        ThirdLoginListener loginCallback = this.listener;
        if (loginCallback != null) {
            loginCallback.loginFail(str);
        }
        sendFinishBroadcast();
    }

    public final String resolvePackageName() {
        String str = this.packageName;
        // An empty name counts as unset. The method falls back to the context's package, then to
        // the fixed default. For example, packageName "" with a null context gives
        // "com.example.client".
        if (str != null && !str.equals("")) {
            return this.packageName;
        }
        Context context = this.context;
        return context != null ? context.getPackageName() : "com.example.client";
    }

    /**
     * Does not check callbackDone, so it can run after a failure. callbackDone is set only when a listener
     * exists.
     */
    public final void notifySuccess(String uid, String nickname, String avatarUrl) {
        if (this.listener != null) {
            this.callbackDone = true;
            ThirdLoginResult thirdLoginResult = new ThirdLoginResult();
            thirdLoginResult.loginType = this.loginType;
            thirdLoginResult.openId = uid;
            thirdLoginResult.nickName = nickname;
            thirdLoginResult.portraitUrl = avatarUrl;
            // loginType must be set before success is reported, or this call throws
            // NullPointerException. "qq" selects the QQ app id metadata, and any other type
            // selects the WeChat one.
            if (thirdLoginResult.loginType.equals("qq")) {
                thirdLoginResult.appId = AppUtils.getMetaData(this.context, "QQAPPID");
            } else {
                thirdLoginResult.appId = AppUtils.getMetaData(this.context, "WECHATAPPID");
            }
            this.listener.loginSuccess(thirdLoginResult);
        }
        sendFinishBroadcast();
    }
}
