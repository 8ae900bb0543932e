/*
 * Sessions go in through syncSaveUserData, which writes the database, the store provider and, with
 * storage permission, the shared file; lists come out through getUserAccountList and
 * getUpToDataUserInfo. Reading prefers the provider, falls back to the external file, and only
 * when both are empty uses the snapshot from loadAppAccount plus the database sessions. Every
 * shared entry is a PublicUserInfo reduced from a Session to id, name and login way.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ld.sdk.account.db.UserDataBase;
import com.ld.sdk.account.entry.info.PublicUserInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.utils.FileUtil;
import com.ld.sdk.account.utils.ProviderUtils;
import com.ld.sdk.account.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the SDK keeps its accounts: the local database (newest first), the store app's shared
 * provider and the shared account file on external storage (the last two only where present).
 */
public class AccountFileSystem {
    private static final AccountFileSystem INSTANCE = new AccountFileSystem();
    /**
     * Snapshot taken by loadAppAccount; read only when the shared sources later come back empty.
     */
    private List<PublicUserInfo> accounts = new ArrayList<>();

    public static AccountFileSystem getInstance() {
        return INSTANCE;
    }

    /** Reads the shared account list into memory. */
    public void loadAppAccount(Context context) {
        accounts = readShared(context);
    }

    /** The known accounts: the shared list, else the database's. */
    public List<PublicUserInfo> getUserAccountList(Context context) {
        List<PublicUserInfo> list = readShared(context);
        if (!list.isEmpty()) {
            return list;
        }
        // Copying keeps the snapshot intact while sessions are appended; duplicates are not
        // removed, so an account in both the snapshot and the database appears twice.
        List<PublicUserInfo> saved = new ArrayList<>(accounts);
        // A null context skips the database, so the result may be only the snapshot, or empty.
        Session[] sessions = context == null ? null : UserDataBase.getInstance(context).getAllSessions();
        if (sessions != null) {
            for (Session s : sessions) {
                saved.add(toPublic(s));
            }
        }
        return saved;
    }

    /** Saves the session in the database, the shared provider and the shared file. */
    public void syncSaveUserData(Context context, Session session) {
        if (context == null || session == null) {
            return;
        }
        // The database write comes first and happens with or without storage permission.
        UserDataBase.getInstance(context).update(session);
        PublicUserInfo info = toPublic(session);
        ProviderUtils.updateUserInfo(context, info);
        if (Utils.checkPermission(context)) {
            // The file is rewritten whole: the current shared list and this account go to
            // ProviderUtils.getNewAccountList, and the list it returns is written as JSON.
            List<PublicUserInfo> list = ProviderUtils.getNewAccountList(readShared(context), info);
            FileUtil.writeString(toJson(list), Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getAccountFilePath());
        }
    }

    /** The most recently saved session, or null. */
    public Session getUpToDataUserInfo(Context context) {
        Session[] sessions = context == null ? null : UserDataBase.getInstance(context).getAllSessions();
        // An empty array, like a null context, yields null.
        return sessions == null || sessions.length == 0 ? null : sessions[0];
    }

    public String toJson(List<PublicUserInfo> list) {
        return new Gson().toJson(list);
    }

    /**
     * Bad JSON, or a JSON null, yields an empty mutable list instead of an exception, so readers
     * never get null.
     */
    public static List<PublicUserInfo> parserJson(String json) {
        try {
            List<PublicUserInfo> list = new Gson().fromJson(json, new TypeToken<List<PublicUserInfo>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    private List<PublicUserInfo> readShared(Context context) {
        // The provider wins; the file is read only when the provider returns nothing and the
        // permission check passes.
        List<PublicUserInfo> list = context == null ? null : ProviderUtils.getUserInfo(context);
        if ((list == null || list.isEmpty()) && Utils.checkPermission(context)) {
            String json = FileUtil.readString(Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getAccountFilePath());
            list = json == null ? null : parserJson(json);
        }
        return list == null ? new ArrayList<>() : list;
    }

    private static PublicUserInfo toPublic(Session session) {
        PublicUserInfo info = new PublicUserInfo();
        info.userid = session.sessionId;
        info.username = session.userName;
        info.login_way = session.loginWay;
        return info;
    }
}
