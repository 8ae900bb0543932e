/*
 * Stores and loads account data in AES-encrypted form, either in files on external storage or as a
 * preference string, and answers a few storage and device-property queries. readString and
 * writeString first check that external storage is mounted; init then creates the parent folder
 * and an empty file so the reader or writer never meets a missing path. Content passes through
 * AesUtil on the way out and back in. Login sessions go from Gson JSON through AesUtil into
 * UserPreference under one key, and come back the reverse way. mRootDir is set lazily by
 * initDirector and read by getAccountPhotoPath.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ld.sdk.account.api.ApiConfig;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.entry.info.UserInfo;
import com.ld.sdk.common.tools.pref.UserPreference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Writer;

public class FileUtil {

    public static final String TAG = "FileUtil";

    /**
     * Static and unsynchronized; stays null until initDirector runs with storage mounted, and
     * afterwards holds the path even if the directory could not be created.
     */
    private static File mRootDir = null;

    private static boolean init(String fileName) {
        try {
            Logger.d(TAG, "fileName =" + fileName);
            // Takes the parent path including its trailing slash; a name without any slash yields
            // an empty folder name.
            String folderName = fileName.substring(0, fileName.lastIndexOf("/") + 1);
            File folder = new File(folderName);
            if (!folder.exists() || !folder.isDirectory()) {
                folder.mkdirs();
            }

            File file = new File(fileName);
            // Creates the file only when it is absent, so reading a new path finds an empty file
            // and returns "" instead of failing.
            if (!file.exists() && !file.isFile()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String readString(String fileName) {
        String content = null;
        // Returns null when storage is not mounted, which callers can tell apart from "" for an
        // empty file.
        if (!sdcardAvailable()) {
            return content;
        }
        init(fileName); // 初始化文件夹
        BufferedReader br2 = null;
        try {
            br2 = new BufferedReader(new FileReader(new File(fileName)));
            StringBuffer sb2 = new StringBuffer();// 动态字符串（线程安全）
            String s2;
            // readLine strips line terminators, so multi-line content is joined with no separator
            // before decryption.
            while ((s2 = br2.readLine()) != null) {
                sb2.append(s2);
            }
            content = sb2.toString();
            // Empty content skips AesUtil. If decryption throws, content still holds the raw text
            // read above, and that text is returned.
            if (content != null && !content.equals("")) {
                content = new AesUtil().getDesString(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br2 != null) {
                try {
                    br2.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    public static boolean writeString(String content, String fileName) {
        if (!sdcardAvailable()) {
            return false;
        }
        init(fileName);
        try {
            // append is false, so earlier content is truncated; true is returned only after write,
            // flush and close all succeed.
            Writer fw = new FileWriter(new File(fileName), false);
            String encryptedContent = new AesUtil().getEncString(content);
            fw.write(encryptedContent);
            fw.flush();
            fw.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean sdcardAvailable() {
        try {
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                return true;
            } else {
                Logger.d(TAG, "SDCard无法正常使用...");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static void saveLoginInfo(Context context, Session loginInfo) {
        String content = new GsonBuilder().disableHtmlEscaping().create().toJson(loginInfo);
        content = new AesUtil().getEncString(content);

        UserPreference.getUserPreference().setPrefString(context, "ldLoginInfo", content);
    }

    public static Session getLoginInfo(Context context) {
        String content = UserPreference.getUserPreference().getPrefString(context, "ldLoginInfo", "");
        AesUtil aesUtil = new AesUtil();
        content = aesUtil.getDesString(content);
        Gson gson = new Gson();
        // Reverses saveLoginInfo: preference string, then AesUtil decryption, then Gson into
        // Session.
        return gson.fromJson(content, Session.class);
    }

    public static UserInfo getUserInfo(Context context) {
        // Path is the external storage root joined with the configured account file path. Null is
        // returned when storage is unmounted or the file is absent; otherwise the user is read
        // through the UserFileUtil instance for that path.
        String fileName = Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getAccountFilePath();
        if (!sdcardAvailable()) {
            return null;
        }
        File userFile = new File(fileName);
        if (userFile.exists()) {
            UserFileUtil userFileUtil = UserFileUtil.getInstance(fileName);
            return userFileUtil.getUser(context);
        }
        return null;
    }

    /**
     * True only for an existing regular file; directories and exceptions give false.
     */
    public boolean exists(String fileName) {
        try {
            File apkFile = new File(fileName);
            if (apkFile.exists() && apkFile.isFile()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String rename(String fileName) {
        try {
            File apkFile = new File(fileName);
            if (apkFile.exists() && apkFile.isFile()) {
                Logger.d(TAG, "修改前文件名称是：" + apkFile.getName());

                // Removes every "_temp" anywhere in the path, not only in the file name; e.g.
                // "/a/x_temp.apk" becomes "/a/x.apk". Returns the new path on success, null if the
                // file is missing or renameTo fails.
                String newPath = fileName.replace("_temp", "");
                Logger.d(TAG, "newPath=" + newPath);
                File newApkFile = new File(newPath);

                Logger.d(TAG, "修改后文件名称是：" + newApkFile.getName());

                if (apkFile.renameTo(newApkFile)) {
                    Logger.d(TAG, "修改成功!");
                    return newApkFile.getPath();
                } else {
                    Logger.d(TAG, "修改失败!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取头像文件所在位置
     */
    public static String getAccountPhotoPath(String url) {
        if (!isMounted()) {
            return null;
        }
        if (null == url) {
            return null;
        }

        // Builds the root lazily on first use; if storage is unmounted, initDirector leaves
        // mRootDir null and null is returned.
        if (null == mRootDir) {
            initDirector();
            if (null == mRootDir) {
                return null;
            }
        }

        // The cache name is the URL's last path segment, e.g. ".../img/a.png" maps to
        // mRootDir/cache/a.png. A URL without "/" uses the whole string, and any query string
        // stays part of the name.
        int index = url.lastIndexOf("/");
        String fileName = url.substring(index + 1);

        return mRootDir + "/" + "cache" + "/" + fileName;
    }

    /**
     * 查找名为com.ld.sdk.ApkFileProvider的provider的authority
     */
    private static String getAuthority(Context context) {
        try {
            // Returns the authority of the first provider whose class name matches; no match or
            // any exception during lookup gives "".
            for (ProviderInfo info : context.getPackageManager().getPackageInfo(context.getPackageName(), 8).providers) {
                if (info.name.equals("com.ld.sdk.ApkFileProvider")) {
                    return info.authority;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void initDirector() {
        Logger.d("init director");

        if (!android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            Logger.d("sdcard not mounted---------------");
            Log.d("dev", "sdcard not mounted -----------");
            return;
        }

        mRootDir = new File(Environment.getExternalStorageDirectory(), "ld");
        // Continues when the root exists as a non-file or mkdir creates it; otherwise it only logs
        // and returns, with mRootDir already assigned. mkdir creates a single level only.
        if (!((mRootDir.exists() && !mRootDir.isFile()) || mRootDir.mkdir())) {
            Logger.d("创建douwan目录失败");
            return;
        }

        File cacheFile = new File(mRootDir, "cache");
        // Tries to create the cache folder when it is missing or when a plain file holds that
        // name; failure is only logged.
        if ((!cacheFile.exists() || cacheFile.isFile()) && !cacheFile.mkdir()) {
            Logger.d("创建cache目录失败");
        }
    }

    public static boolean isMounted() {
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
            return true;
        }

        return false;
    }

    /**
     * 判断file是否存在且是个APK文件
     */
    public static boolean isApkFileexists(File file) {
        if (null == file) {
            return false;
        }

        // Judged by existence, regular-file status and a case-sensitive ".apk" suffix; the
        // contents are not inspected.
        return file.exists() && file.isFile() && file.getName().endsWith(".apk");
    }

    public static String getCmid(Context context) {
        // Falls back to the second property when the first is null or empty; the result may still
        // be null or empty.
        String mnqInfo = Utils.getProperty(context, "ro.product.cmid");
        if (mnqInfo == null
                || mnqInfo.equals("")) {
            mnqInfo = Utils.getProperty(context, "phone.mechineid");
        }
        return mnqInfo;
    }

    public static String getMnqVersion(Context context) {
        // Same fallback as getCmid with the property order swapped; the result may still be null
        // or empty.
        String version = Utils.getProperty(context, "phone.version");
        if (version == null
                || version.equals("")) {
            // 读取系统信息
            version = Utils.getProperty(context, "ro.product.cversion");
        }
        return version;
    }

}
