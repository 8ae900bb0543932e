package app.login;

import android.content.Context;
import android.content.Intent;

import app.listener.LoginCallback;
import app.model.ThirdLoginResult;
import app.util.AppUtils;

public final class LoginManager {
    public static final Object lock = new Object();
    public static LoginManager instance = null;
    public String loginType = null;
    public LoginCallback callback = null;
    public Context context = null;
    public String packageName = null;
    public long startTime = 0;
    public boolean finished = false;

    public static LoginManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new LoginManager();
            }
        }
        return instance;
    }

    public final void sendFinishBroadcast() {
        if (this.context != null) {
            Intent intent = new Intent();
            intent.setAction("com.ld.sdk.finish.activity");
            // Sets the package on the intent, so only receivers in this app's package get it.
            intent.setPackage(getInstance().resolvePackageName());
            this.context.sendBroadcast(intent);
        }
    }

    /**
     * Reports at most once, because finished blocks later failures. The finish broadcast is sent
     * even when no callback is set.
     */
    public final void notifyFail(String str) {
        if (this.finished) {
            return;
        }
        this.finished = true;
        LoginCallback loginCallback = this.callback;
        if (loginCallback != null) {
            loginCallback.loginFail(str);
        }
        sendFinishBroadcast();
    }

    public final String resolvePackageName() {
        String str = this.packageName;
        if (str != null && !str.equals("")) {
            return this.packageName;
        }
        Context context = this.context;
        // Falls back to the fixed package name only when no context is set.
        return context != null ? context.getPackageName() : "com.example.client";
    }

    /**
     * Does not check finished, so it can run after a failure. finished is set only when a callback
     * exists.
     */
    public final void notifySuccess(String uid, String nickname, String avatarUrl) {
        if (this.callback != null) {
            this.finished = true;
            ThirdLoginResult thirdLoginResult = new ThirdLoginResult();
            thirdLoginResult.loginType = this.loginType;
            thirdLoginResult.uid = uid;
            thirdLoginResult.nickname = nickname;
            thirdLoginResult.avatarUrl = avatarUrl;
            // loginType must be set before success, because a null value throws here. Any value
            // other than qq selects the WeChat app id.
            if (thirdLoginResult.loginType.equals("qq")) {
                thirdLoginResult.appId = AppUtils.getMetaData(this.context, "QQAPPID");
            } else {
                thirdLoginResult.appId = AppUtils.getMetaData(this.context, "WECHATAPPID");
            }
            this.callback.loginSuccess(thirdLoginResult);
        }
        sendFinishBroadcast();
    }
}
