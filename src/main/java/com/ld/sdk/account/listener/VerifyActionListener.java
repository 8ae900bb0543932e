/*
 * Three captcha actions, each carrying the captchaId it concerns; submit also passes a code and
 * refresh an int type.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface VerifyActionListener {
    void submit(String captchaId, String captchaCode);

    void refresh(String captchaId, int type);

    void cancel(String captchaId);
}
