/*
 * Relay activity that starts a QQ or WeChat login, chosen by the loginType string stored in
 * LoginManager. Whether a native library file exists at a fixed system path decides two things:
 * whether this activity shows its own loading layout, and which login route each type takes.
 * QqLoginManager, AuthSession and LoginManager are singletons. This activity stores the context
 * and dialog on QqLoginManager, and onDestroy dismisses the dialogs and detaches the listeners
 * those singletons hold. A broadcast receiver for three actions is registered at the end of
 * onCreate and unregistered in onDestroy. onActivityResult forwards QQ login results to the
 * Tencent SDK.
 */
package com.android.accountmanager;

import download.CompatUtils;
import C3.DownloadWrapper;

import app.login.AuthSession;
import app.login.BroadcastHandler;
import app.login.ClickHandler;
import app.login.LoginManager;
import app.login.QqLoginManager;

import dialog.login.LoginClickListener;
import dialog.login.LoginDialogClickListener;
import dialog.login.QqLoginDialog;

import app.util.HexDigits;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tauth.Tencent;

import java.io.File;
import java.lang.reflect.Method;

/**
 * QQ / 微信登录中转页。
 */
public class LoginActivity extends Activity {

    /**
     * Holds the loading animation so onDestroy can stop it. Its target stays null when the layout
     * branch did not run.
     */
    public DownloadWrapper loadingHolder;

    /**
     * Registered at the end of onCreate and unregistered in onDestroy.
     */
    public BroadcastHandler loginReceiver;

    @SuppressLint("WrongViewCast")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 始终隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The soft-input mode is set on the window before super.onCreate runs.
        super.onCreate(savedInstanceState);

        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The animation is attached to this holder only inside the layout branch below.
        final DownloadWrapper holder = new DownloadWrapper(13, false);
        // Only the values "qq" and "wx" start a login. A null, empty or other value skips straight
        // to receiver registration.
        final String action = LoginManager.getInstance().loginType;
        // When this file exists, no layout is set here. In that case QQ shows its own dialog on
        // supported devices and WeChat uses AuthSession.startLogin.
        boolean hasSystemUtilsLib = new File("/system/lib/libldutils.so").exists();
        if (!hasSystemUtilsLib) {
            // Resources are looked up by name with getIdentifier in the current package. The
            // window feature was requested before content is set, as Android requires.
            setContentView(getResources().getIdentifier("ld_login_activity_layout", "layout", getPackageName()));
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            getWindow().setLayout(-1, -1);
            FrameLayout layout = (FrameLayout) findViewById(getResources().getIdentifier("activity_layout", "id", getPackageName()));
            TextView shutdownBtn = (TextView) findViewById(getResources().getIdentifier("close", "id", getPackageName()));
            shutdownBtn.setOnClickListener((new ClickHandler(0, this)));
            ImageView loadingImageView = (ImageView) findViewById(getResources().getIdentifier("loading_img", "id", getPackageName()));
            // The loading image's drawable must be an AnimationDrawable. It is started here and
            // kept in the holder so onDestroy can stop it.
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
            holder.target = animationDrawable;
            animationDrawable.start();

            // The logo is adjusted per host package name: hidden for one package, replaced with a
            // package-specific drawable for two others.
            String packageName = LoginManager.getInstance().resolvePackageName();
            if (packageName.equals("com.ld.xdcloudphone")) {
                View logoView = findViewById(getResources().getIdentifier("ld_logo", "id", getPackageName()));
                logoView.setVisibility(View.GONE);
            }
            if (packageName.equals("com.ld.dianquan")) {
                ImageView imageView = findViewById(getResources().getIdentifier("ld_logo", "id", getPackageName()));
                imageView.setImageResource(getResources().getIdentifier("ld_yun_phone_logo", "drawable", getPackageName()));
            }
            if (packageName.equals("com.ld.apyun")) {
                ImageView imageView = findViewById(getResources().getIdentifier("ld_logo", "id", getPackageName()));
                imageView.setImageResource(getResources().getIdentifier("ld_leiguoyun_logo", "drawable", getPackageName()));
            }
        }

        if (action != null && !action.equals("")) {
            switch (action) {
                case "qq": {
                    QqLoginManager qqLoginManager = QqLoginManager.getInstance();
                    Context context = getApplicationContext();
                    // The application context is stored on the singleton manager and is used below
                    // for resource lookups and inflation.
                    qqLoginManager.context = context;
                    if (hasSystemUtilsLib) {
                        // Only for this host package, a device version check below can send QQ
                        // login down the direct route instead of the dialog.
                        if (context.getPackageName().equals("com.android.flysilkworm")) {
                            String version = "";
                            //获取SystemProperties类的Class对象
                            try {
                                // Reads the system property "phone.version" by reflection. If any
                                // exception other than IllegalArgumentException occurs, version
                                // stays "".
                                @SuppressLint("PrivateApi")
                                Class<?> classType = qqLoginManager.context.getClassLoader().loadClass("android.os.SystemProperties");
                                //由Class对象获取方法
                                Method getMethod = classType.getMethod("get", String.class);
                                //同调用静态方法一样直接调用方法
                                version = (String) getMethod.invoke(classType, new String("phone.version"));
                            } catch (IllegalArgumentException ex) {
                                throw ex;
                            } catch (Exception e) {

                            }
                            // This is a lexicographic string comparison. For example, "" or
                            // "03720000" leads to the direct login, while "03730000" or "04000000"
                            // falls through to the dialog.
                            if (version == null || version.equals("") || version.compareTo("03730000") < 0) {
                                qqLoginManager.login(this, true);
                                // This break leaves the whole switch, so no dialog is built.
                                break;
                            }
                        }
                        // The dialog is themed with the style resource named "WXScanDialog". It is
                        // stored on the manager so onDestroy can dismiss it.
                        final QqLoginDialog dialog = new QqLoginDialog(this, qqLoginManager.context.getResources().getIdentifier("WXScanDialog", "style", qqLoginManager.context.getPackageName()));
                        dialog.loginPending = true;
                        qqLoginManager.dialog = dialog;
                        Context lContext = qqLoginManager.context;
                        LayoutInflater inflater = LayoutInflater.from(lContext);
                        // The dialog layout is inflated with no parent and later set as the
                        // dialog's content.
                        View layout = inflater.inflate(lContext.getResources().getIdentifier("ld_qq_login_dialog_layout", "layout", lContext.getPackageName()), null);
                        View backTv = HexDigits.findView(lContext, "back_tv", layout);
                        // The same listener class with indices 0, 1 and 2 handles the back view,
                        // the app-login button and the scan-login button.
                        backTv.setOnClickListener(new LoginDialogClickListener(dialog, 0));
                        View contactServiceView = HexDigits.findView(lContext, "contact_service_view", layout);
                        contactServiceView.setOnClickListener(new LoginClickListener(lContext, 0));
                        String packageName = LoginManager.getInstance().resolvePackageName();
                        // INVISIBLE hides the contact view but keeps its space in the layout.
                        if (packageName.equals("com.ld.dianquan") || packageName.equals("com.ld.xdcloudphone")) {
                            contactServiceView.setVisibility(View.INVISIBLE);
                        }
                        LinearLayout loadingLayout = (LinearLayout) HexDigits.findView(lContext, "login_loading_layout", layout);
                        LinearLayout loginLayout = (LinearLayout) HexDigits.findView(lContext, "login_layout", layout);
                        TextView loadingMessage = (TextView) HexDigits.findView(lContext, "kkk_loading_message", layout);
                        loadingMessage.setText("正在登录中...");
                        ImageView loadingImageView = (ImageView) HexDigits.findView(lContext, "kkk_loading_img", layout);
                        final AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
                        final Button button = (Button) HexDigits.findView(lContext, "qq_app_login_btn", layout);
                        button.setOnClickListener(new LoginDialogClickListener(dialog, 1));
                        // Two host packages get white button text and their own background
                        // selector.
                        if (LoginManager.getInstance().resolvePackageName().equals("com.ld.xdcloudphone")) {
                            button.setTextColor(Color.parseColor("#FFFFFF"));
                            button.setBackgroundResource(lContext.getResources().getIdentifier("ld_login_dialog_btn_selector_xdy", "drawable", lContext.getPackageName()));
                        }
                        if (LoginManager.getInstance().resolvePackageName().equals("com.ld.apyun")) {
                            button.setTextColor(Color.parseColor("#FFFFFF"));
                            button.setBackgroundResource(lContext.getResources().getIdentifier("ld_login_dialog_btn_selector_lgy", "drawable", lContext.getPackageName()));
                        }
                        View scanLoginBtn = HexDigits.findView(lContext, "qq_scan_login_btn", layout);
                        scanLoginBtn.setOnClickListener(new LoginDialogClickListener(dialog, 2));
                        // Touching outside does not close the dialog, so it is left only through
                        // its own buttons.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContentView(layout);
                        dialog.show();
                    } else {
                        // Without the library file, QQ login starts directly with false as its
                        // second argument.
                        qqLoginManager.login(this, false);
                    }
                    break;
                }
                case "wx":
                    // With the library file, WeChat always uses startLogin. Without it, an
                    // installed WeChat uses login. A missing one falls back to startLogin only
                    // when the resolved package name equals "雷果云", and otherwise reports "未安装微信".
                    if (hasSystemUtilsLib) {
                        AuthSession.getInstance().startLogin(this);
                    } else if (!AuthSession.getInstance().isWxInstalled(this)) {
                        String packageName = LoginManager.getInstance().resolvePackageName();
                        if (packageName != null && packageName.equals("雷果云")) {
                            AuthSession.getInstance().startLogin(this);
                        } else {
                            LoginManager.getInstance().notifyFail("未安装微信");
                        }
                    } else {
                        AuthSession.getInstance().login(this);
                    }
                    break;
            }
        }

        // The holder is stored on every path, so onDestroy can always read it.
        loadingHolder = holder;
        // The receiver is built with this activity and listens for the finish, start-WeChat and
        // start-QQ actions added below.
        loginReceiver = new BroadcastHandler(0, this);
        IntentFilter startLoginFilter = new IntentFilter();
        startLoginFilter.addAction("com.ld.sdk.finish.activity");
        startLoginFilter.addAction("com.ld.sdk.start.wx");
        startLoginFilter.addAction("com.ld.sdk.start.qq");
        // Android 14+ targetSdk 34 必须显式指定 RECEIVER_EXPORTED/NOT_EXPORTED。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On API 34 and above, registration goes through CompatUtils. Older versions use the
            // plain registerReceiver overload.
            CompatUtils.registerActivityReceiver(this, loginReceiver, startLoginFilter);
        } else {
            registerReceiver(loginReceiver, startLoginFilter);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // The new intent is not stored, so getIntent keeps returning the launching intent.
        super.onNewIntent(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the QQ login request code is forwarded to the Tencent SDK, with the listener held
        // by QqLoginManager. Every result still reaches super.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, QqLoginManager.getInstance().listener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so back does not close the activity here. It only reports a
        // cancelled login.
        LoginManager.getInstance().notifyFail("取消登录");
    }

    @Override
    public final void onDestroy() {
        AuthSession wxAuthSession = AuthSession.getInstance();
        // Removes the listeners from the WeChat diff-device API held by AuthSession and detaches
        // it, when one exists.
        if (wxAuthSession.diffDevApi != null) {
            wxAuthSession.diffDevApi.removeAllListeners();
            wxAuthSession.diffDevApi.detach();
        }
        QqLoginManager qqLoginManager = QqLoginManager.getInstance();
        // Dialogs held by the singletons are dismissed only when showing, so their windows do not
        // outlive this activity.
        if (qqLoginManager.dialog != null) {
            if (qqLoginManager.dialog.isShowing()) {
                qqLoginManager.dialog.dismiss();
            }
        }
        AuthSession wxAuthSession_ = AuthSession.getInstance();
        if (wxAuthSession_.dialog != null) {
            if (wxAuthSession_.dialog.isShowing()) {
                wxAuthSession_.dialog.dismiss();
            }
        }

        // The receiver registered in onCreate is unregistered before the activity is destroyed.
        if (loginReceiver != null) unregisterReceiver(loginReceiver);

        if (loadingHolder != null) {
            // Stops the loading animation and drops the references to it and to the holder.
            AnimationDrawable img = (AnimationDrawable) loadingHolder.target;
            if (img != null) {
                img.stop();
                loadingHolder.target = null;
            }
            loadingHolder = null;
        }
        super.onDestroy();
    }
}
