/*
 * Ignores other intents and acts only while logged in; it then builds an auto-login LoginInfo from
 * the current session's id and stored login token and hands it to AccountMgr.login with a listener
 * that drops the result.
 */
package com.ld.sdk.account.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.utils.AlarmHelper;

/**
 * The login-age alarms (10, 30 and 60 minutes after a login, AlarmHelper) refresh the session's
 * token: an auto login marked isRefreshToken, which saves the new session without telling anyone.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AccountMgr mgr = AccountMgr.getInstance();
        // The isLogin test guards getCurSession, whose fields are read right after.
        if (!AlarmHelper.ACTION_ALARM.equals(intent.getAction()) || !mgr.isLogin()) {
            return;
        }
        Session session = mgr.getCurSession();
        LoginInfo info = new LoginInfo();
        info.uid = session.sessionId;
        info.auth = session.loginInfo;
        info.loginmode = "auto";
        info.isRefreshToken = true;
        mgr.login(info, (code, desc, s) -> { });
    }
}
