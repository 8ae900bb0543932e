/*
 * A plain mutable holder with public fields and no checks; any field stays null until its producer
 * sets it.
 */
package app.login;

/** A QQ or WeChat sign-in as LoginManager hands it on: the kind, the user's open id, profile and app id. */
public class ThirdLoginResult {
    public String loginType;
    public String openId;
    public String nickName;
    public String portraitUrl;
    public String appId;
}
