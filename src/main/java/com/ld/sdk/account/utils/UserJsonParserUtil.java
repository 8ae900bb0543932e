/*
 * Parses with a new Gson each call. Null, "" and malformed JSON all give null, so callers can't
 * tell a missing file from a corrupt one. Gson reports parse errors as RuntimeExceptions, hence
 * the catch.
 */
package com.ld.sdk.account.utils;

import com.google.gson.Gson;
import com.ld.sdk.account.entry.info.UserInfoList;

/** Reads the shared account file's JSON; null when it is empty or unreadable. */
public final class UserJsonParserUtil {
    private UserJsonParserUtil() {
    }

    public static UserInfoList parserJsonForUserInfoList(String json) {
        try {
            return json == null || json.isEmpty() ? null : new Gson().fromJson(json, UserInfoList.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
