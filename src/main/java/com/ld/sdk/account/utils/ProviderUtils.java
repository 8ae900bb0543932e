/*
 * Wraps ContentResolver.call requests to one external provider authority. They read and write a
 * shared, AES-encrypted account list and fetch or store a few values: version, service sid, eindex
 * and imei. Every method catches exceptions and returns a neutral value, so a missing provider
 * surfaces as 0, false, null or "". updateUserInfo and deleteUserInfo read the list via
 * getUserInfo, change it, serialize it with AccountFileSystem, encrypt it and send it with WRITE.
 * They are synchronized on the class, which serializes callers in this process only.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ld.sdk.account.api.AccountFileSystem;
import com.ld.sdk.account.entry.info.PublicUserInfo;

import java.util.ArrayList;
import java.util.List;

public class ProviderUtils {

    public static final String VERSION = "version";
    public static final String SERVICE_SID = "service_sid";
    public static final String LD_STORE_PROVIDER_NAME = "com.android.flysilkworm.app.shared";

    /**
     * 账户文件写使用
     */
    public static final String WRITE = "write";

    /**
     * 账户文件读使用
     */
    public static final String READ = "read";

    /**
     * 检测远程Store是否存在使用
     */
    public static final String EXIST = "exist";

    /**
     * 获取真实的邀请码使用
     */
    public static final String EINDEX = "eindex";

    /**
     * 获取真实的imei使用
     */
    public static final String IMEI = "imei";

    public static Uri getLdStoreAuthority() {
        return Uri.parse("content://" + LD_STORE_PROVIDER_NAME);
    }

    /**
     * 获取联运版本号
     */
    public static int getLdStoreVersion(Context context) {
        int version = 0;
        try {
            // The package name goes as the call argument; getInt yields 0 when the key is absent,
            // the same value as a failure.
            Bundle ldStoreBundle = context.getContentResolver().call(getLdStoreAuthority(), "version", context.getPackageName(), null);
            if (ldStoreBundle != null) {
                version = ldStoreBundle.getInt("version");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 已安装 com.android.flysilkworm.app.shared 应用
     */
    public static boolean existLdAppStore(Context context) {
        try {
            // Any non-null Bundle counts as present; exceptions are swallowed without logging.
            Bundle ldStoreBundle = context.getContentResolver().call(getLdStoreAuthority(), EXIST, "", null);
            if (ldStoreBundle != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取用户数据，解密失败时使用原始内容
     */
    public static List<PublicUserInfo> getUserInfo(Context context) {
        try {
            Bundle ldStoreBundle = context.getContentResolver().call(getLdStoreAuthority(), READ, null, null);
            if (ldStoreBundle != null) {
                String share_user_info = ldStoreBundle.getString("user_info");
                if (!TextUtils.isEmpty(share_user_info)) {
                    AesUtil aesUtil = new AesUtil();
                    String decodeContent = aesUtil.getDesString(share_user_info);
                    // When decryption yields null or empty, the raw string is parsed as is, so an
                    // unencrypted list still loads.
                    if (decodeContent == null || decodeContent.isEmpty())
                        decodeContent = share_user_info;
                    return AccountFileSystem.parserJson(decodeContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 修改排序，保持用户数据最前
     */
    public static List<PublicUserInfo> getNewAccountList(List<PublicUserInfo> userInfos, PublicUserInfo userInfo) {
        List<PublicUserInfo> tempList = new ArrayList<>();
        // Empty input gives [userInfo]. Otherwise duplicates by username are dropped, keeping the
        // first occurrence; the entry sharing userInfo's username is removed; and userInfo goes to
        // index 0. E.g. [a, b, a, c] with a new b gives [a, b, c], then [a, c], then [b, a, c].
        // Every username must be non-null.
        if (userInfos.size() == 0) {
            tempList.add(userInfo);
            return tempList;
        }
        for (PublicUserInfo info : userInfos) {
            boolean contain = false;
            for (PublicUserInfo o : tempList) {
                if (o.username.equals(info.username)) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                tempList.add(info);
            }
        }

        for (int i = 0; i < tempList.size(); i++) {
            PublicUserInfo info = tempList.get(i);
            if (userInfo.username.equals(info.username)) {
                tempList.remove(info);
                break;
            }
        }
        tempList.add(0, userInfo);
        return tempList;
    }

    /**
     * 保存用户记录，已按照排序规则排列完毕
     */
    public synchronized static boolean updateUserInfo(Context context, PublicUserInfo userInfo) {
        try {
            List<PublicUserInfo> userInfos = getUserInfo(context);
            if (userInfos == null) {
                // A null list can mean no data or unreadable data, so the provider is queried
                // again. If it holds non-empty text that could not be decoded or parsed, false is
                // returned rather than overwriting it with a one-entry list.
                Bundle current = context.getContentResolver().call(getLdStoreAuthority(), READ, null, null);
                if (current != null && !TextUtils.isEmpty(current.getString("user_info"))) {
                    return false;
                }
                userInfos = new ArrayList<>();
            }
            List<PublicUserInfo> temp = getNewAccountList(userInfos, userInfo);
            String content = AccountFileSystem.getInstance().toJson(temp);
            AesUtil aesUtil = new AesUtil();
            String encodeContent = aesUtil.getEncString(content);
            // Success means only that the provider returned some Bundle; its contents are not
            // checked.
            Bundle bundle = context.getContentResolver().call(getLdStoreAuthority(), WRITE, encodeContent, null);
            if (bundle != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public synchronized static boolean deleteUserInfo(Context context, String username) {
        try {
            List<PublicUserInfo> userInfos = getUserInfo(context);
            if (userInfos == null || userInfos.isEmpty()) {
                return false;
            }
            // Only the first entry with that username is removed; an unreadable or empty list, or
            // no match, returns false without writing.
            int deleteIndex = -1;
            for (int i = 0; i < userInfos.size(); i++) {
                if (userInfos.get(i).username.equals(username)) {
                    deleteIndex = i;
                    break;
                }
            }
            if (deleteIndex != -1) {
                userInfos.remove(deleteIndex);
            } else {
                return false;
            }
            String content = AccountFileSystem.getInstance().toJson(userInfos);
            AesUtil aesUtil = new AesUtil();
            String encodeContent = aesUtil.getEncString(content);
            Bundle bundle = context.getContentResolver().call(getLdStoreAuthority(), WRITE, encodeContent, null);
            if (bundle != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getServiceSid(Context context) {
        try {
            Bundle bundle = context.getContentResolver().call(getLdStoreAuthority(), SERVICE_SID, context.getPackageName(), null);
            if (bundle != null) {
                // Yields null when the Bundle lacks the key; "" comes only from a null Bundle or
                // an exception.
                return bundle.getString(SERVICE_SID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void saveServiceSid(Context context, String sid) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(SERVICE_SID, sid);
            // Uses the same method name as getServiceSid; the extras Bundle carrying the sid is
            // what distinguishes a save, and the reply is ignored.
            context.getContentResolver().call(getLdStoreAuthority(), SERVICE_SID, context.getPackageName(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取真实的邀请码
     */
    public static String getEindex(Context context, Uri uri) {
        String eindex = "";
        try {
            // Unlike the other calls, this one targets the caller-supplied uri rather than the
            // fixed authority.
            Bundle bundle = context.getContentResolver().call(uri, EINDEX, context.getPackageName(), null);
            if (bundle != null) {
                eindex = bundle.getString(EINDEX);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eindex;
    }

    public static String getImei(Context context) {
        String imei = "";
        try {
            // The argument here is "", while getServiceSid and getLdStoreVersion pass the package
            // name; a Bundle without the key yields null.
            Bundle bundle = context.getContentResolver().call(getLdStoreAuthority(), IMEI, "", null);
            if (bundle != null) {
                imei = bundle.getString(IMEI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }
}
