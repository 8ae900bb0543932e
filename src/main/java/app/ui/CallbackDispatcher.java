/*
 * Holds one int kind and one untyped target, and implements several unrelated callback interfaces.
 * Each interface method casts target to the single type it expects, so the kind and target must
 * match the interface the instance is registered under. A mismatched pair fails with
 * ClassCastException only when the callback fires. onResult and onApplyWindowInsets branch on
 * kind, while the other methods ignore it. The insets branches rebuild padding from stored base
 * values plus the current insets, so dispatching the insets again does not add padding on top of
 * padding.
 */
package app.ui;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import android.app.Application;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import account.LoginResultListener;
import account.UserSession;

import cn.ld.common.ui.CommonTitleBarView;

import com.ld.module_create.ui.flow.CreateFlowActivity;
import com.ld.module_create.ui.flow.PurchaseOrderFragment;
import com.ld.module_login.activity.PhoneBindActivity;
import com.ld.module_login.activity.PhoneLoginActivity;
import com.ld.sdk.account.CZRequestCallback;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;

import layout.PaddingHolder;


import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import auth.onekey.OneKeyLoginManager;

public final class CallbackDispatcher implements OnApplyWindowInsetsListener, CZRequestCallback, LoginResultListener, EventListener.Factory, LoginListener {
    /**
     * Only onResult (9) and onApplyWindowInsets (2, 7, 8) read this; any other value takes the
     * default branch of those switches.
     */
    public final int kind;
    /**
     * The object the callback acts on; its required runtime type depends on kind and on which
     * interface method is called.
     */
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onResult(Integer num, String str) {
        // Every kind other than 9 is handled as a phone login verify-code result, so target must
        // then be a PhoneLoginActivity.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 9:
                PhoneBindActivity.handleSubmitBindResult((PhoneBindActivity) obj, num, str);
                return;
            default:
                PhoneLoginActivity.onSubmitVerifyCodeResult((PhoneLoginActivity) obj, num, str);
                return;
        }
    }

    /**
     * Wraps content committed by an input method in a ContentInfoCompat and offers it to the
     * target view's receive-content handling; returns true only when the view consumed all of it.
     */
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        View contentTarget = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25+ with flag bit 1 set, read permission for the URI is requested first; if that
        // request throws, the content is rejected with false instead of being passed on.
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContentInfoCompat.unwrap();
            // The caller's bundle is copied rather than written into, and a null bundle gets a
            // fresh one, so the added extra never changes the caller's bundle.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            // Puts the unwrapped input content info in the extras so the receiving side can reach
            // it.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipData clipData = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        // Source 2 marks the content as coming from an input method.
        ContentInfoCompat.Builder contentInfoBuilder = new ContentInfoCompat.Builder(clipData, 2);
        contentInfoBuilder.setLinkUri(inputContentInfoCompat.getLinkUri());
        contentInfoBuilder.setExtras(bundle);
        // performReceiveContent returns the part that was not consumed, so a null remainder gives
        // true and any leftover content gives false.
        return ViewCompat.performReceiveContent(contentTarget, contentInfoBuilder.build()) == null;
    }

    @Override
    public final void callback(boolean z, String str) {
        // Both arguments are ignored, so one-key login is initialised with the Application target
        // whatever success flag or message arrives.
        OneKeyLoginManager.init((Application) this.target);
    }

    @Override
    public final EventListener create(Call call) {
        // Builds a new factory on each call that returns the same target listener for every Call.
        return Util.asFactory((EventListener) this.target).create(call);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 2:
                PaddingHolder paddingHolder = (PaddingHolder) obj;
                Intrinsics.checkNotNullParameter(view, "view");
                // Inset mask 2 is the navigation bars; only their bottom edge is used.
                int bottomInset = windowInsetsCompat.getInsets(2).bottom;
                // The bottom padding is the holder's base value plus the bar height, for example
                // 16 + 48 = 64. Starting from the stored base keeps repeated dispatches from
                // stacking.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingHolder.bottomPadding + bottomInset);
                // The insets are returned unconsumed, so child views still receive them.
                return windowInsetsCompat;
            case 7:
                CreateFlowActivity createFlowActivity = (CreateFlowActivity) obj;
                int i2 = CreateFlowActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(view, "view");
                // Mask 7 combines status bars, navigation bars and caption bar.
                Insets insets = windowInsetsCompat.getInsets(7);
                Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
                // The top inset is added only when backEnabled is true. For example,
                // statusBarPaddingTop 0 with top inset 24 gives 24 when enabled and 0 when not.
                // The bottom inset is always added to navBarPaddingBottom.
                view.setPadding(view.getPaddingLeft(), createFlowActivity.statusBarPaddingTop + (createFlowActivity.backEnabled ? insets.top : 0), view.getPaddingRight(), createFlowActivity.navBarPaddingBottom + insets.bottom);
                return windowInsetsCompat;
            case 8:
                return PurchaseOrderFragment.onApplyInsets((PurchaseOrderFragment) obj, view, windowInsetsCompat);
            default:
                CommonTitleBarView commonTitleBarView = (CommonTitleBarView) obj;
                int i3 = CommonTitleBarView.LEFT_MODE_DEFAULT;
                Intrinsics.checkNotNullParameter(view, "view");
                // Mask 1 is the status bars; only the top edge is used.
                int topInset = windowInsetsCompat.getInsets(1).top;
                // All four sides are reset from the title bar's stored initial padding, and only
                // the top grows by the status bar height.
                view.setPadding(commonTitleBarView.initialPaddingLeft, commonTitleBarView.initialPaddingTop + topInset, commonTitleBarView.initialPaddingRight, commonTitleBarView.initialPaddingBottom);
                return windowInsetsCompat;
        }
    }

    @Override
    public final void callback(int i, String str, Session session) {
        UserSession userSession = (UserSession) this.target;
        // getClass() serves as a null check, so a null target throws a NullPointerException here.
        userSession.getClass();
        // Only a code of exactly 1000 with a non-null session stores the session id and sign. Any
        // other code, or a null session, leaves the stored session as it was.
        if (i == 1000 && session != null) {
            userSession.saveSession(session.sessionId, session.sign);
        }
    }
}
