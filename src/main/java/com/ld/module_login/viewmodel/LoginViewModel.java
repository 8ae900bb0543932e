/*
 * Holds the login screen's phone number and code-submission flag in memory only, while the
 * agreement-accepted flag is read from and written to the shared MMKV store under a fixed key.
 */
package com.ld.module_login.viewmodel;

import cn.ld.common.arch.BaseViewModel;

import com.ld.module_login.model.LoginModel;
import com.tencent.mmkv.MMKV;

import prefs.PreferenceStore;

public final class LoginViewModel extends BaseViewModel<LoginModel> {
    private String currentPhone = "";
    private boolean isSubmittingCode;

    public final String getCurrentPhone() { return currentPhone; }

    public final void setCurrentPhone(String s) { currentPhone = s; }

    public final boolean isSubmittingCode() { return isSubmittingCode; }

    public final void setSubmittingCode(boolean b) { isSubmittingCode = b; }

    /**
     * Returns false both when the MMKV store is unavailable and when the key has never been
     * written.
     */
    public final boolean getAgreementAccepted() {
        MMKV mmkv = PreferenceStore.getInstance().mmkv;
        if (mmkv != null) {
            return mmkv.decodeBool("PREF_KEY_LOGIN_AGREEMENT_ACCEPTED", false);
        }
        return false;
    }

    /**
     * When the MMKV store is unavailable the value is silently not saved, and a later read returns
     * false.
     */
    public final void setAgreementAccepted(boolean z) {
        MMKV mmkv = PreferenceStore.getInstance().mmkv;
        if (mmkv != null) {
            mmkv.encode("PREF_KEY_LOGIN_AGREEMENT_ACCEPTED", z);
        }
    }
}
