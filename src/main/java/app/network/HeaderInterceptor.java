/*
 * Adds client identification headers to each outgoing OkHttp request, then passes the rebuilt
 * request down the chain. The client type and app version name are always added; the user id and
 * token only when the session holds non-empty values. The two channel headers come from the
 * preference store, falling back to built-in defaults when nothing is stored.
 */
package app.network;

import android.text.TextUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import prefs.PreferenceStore;

import account.UserSession;

import com.blankj.utilcode.util.AppUtils;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // newBuilder starts from the original request, so its headers stay; addHeader appends and
        // does not replace a header of the same name.
        Request.Builder newBuilder = chain.request().newBuilder();
        newBuilder.addHeader("X-Client-Type", "ANDROID");
        String appVersionName = AppUtils.getAppVersionName();
        Intrinsics.checkNotNullExpressionValue(appVersionName, "getAppVersionName(...)");
        newBuilder.addHeader("X-Client-Version", appVersionName);
        String text = UserSession.getInstance().getText();
        if (!TextUtils.isEmpty(text)) {
            Intrinsics.checkNotNull(text);
            newBuilder.addHeader("X-Uid", text);
        }
        // A null token becomes the empty string, so the emptiness check below skips the header.
        String token = (String) UserSession.getInstance().token;
        if (token == null) {
            token = "";
        }
        if (!TextUtils.isEmpty(token)) {
            newBuilder.addHeader("X-Token", token);
        }
        PreferenceStore instance = PreferenceStore.getInstance();
        String decodeStringWithDefault = instance.decodeStringWithDefault("PREF_KEY_APP_CHANNEL_ID", "21800");
        Intrinsics.checkNotNullExpressionValue(decodeStringWithDefault, "decodeStringWithDefault(...)");
        newBuilder.addHeader("X-Channel-Id", decodeStringWithDefault);
        PreferenceStore instance2 = PreferenceStore.getInstance();
        String decodeStringWithDefault2 = instance2.decodeStringWithDefault("PREF_KEY_APP_SUB_CHANNEL_ID", "21802");
        Intrinsics.checkNotNullExpressionValue(decodeStringWithDefault2, "decodeStringWithDefault(...)");
        newBuilder.addHeader("X-Sub-Channel-Id", decodeStringWithDefault2);
        // The response from the rest of the chain is returned unchanged.
        return chain.proceed(newBuilder.build());
    }
}
