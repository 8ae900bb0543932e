/*
 * Mutable record of one account: ids and tokens as text, flags and counters as ints, and login
 * state as booleans. getSession resolves a user name to its stored Session through the
 * UserDataBase singleton. When there is none it falls back to a blank Session, so callers never
 * receive null. A blank Session has null strings, zero ints and false booleans, which is how any
 * Session looks before its fields are set.
 */
package com.ld.sdk.account.entry.info;

import android.content.Context;

import com.ld.sdk.account.db.UserDataBase;

/**
 * A logged-in account as the SDK keeps it: sessionId is the user id, sign the access token,
 * loginInfo the auto-login credential; the rest is profile and state.
 */
public class Session {
    public String sessionId;
    public String sign;
    public String userName;
    public String loginInfo;
    public String realName;
    public String cardId;
    public String nickName;
    public String avatarUrl;
    public String ldbit;
    public String mobile;
    public String deviceId;
    public String sid;
    public String vipLevel;
    public String errorMessage;
    public String errorTitle;
    public String email;
    public String password;
    public String newPassword;
    public String popupsType;
    public String errorType;
    public int loginWay;
    public int isbindwxqq;
    public int autoLogin;
    public int authstatus;
    public int money;
    public int hideBindPhone;
    public boolean hasPhone;
    public boolean isAdult;
    public boolean isRegister;
    public boolean firstlogin;
    public boolean isLogin;
    public boolean isForceVerifyCardId;
    public boolean isShowNotice;
    public long lastLoginTime;
    public String timestamp;
    public String notice;
    public String gametimes;
    public String createTime;
    public String ldYunVerify;
    public Object thirdAccountList;
    public String unsetPassword;
    public String mustBindPhone;
    public String thirdAccountAccessToken;
    public String thirdAccountOpenId;
    public String thirdAccountUnionId;
    public String thirdPlatformRefreshToken;
    public String requiredFaceAuth;

    /** The saved session of this user name, or a new one when none is saved. */
    public static Session getSession(Context context, String username) {
        // A null context means no database can be reached, so the lookup is skipped and the blank
        // Session on the next line is returned, just as for a user name with no saved row.
        Session saved = context == null ? null : UserDataBase.getInstance(context).getSessionByUserName(username);
        return saved != null ? saved : new Session();
    }
}
