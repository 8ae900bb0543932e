/*
 * All fields are text; loginType is a string, not an enum, so it holds whatever value the caller
 * sets.
 */
package com.ld.sdk.account.entry.info;

/** A QQ or WeChat identity waiting to be logged in, with the phone to bind when there is one. */
public class QQWXLoginInfo {
    public String appId;
    public String loginType;
    public String openId;
    public String nickName;
    public String portraitUrl;
    public String bindPhone;
    public String bindPhoneAuth;
}
