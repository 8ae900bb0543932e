package app.ui;

import C3.m_2;

import L.F0_2;
import L.Z_2;
import L.x_2;

import android.app.Application;
import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import account.LoginFailureListener;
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

import app.device.info.v_2;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import auth.onekey.OneKeyLoginManager;

public final class CallbackDispatcher implements x_2, CZRequestCallback, LoginFailureListener, EventListener.Factory, LoginListener {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Integer num, String str) {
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

    public final boolean onCommitContent(m_2 inputContentInfoCompat, int i, Bundle bundle) {
        v_2 contentTarget = (v_2) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                ((P.g_2) inputContentInfoCompat.b).f();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((P.g_2) inputContentInfoCompat.b).d();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        P.g_2 contentInfo = (P.g_2) inputContentInfoCompat.b;
        ClipData clipData = new ClipData(contentInfo.b(), new ClipData.Item(contentInfo.e()));
        L.c_2 contentInfoBuilder;
        if (sdkInt >= 31) {
            contentInfoBuilder = new m_2(clipData, 2);
        } else {
            L.d_2 contentInfoBuilderCompat = new L.d_2();
            contentInfoBuilder = contentInfoBuilderCompat;
            contentInfoBuilderCompat.b = clipData;
            contentInfoBuilderCompat.c = 2;
        }
        contentInfoBuilder.v(contentInfo.g());
        contentInfoBuilder.setExtras(bundle);
        return Z_2.l(contentTarget, contentInfoBuilder.build()) == null;
    }

    @Override
    public final void callback(boolean z, String str) {
        OneKeyLoginManager.init((Application) this.target);
    }

    @Override
    public final EventListener create(Call call) {
        return Util.a((EventListener) this.target, call);
    }

    @Override
    public final F0_2 q(View view, F0_2 windowInsetsCompat) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 2:
                PaddingHolder paddingHolder = (PaddingHolder) obj;
                W4.i.e(view, "view");
                int bottomInset = windowInsetsCompat.a.f(2).d;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingHolder.bottomPadding + bottomInset);
                return windowInsetsCompat;
            case 7:
                CreateFlowActivity createFlowActivity = (CreateFlowActivity) obj;
                int i2 = CreateFlowActivity.DEFAULT_INDEX;
                W4.i.e(view, "view");
                D.d_2 insets = windowInsetsCompat.a.f(7);
                W4.i.d(insets, "getInsets(...)");
                view.setPadding(view.getPaddingLeft(), createFlowActivity.statusBarPaddingTop + (createFlowActivity.backEnabled ? insets.b : 0), view.getPaddingRight(), createFlowActivity.navBarPaddingBottom + insets.d);
                return windowInsetsCompat;
            case 8:
                return PurchaseOrderFragment.onApplyInsets((PurchaseOrderFragment) obj, view, windowInsetsCompat);
            default:
                CommonTitleBarView commonTitleBarView = (CommonTitleBarView) obj;
                int i3 = CommonTitleBarView.DEFAULT_FLAG;
                W4.i.e(view, "view");
                int topInset = windowInsetsCompat.a.f(1).b;
                view.setPadding(commonTitleBarView.initialPaddingLeft, commonTitleBarView.initialPaddingTop + topInset, commonTitleBarView.initialPaddingRight, commonTitleBarView.initialPaddingBottom);
                return windowInsetsCompat;
        }
    }

    @Override
    public final void callback(int i, String str, Session session) {
        UserSession userSession = (UserSession) this.target;
        userSession.getClass();
        if (i == 1000 && session != null) {
            userSession.saveSession(session.sessionId, session.sign);
        }
    }
}
