package app.ui;

import I4.l_2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import dispatch.ToastMessage;
import log.ToastLevel;
import log.UserSession;

public final class WebJsBridge {
    public final FragmentActivity activity;

    public WebJsBridge(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @JavascriptInterface
    public final void cancelAccountSuccess() {
    }

    @JavascriptInterface
    public final void changePwd() {
        ToastLevel toastLevel = ToastLevel.INSTANCE;
        String str = "请重新登录";
        if (str.length() == 0) {
            str = "toast nothing";
        }
        UserSession.postToast(new ToastMessage(toastLevel, str, 0, 2));
        Intent intent = new Intent();
        FragmentActivity fragmentActivity = this.activity;
        fragmentActivity.setResult(10121, intent);
        fragmentActivity.finish();
    }

    @JavascriptInterface
    public final void facebookLogin() {
    }

    @JavascriptInterface
    public final void goBack() {
        this.activity.finish();
    }

    @JavascriptInterface
    public final void googleLogin() {
        W0.a_2.h().getClass();
        W0.a_2.d("/module_login/login").navigation(this.activity);
    }

    @JavascriptInterface
    public final void loginInfo(String str, String str2) {
        W4.i.e(str, "uid");
        W4.i.e(str2, "accessToken");
        loginSuccess(str, str2);
    }

    @JavascriptInterface
    public final void loginSuccess(String str, String str2) {
        W4.i.e(str, "uid");
        W4.i.e(str2, "accessToken");
        Intent intent = new Intent();
        intent.putExtra("uid", str);
        intent.putExtra("token", str2);
        FragmentActivity fragmentActivity = this.activity;
        fragmentActivity.setResult(100101, intent);
        fragmentActivity.finish();
    }

    @JavascriptInterface
    public final void paySuccess(String str, String str2) {
        this.activity.finish();
    }

    @JavascriptInterface
    public final int ping(String str) {
        W4.i.e(str, "ip");
        return -1;
    }

    @JavascriptInterface
    public final void privatePolicy() {
    }

    @JavascriptInterface
    public final void route(String str) {
        Object result;
        W4.i.e(str, "uri");
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            result = l_2.a;
        } catch (Throwable th) {
            result = k1.c_2.h(th);
        }
        // A failure to open the link is ignored.
        Throwable error = I4.h_2.a(result);
        if (error != null) {
            error.getMessage();
        }
    }

    @JavascriptInterface
    public final void toGameDetailPage(int i) {
    }

    @JavascriptInterface
    public final void userPolicy() {
    }
}
