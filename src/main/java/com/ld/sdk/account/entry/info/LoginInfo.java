/*
 * One flat holder serves every login mode, so in any one request most fields stay null. The three
 * booleans default to false. bindPhone and bindPhoneAuth carry the same names as in QQWXLoginInfo.
 */
package com.ld.sdk.account.entry.info;

/** What a login request carries; loginmode says which of the fields the server reads. */
public class LoginInfo {
    public String uid;
    public String auth;
    public String loginmode;
    public String username;
    public String password;
    public String phone;
    public String token;
    public String appid;
    public String nickname;
    public String portraiturl;
    public String outopenid;
    public String newpwd;
    public boolean isAdServing;
    public String bindPhone;
    public String bindPhoneAuth;
    public boolean comparisonLastDevice;
    public boolean isRefreshToken;
    public String gameId;
    public String channelId;
    public String sunChannelId;
}
