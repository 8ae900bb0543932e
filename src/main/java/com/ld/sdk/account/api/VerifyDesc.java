/*
 * Each form check returns the first fault in field order, so the user sees one message at a time,
 * and the combined checks call the simpler ones and stop at the first non-empty result.
 * checkLogin, passwordValidation and nickNameValidation instead return a boolean and report the
 * fault themselves, through the listener or a toast. Blank means null or only whitespace, but
 * valid values are used untrimmed.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.widget.Toast;

import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.listener.LoginListener;

/** Checks of the account forms before a request: "" when valid, else the message to show. */
public final class VerifyDesc {
    private VerifyDesc() {
    }

    private static boolean empty(String s) {
        // Trimming is only for this test: " 123456 " is not blank, and passwordRule then counts
        // its spaces in the length.
        return s == null || s.trim().isEmpty();
    }

    public static String phoneValidation(String phone) {
        if (empty(phone)) {
            return "请输入手机号";
        }
        // Eleven digits starting with 1: 13800138000 passes, while 2380013800 or a leading space
        // fails.
        return phone.matches("1\\d{10}") ? "" : "手机号格式不正确";
    }

    public static String phoneAndCodeValidation(String phone, String code) {
        String valid = phoneValidation(phone);
        if (!valid.isEmpty()) {
            return valid;
        }
        return empty(code) ? "请输入验证码" : "";
    }

    public static String phoneAndCodePasswordValidation(String phone, String password, String code) {
        String valid = phoneAndCodeValidation(phone, code);
        if (!valid.isEmpty()) {
            return valid;
        }
        return passwordRule(password);
    }

    public static String accountRegister(String userName, String password, String confirm) {
        if (empty(userName)) {
            return "请输入账号";
        }
        String valid = passwordRule(password);
        if (!valid.isEmpty()) {
            return valid;
        }
        // The confirmation is compared only after the password passes the rule; a null confirm
        // just fails equals.
        return password.equals(confirm) ? "" : "两次输入的密码不一致";
    }

    public static String verifyIdCard(String card, String realName) {
        if (empty(realName)) {
            return "请输入真实姓名";
        }
        // Accepts 15 digits, or 17 digits plus a final digit, X or x; the check digit itself is
        // not computed.
        if (empty(card) || !(card.matches("\\d{15}") || card.matches("\\d{17}[\\dXx]"))) {
            return "身份证号码格式不正确";
        }
        return "";
    }

    /** Checks the login fields its mode needs; on a fault tells the listener (1004) and says false. */
    public static boolean checkLogin(LoginInfo info, LoginListener listener) {
        // Null becomes the empty string because a switch on a null String throws.
        String mode = info.loginmode == null ? "" : info.loginmode;
        String valid;
        switch (mode) {
            case "username":
            case "quick":
                // quick uses the same name-and-password fields as username; a missing name is
                // reported before a missing password.
                valid = empty(info.username) ? "请输入账号" : empty(info.password) ? "请输入密码" : "";
                break;
            case "phone":
                // In phone mode the verification code travels in auth.
                valid = phoneAndCodeValidation(info.phone, info.auth);
                break;
            case "auto":
            case "login_by_other_business":
                // Both uid and auth must be set, which AlarmReceiver's refresh login supplies.
                valid = empty(info.uid) || empty(info.auth) ? "登录信息为空" : "";
                break;
            case "":
                valid = "登录方式为空";
                break;
            default:
                // Any other named mode needs only auth.
                valid = empty(info.auth) ? "授权信息为空" : "";
        }
        if (!valid.isEmpty()) {
            listener.callback(1004, valid, null);
            return false;
        }
        return true;
    }

    /** A new password and its confirmation; a fault is shown as a toast. */
    public static boolean passwordValidation(Context context, String password, String confirm) {
        String valid = passwordRule(password);
        // The rule's message wins; a mismatch counts only for a valid password, and password is
        // non-null here because the rule rejects null.
        if (valid.isEmpty() && !password.equals(confirm)) {
            valid = "两次输入的密码不一致";
        }
        return toastUnless(context, valid);
    }

    /** A nickname of 1 to 16 characters; a fault is shown as a toast. */
    public static boolean nickNameValidation(Context context, String nickName) {
        // Length counts UTF-16 units, so 16 Chinese characters pass and a 17th fails.
        String valid = empty(nickName) ? "请输入昵称" : nickName.length() > 16 ? "昵称不能超过16个字" : "";
        return toastUnless(context, valid);
    }

    private static String passwordRule(String password) {
        if (empty(password)) {
            return "请输入密码";
        }
        // Inclusive range: 6 and 16 pass, 5 and 17 fail.
        return password.length() < 6 || password.length() > 16 ? "密码长度为6-16位" : "";
    }

    private static boolean toastUnless(Context context, String message) {
        if (message.isEmpty()) {
            return true;
        }
        // Without a context the fault is silent, but false is still returned.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
