/*
 * Ten SMS-code purposes with no fields or behaviour; a constant carries only its identity, name
 * and ordinal.
 */
package com.ld.sdk.account.entry;

/** What an SMS code is for; AccountMgr maps each to the server's smsType. */
public enum VerifyCodeType {
    TYPE_BANG_PHONE_CODE,
    TYPE_FIND_PASSWORD_CODE,
    TYPE_UNBIND_PHONE_CODE,
    TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS,
    TYPE_USER_GET_VERIFY_SMS_PHONE,
    TYPE_RECEIVE_PACKAGE,
    TYPE_LOGOFF_ACCOUNT,
    TYPE_SECOND_VERIFY,
    TYPE_BIND_WECHAT,
    TYPE_BIND_QQ
}
