/*
 * Methods that web page JavaScript can call to end the hosting activity, sometimes with a result
 * code and extras, to open the login route, or to view a URI. Several exposed methods have empty
 * bodies, so calling them has no effect. Each result-returning method calls setResult before
 * finish so the caller receives the code.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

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
        // The fixed message is never empty, so the toast always shows it; result 10121 is then
        // returned with an empty intent.
        String str = "请重新登录";
        if (str.length() == 0) {
            str = "toast nothing";
        }
        ToastUtils.showShort(str);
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
        // Opens the login route using this activity as the context; the current activity stays
        // open.
        ARouter.getInstance().build("/module_login/login").navigation(this.activity);
    }

    @JavascriptInterface
    public final void loginInfo(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "uid");
        Intrinsics.checkNotNullParameter(str2, "accessToken");
        // loginInfo behaves the same as loginSuccess after the same null checks.
        loginSuccess(str, str2);
    }

    @JavascriptInterface
    public final void loginSuccess(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "uid");
        Intrinsics.checkNotNullParameter(str2, "accessToken");
        Intent intent = new Intent();
        // The access token is stored under the extra key "token", not "accessToken"; the result
        // code is 100101.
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
        Intrinsics.checkNotNullParameter(str, "ip");
        // Always returns -1; the address is only checked for null.
        return -1;
    }

    @JavascriptInterface
    public final void privatePolicy() {
    }

    @JavascriptInterface
    public final void route(String str) {
        Intrinsics.checkNotNullParameter(str, "uri");
        try {
            // Uri.parse does not validate the string. A missing handler for the scheme surfaces as
            // a throwable from startActivity, which the catch below absorbs.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Throwable th) {
            // A failure to open the link is ignored.
        }
    }

    @JavascriptInterface
    public final void toGameDetailPage(int i) {
    }

    @JavascriptInterface
    public final void userPolicy() {
    }
}
