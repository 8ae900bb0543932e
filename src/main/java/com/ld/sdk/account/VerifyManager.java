/*
 * One shared instance holds at most one challenge and its listener at a time: startVerify sets
 * both, refreshResult writes into the held challenge, and closeVerify drops both.
 */
package com.ld.sdk.account;

import android.widget.Toast;

import com.ld.sdk.account.api.AccountMgr;
import com.ld.sdk.account.bean.ManMachineVerifyBean;
import com.ld.sdk.account.listener.VerifyActionListener;

/**
 * The captcha ("man-machine") check the server may ask for. It keeps the challenge shown and the
 * listener that gets the user's answer; the tree has no captcha screen, so the challenge is only
 * held here for a screen to show.
 */
public class VerifyManager {
    private static final VerifyManager INSTANCE = new VerifyManager();
    private ManMachineVerifyBean challenge;
    private VerifyActionListener listener;

    public static VerifyManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context is not used; a second call replaces the earlier challenge and listener.
     */
    public void startVerify(android.content.Context context, ManMachineVerifyBean bean, VerifyActionListener listener) {
        this.challenge = bean;
        this.listener = listener;
    }

    /** A refreshed challenge (or an error message with null data). */
    public void refreshResult(String message, Object data) {
        // With no started challenge the refresh is dropped, so startVerify must come first.
        if (challenge != null) {
            challenge.message = message;
            challenge.data = data;
        }
    }

    public void closeVerify() {
        challenge = null;
        listener = null;
    }

    public void showToast(String message) {
        // No toast is shown while AccountMgr holds no context.
        if (AccountMgr.getInstance().getContext() != null) {
            Toast.makeText(AccountMgr.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
