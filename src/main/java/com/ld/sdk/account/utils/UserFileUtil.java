/*
 * Keeps a short list of saved login accounts in an AES-encrypted JSON file whose path is given to
 * getInstance. Every public operation reads the whole file and parses it with UserJsonParserUtil
 * into a UserInfoList. It then queries or changes that list, and a change writes the full list
 * back through write while holding a lock on the current file name. saveUser reorders the list by
 * login count and caps its length, while saveUser2 replaces or appends an entry without
 * reordering. getUserNew also calls saveToPackageUser, which copies the list into ApiConfig's
 * account file on a background task unless the "first" preference is set.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ld.sdk.account.api.ApiConfig;
import com.ld.sdk.account.api.TaskExecutor;
import com.ld.sdk.account.entry.info.UserInfo;
import com.ld.sdk.account.entry.info.UserInfoList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public class UserFileUtil {
    public static final String TAG = "UserFileUtil";
    /**
     * This field is static, so it is shared by every caller and names the file that all reads and
     * writes use; creating a new instance replaces it.
     */
    private static String fileName = "";
    private static UserFileUtil instance;

    private UserFileUtil(String name) {
        fileName = name;
    }


    /**
     * Returns the one shared instance and replaces it whenever the current file name does not end
     * with name. A suffix match is enough for reuse, so passing only the tail of the current path
     * returns the existing instance.
     */
    public static UserFileUtil getInstance(String name) {
        try {
            if (instance == null || !fileName.endsWith(name)) {
                synchronized (UserFileUtil.class) {
                    instance = new UserFileUtil(name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * Reads and decrypts the user file.
     */
    private String read() {
        // Starts as an empty string, so a missing file yields "" rather than null.
        String result = "";
        try {
            StringBuffer sb = new StringBuffer();
            File file = new File(fileName);
            if (!file.exists() || !file.isFile()) {
                return result;
            }
            String line;
            BufferedReader reader = new BufferedReader(new FileReader(file));
            // Lines are joined without separators before the text is decrypted.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            result = sb.toString();
            if (!TextUtils.isEmpty(result)) {
                AesUtil aesUtil = new AesUtil();
                result = aesUtil.getDesString(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Whether the sdcard is available.
     */
    private boolean sdcardState() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Encrypts and writes the user file.
     */
    private void write(String report) {
        try {
            File file = new File(fileName);
            // Keeps the path up to and including the last slash, which is the directory that may
            // have to be created first.
            String floderPath = fileName.substring(0, fileName.lastIndexOf("/") + 1);
            File floder = new File(floderPath);
            // If the directory does not exist, create a multi-level directory
            if (!floder.exists() || !floder.isDirectory()) {
                floder.mkdirs();
            }
            // Create the file if it does not exist
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            // Opening with append set to false truncates the file, so every write replaces the
            // whole stored list.
            FileWriter writer = new FileWriter(file, false);

            AesUtil aesUtil = new AesUtil();
            writer.write(aesUtil.getEncString(report));

            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the given user from the file.
     */
    public synchronized void deleteUser(UserInfo userInfo, Context context) {
        if (userInfo == null) {
            return;
        }
        try {
            // Locks on the file-name string so that reads and writes of this file do not
            // interleave; the method also holds the instance lock.
            synchronized (fileName) {
                String fileJson = read();
                UserInfoList userInfoList = UserJsonParserUtil.parserJsonForUserInfoList(fileJson);
                if (userInfoList == null || userInfoList.getUserInfos().size() == 0) {
                    return;
                }
                for (int i = 0; i < userInfoList.getUserInfos().size(); i++) {
                    String userName = userInfoList.getUserInfos().get(i).getUserName();
                    // Entries are matched by user name only, and each match is removed and the
                    // file rewritten immediately.
                    if (userInfo.getUserName().equals(userName)) {
                        userInfoList.getUserInfos().remove(i);
                        write(userInfoList.toJson());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the first stored account, which saveUser keeps as the most-used one. It gives null
     * when the parser returns null, and an empty list also ends in null because get(0) throws and
     * the exception is caught.
     */
    public UserInfo getUser(Context context) {
        try {
            synchronized (fileName) {
                UserInfo userInfo = null;
                String fileJson = read();
                UserInfoList userInfoList = UserJsonParserUtil.parserJsonForUserInfoList(fileJson);
                if (userInfoList == null) {
                    return null;
                } else {
                    userInfo = userInfoList.getUserInfos().get(0);
                }
                return userInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Works like getUser but first passes the whole list to saveToPackageUser, so every call can
     * schedule a copy to the account file while "first" is unset.
     */
    public UserInfo getUserNew(Context context) {
        try {
            synchronized (fileName) {
                UserInfo userInfo = null;
                String fileJson = read();
                UserInfoList userInfoList = UserJsonParserUtil.parserJsonForUserInfoList(fileJson);
                if (userInfoList == null) {
                    return null;
                } else {
                    saveToPackageUser(userInfoList, context);
                    userInfo = userInfoList.getUserInfos().get(0);
                }
                return userInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Returns the parser's list directly, so changing it affects only the in-memory object until
     * something writes the file; gives null on a parse failure.
     */
    public ArrayList<UserInfo> getUsers() {
        try {
            synchronized (fileName) {
                ArrayList<UserInfo> userInfos = null;
                String fileJson = read();
                UserInfoList userInfoList = UserJsonParserUtil.parserJsonForUserInfoList(fileJson);
                if (userInfoList == null) {
                    return null;
                } else {
                    userInfos = userInfoList.getUserInfos();
                }
                return userInfos;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the user list to the account file in the background unless "first" is set.
     */
    public void saveToPackageUser(final UserInfoList userInfoList, Context context) {
        // "first" defaults to false, so the copy runs on every call until something else sets it,
        // and nothing in this class does.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isOld = sp.getBoolean("first", false);
        if (!isOld) {
            Logger.d("用户迁移中到独立系统..");
            // The write runs on TaskExecutor's worker, so it may finish after this method returns
            // and after later reads; toJson is called when the task runs, not when it is queued.
            TaskExecutor.getInstance().execute2(new Runnable() {

                @Override
                public void run() {

                    String data = userInfoList.toJson();

                    try {
                        String path = Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getAccountFilePath();
                        File file = new File(path);
                        // Takes the parent through getParentFile rather than slicing the path
                        // string as write does.
                        String floderPath = file.getParentFile().getAbsolutePath();
                        File floder = new File(floderPath);
                        // If the directory does not exist, create a multi-level directory
                        if (!floder.exists() || !floder.isDirectory()) {
                            floder.mkdirs();
                        }
                        // Create the file if it does not exist
                        if (!file.exists() || !file.isFile()) {
                            file.createNewFile();
                        }
                        FileWriter writer = new FileWriter(file, false);
                        AesUtil aesUtil = new AesUtil();
                        writer.write(aesUtil.getEncString(data));
                        writer.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Records a login for userInfo and rewrites the list with the most-used account first. For
     * example, stored [A(5), B(2), C(0)] with userInfo B picks A as most-used, so the new list
     * starts [A, B]. B takes its stored count plus one (3) and C follows, writing [A(5), B(3),
     * C(0)]. An empty or unparsable file starts a fresh list holding userInfo with a count of 1.
     */
    public synchronized void saveUser(UserInfo userInfo, Context context) {
        if (userInfo == null) {
            return;
        }
        try {
            synchronized (fileName) {
                String fileJson = read();
                UserInfoList userInfoList = UserJsonParserUtil.parserJsonForUserInfoList(fileJson);
                ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
                if (userInfoList == null || userInfoList.getUserInfos().size() == 0) {
                    userInfoList = new UserInfoList();
                    userInfo.setLoginTimes(1);
                    userInfos.add(userInfo);
                } else {
                    //Find the most-used object
                    long times = userInfoList.getUserInfos().get(0).getLoginTimes();
                    UserInfo userInfo2 = userInfoList.getUserInfos().get(0);
                    for (int i = 1; i < userInfoList.getUserInfos().size(); i++) {
                        UserInfo member = userInfoList.getUserInfos().get(i);
                        long lt = member.getLoginTimes();
                        // The comparison is strict, so the earliest entry wins a tie; for example,
                        // counts [3, 3] pick index 0.
                        if (lt > times) {
                            times = lt;
                            userInfo2 = userInfoList.getUserInfos().get(i);
                        } else {
                            continue;
                        }
                    }
                    // A login count of 0 means no stored user has logged in yet, so the current user goes first
                    if (times == 0) {
                        userInfo2 = userInfo;
                    }

                    // addCount counts the entries added after the leader for the length cap. It
                    // starts at 1 when userInfo is added as its own second entry and is set to 0
                    // otherwise.
                    int addCount = 1;
                    boolean bFind = false;
                    // Identity is decided by user name. When the names match, userInfo2's count is
                    // raised and it stands in for userInfo, which is not added separately.
                    if (userInfo2.getUserName().equals(userInfo.getUserName())) {
                        userInfo2.setLoginTimes(userInfo2.getLoginTimes() + 1);
                        bFind = true;
                    }

                    userInfos.add(userInfo2);

                    if (bFind == false) {
                        userInfos.add(userInfo);
                    } else {
                        addCount = 0;
                    }

                    for (int i = 0; i < userInfoList.getUserInfos().size(); i++) {
                        // Caps the list at five entries: the leader plus userInfo and three
                        // others, or the leader plus four others. The check runs before each
                        // entry, so once addCount reaches 4 the rest of the stored list is
                        // dropped.
                        if (addCount > 3) {
                            break;
                        }
                        String userName = userInfoList.getUserInfos().get(i).getUserName();
                        if (userInfo2.getUserName().equals(userName)) {
                            continue;
                        }

                        UserInfo temp = userInfoList.getUserInfos().get(i);
                        if (userInfo.getUserName().equals(userName)) {
                            // The passed object takes the stored count plus one, and the stored
                            // duplicate is skipped so each name appears only once.
                            userInfo.setLoginTimes(temp.getLoginTimes() + 1);
                            continue;
                        }
                        userInfos.add(temp);
                        addCount++;
                    }
                }

                userInfoList.setUserInfos(userInfos);

                // The whole file is rewritten even when only a count has changed.
                write(userInfoList.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored entry that has the same name with userInfo in place, or appends
     * userInfo, without touching login counts, order or the five-entry cap. An empty or unparsable
     * file starts a new list holding userInfo with a count of 1.
     */
    public synchronized void saveUser2(UserInfo userInfo, Context context) {
        if (userInfo == null) {
            return;
        }
        try {
            synchronized (fileName) {
                String fileJson = read();
                UserInfoList userInfoList = UserJsonParserUtil.parserJsonForUserInfoList(fileJson);
                ArrayList<UserInfo> userInfos = new ArrayList<UserInfo>();
                if (userInfoList == null || userInfoList.getUserInfos().size() == 0) {
                    userInfoList = new UserInfoList();
                    userInfo.setLoginTimes(1);
                    userInfos.add(userInfo);
                } else {
                    boolean bFind = false;
                    for (int i = 0; i < userInfoList.getUserInfos().size(); i++) {
                        UserInfo temp = userInfoList.getUserInfos().get(i);
                        // Every entry with a matching name is replaced, so duplicate names all
                        // become the same object.
                        if (userInfo.getUserName().equals(temp.getUserName())) {
                            userInfos.add(userInfo);
                            bFind = true;
                        } else {
                            userInfos.add(temp);
                        }
                    }
                    if (bFind == false) {
                        userInfos.add(userInfo);
                    }
                }

                userInfoList.setUserInfos(userInfos);
                write(userInfoList.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
