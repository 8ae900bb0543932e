/*
 * Mutable holder with no logic; every field is a nullable string, so each form sets only the ones
 * it needs and leaves the rest null.
 */
package com.ld.sdk.account.entry.info;

/** The fields of the account forms: register, password, real name, phone and nickname. */
public class AccountInfo {
    public String userName;
    public String password;
    public String confirmNewPwd;
    public String oldPassword;
    public String card;
    public String realName;
    public String phone;
    public String newPhone;
    public String verifyCode;
    public String nickName;
}
