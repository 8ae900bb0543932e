/*
 * Wraps the account list for Gson: toJson writes it under the key userInfos with a new Gson each
 * call. A null list is left out, since Gson skips null fields by default.
 */
package com.ld.sdk.account.entry.info;

import com.google.gson.Gson;

import java.util.ArrayList;

/** The account file's content: its list of accounts. */
public class UserInfoList {
    private ArrayList<UserInfo> userInfos;

    public ArrayList<UserInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(ArrayList<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
