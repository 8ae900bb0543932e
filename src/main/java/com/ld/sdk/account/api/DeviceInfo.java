/*
 * Gathers device identifiers and descriptors for the account SDK and keeps most results in static
 * fields, so later calls reuse the first value found. Identifier lookups fall back in chains.
 * getDeviceInfo joins getImei, the manufacturer, the model and getMachineId. getMachineId falls
 * back to getImei, which tries the provider, the stored OAID, telephony and finally getAndroidId.
 * getAndroidId saves a random id to preferences when the system gives none. The MAC lookup tries
 * wlan0, then the factory MAC, then the interface of the first IPv4 address. getVersionCode,
 * getMnqVersion and getAdIdentifier take their context from AccountMgr, so it must be set before
 * they run.
 */
package com.ld.sdk.account.api;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ld.sdk.account.oaid.SAOaidHelper;
import com.ld.sdk.account.utils.FileUtil;
import com.ld.sdk.account.utils.ProviderUtils;
import com.ld.sdk.account.utils.Utils;
import com.ld.sdk.common.tools.pref.UserPreference;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceInfo
{
    /**
     * Cached result of getAdIdentifier; an empty or null value makes the next call rebuild it.
     */
    private static String adIdentifier;

    /**
     * Comma-joined identity string built once by getDeviceInfo and returned unchanged afterwards.
     */
    private static String deviceInfo;

    /**
     * Starts as empty rather than null so getAndroidId's non-empty check treats it as not yet
     * loaded.
     */
    private static String androidId = "";

    /**
     * Null means not yet looked up; "0" means a lookup ran and found no MAC. clearMacCache resets
     * it to null.
     */
    private static String macCache;

    /**
     * Zero marks the version as unknown, so a lookup that fails leaves the next call to try again.
     */
    private static long versionCode = 0;
    private static String machineId;

    /**
     * Cached result of getImei, which may hold an OAID or Android ID instead of a telephony id.
     */
    private static String deviceKey;

    private static String openId;
    
    /**
     * Tri-state cache: -1 not checked yet, 1 library file present, 0 absent.
     */
    private static int ldUtilsFlag = -1;
    private static String mnqVersion;

    public static String getDeviceInfo(Context context)
    {
        // Built only once; the pieces are cached by their own getters, so this string keeps its
        // first values even if clearMacCache or other resets run later.
        if (deviceInfo == null || deviceInfo.isEmpty())
        {
            String imei = getImei(context);
            // Manufacturer and model are URL-encoded so a comma or space in them cannot break the
            // comma-separated format, e.g. "Foo Bar" becomes "Foo+Bar".
            String manufacturer = urlEncode(getManufacturer());
            String model = urlEncode(getModel());
            String machineId = getMachineId(context);
            // getMachineId already falls back to getImei, so this branch runs only when both come
            // back blank or whitespace.
            if (machineId == null || machineId.trim().isEmpty())
            {
                if (imei != null && !imei.trim().isEmpty())
                {
                    machineId = imei;
                }
                else
                {
                    machineId = getAndroidId(context);
                }
            }
            // Field order is fixed: imei, manufacturer, model, machine id. Consumers that split on
            // commas depend on it.
            deviceInfo = imei + "," + manufacturer + "," + model + "," + machineId;
        }
        return deviceInfo;
    }

    public static String getGameId2()
    {
        return AccountMgr.getInstance().getGameId();
    }

    public static String getImei(Context context)
    {
        if (Utils.isEmptyStr(deviceKey))
        {
            try
            {
                // The provider id comes first. Each later source runs only while deviceKey is
                // still empty.
                if (ProviderUtils.existLdAppStore(context))
                {
                    deviceKey = ProviderUtils.getImei(context);
                }
                // The stored OAID is used only when the library file is missing. A non-empty OAID
                // returns at once and skips the telephony and Android ID steps.
                if (!hasLdUtilsLib() && Utils.isEmptyStr(deviceKey))
                {
                    deviceKey = getOaid(context);
                    if (deviceKey != null && !deviceKey.isEmpty())
                    {
                        return deviceKey;
                    }
                }
                // The telephony device id is read only when the stored permission flag allows it,
                // which is never on Android 10 and above.
                if (isPhoneStatePermitted(context) && Utils.isEmptyStr(deviceKey))
                {
                    deviceKey = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                }
                if (Utils.isEmptyStr(deviceKey))
                {
                    deviceKey = getAndroidId(context);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
                // Any exception part way through falls back to the Android ID, so deviceKey is
                // rarely left empty.
                deviceKey = getAndroidId(context);
            }
        }
        // Never returns null; callers get "" at worst.
        return deviceKey == null ? "" : deviceKey;
    }

    public static boolean isPhoneStatePermitted(Context context)
    {
        // Android 10 and above always report false. Older versions read a flag stored in
        // preferences, which defaults to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            return false;
        } else
        {
            return UserPreference.getDevicePreference().getPrefBoolean(context, "phone_state_permission", false);
        }
    }

    public static String getSdkVersion()
    {
        try
        {
            return Build.VERSION.SDK_INT + "";
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    public static String getOsVersion()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidId(Context context)
    {
        try
        {
            // Order of sources: in-memory value, saved preference, Settings.Secure, then
            // Settings.System with the same key.
            if (androidId != null && !androidId.isEmpty()) return androidId;
            androidId = UserPreference.getDevicePreference().getPrefString(context, "AndroidId", "");
            if (Utils.isEmptyStr(androidId))
            {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            if (Utils.isEmptyStr(androidId))
            {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (Utils.isEmptyStr(androidId))
        {
            // Last resort is a random UUID with hyphens stripped (32 hex chars). The line below
            // saves it, so later launches reuse it instead of generating a new one.
            androidId = UUID.randomUUID().toString().replace("-", "");
        }
        // Runs every time the in-memory cache misses, rewriting the preference even when the value
        // came from it.
        UserPreference.getDevicePreference().setPrefString(context, "AndroidId", androidId);
        return androidId;
    }


    public static int getLdUtilsState(Context context)
    {
        if (ldUtilsFlag == -1)
        {
            try
            {
                // On an exception the flag stays -1, and the next call retries the check.
                ldUtilsFlag = hasLdUtilsLib() ? 1 : 0;
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return ldUtilsFlag;
    }

    public static String getProductIndex(Context context)
    {
        try
        {
            // The first property is tried before the second, and "0" is the default when neither
            // is set.
            String productIndex = Utils.getProperty(context, "ro.product.index");
            if (productIndex == null || productIndex.isEmpty())
            {
                productIndex = Utils.getProperty(context, "phone.index");
            }
            if (productIndex != null && !productIndex.isEmpty())
            {
                return productIndex;
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return "0";
    }

    public static String getCmid(Context context)
    {
        String cmid = "";
        try
        {
            cmid = FileUtil.getCmid(context);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Falls back to the OS release string when the file lookup fails or is empty.
        if (cmid == null || cmid.isEmpty())
        {
            cmid = getOsVersion();
        }
        return cmid;
    }

    public static String getScreenResolution(Context context)
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Formatted as width x height in pixels for the current orientation, e.g. "1080x1920".
        return displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
    }

    public static String getMacAddress(Context context)
    {

        if (macCache != null)
        {
            return macCache;
        }

        macCache = getWlanMac(context);

        // Stores "0" so a failed lookup is not repeated until clearMacCache runs.
        if (macCache == null || macCache.isEmpty())
        {
            macCache = "0";
        }

        return macCache;
    }

    public static String getWlanMac(Context context)
    {
        try
        {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces != null)
            {
                while (networkInterfaces.hasMoreElements())
                {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    // Only the interface named wlan0 is used; the first wlan0 that has a hardware
                    // address returns from the loop.
                    if (networkInterface == null || !"wlan0".equals(networkInterface.getName())) continue;
                    byte[] macBytes = networkInterface.getHardwareAddress();

                    if (macBytes == null || macBytes.length == 0)
                    {
                        continue;
                    }

                    StringBuilder sb = new StringBuilder();
                    for (byte aByte : macBytes)
                    {
                        // Each byte becomes two upper-case hex digits and a colon, e.g. {0x1A,
                        // 0x2B} gives "1A:2B:". The block below trims the trailing colon to
                        // "1A:2B".
                        sb.append(String.format("%02X:", aByte));
                    }

                    if (sb.length() > 0)
                    {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    String macString = sb.toString();
                    // 随机化的 MAC 地址，改取出厂 MAC
                    if (macString.contains("02:00:00:00:00"))
                    {
                        // The factory lookup returns "" below Android 10 or on failure, and that
                        // empty string is returned as is, with no IPv4 fallback.
                        macString = getFactoryMacAddress(context);
                    }
                    return macString;
                }
            }
        } catch (SocketException e)
        {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reached when no wlan0 interface has an address or enumeration throws. It may return
        // null, which getMacAddress turns into "0".
        return getInetMacAddress();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static Map<String, String> getSimInfo(Context context)
    {
        Map<String, String> map = new HashMap<String, String>();
        try
        {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm.getSimOperator();
            String simCountry = tm.getSimCountryIso();
            // simCountry is always put, possibly as null or empty. The operator entry is added
            // only for the listed codes.
            map.put("simCountry", simCountry);

            if (operator != null)
            {
                if (operator.equals("46000") || operator.equals("46002"))
                {
                    // 中国移动
                    map.put("operator", "中国移动");
                } else if (operator.equals("46001"))
                {
                    // 中国联通
                    map.put("operator", "中国联通");
                } else if (operator.equals("46003"))
                {
                    // 中国电信
                    map.put("operator", "中国电信");
                }
            }
            if (isPhoneStatePermitted(context))
            {
                // Adds the telephony device id only under the same permission flag that getImei
                // checks.
                map.put("imei", tm.getDeviceId());
            }
        } catch (Exception e)
        {

        }
        return map;
    }

    private static String getFactoryMacAddress(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            try
            {
                // Called by reflection because the method is not in the public API. Any lookup or
                // access failure is caught below and gives "".
                Method method = WifiManager.class.getDeclaredMethod("getFactoryMacAddresses");
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                List result = (List) method.invoke(wifiManager);
                if (!result.isEmpty())
                {
                    // Only the first address in the returned list is used.
                    return (String) result.get(0);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static String getOaid(Context context)
    {
        // Reads a value saved in preferences under "oaid"; the OAID is never computed here.
        return UserPreference.getPreferenceSpUtils().getPrefString(context, "oaid", "");
    }

    public static String getMachineId(Context context)
    {
        // Null is the only "not loaded" marker, so an empty result from getImei would stay cached.
        if (machineId == null)
        {
            try
            {
                machineId = Utils.getProperty(context, "ro.product.cmid");
                if (machineId == null || machineId.isEmpty())
                {
                    machineId = Utils.getProperty(context, "phone.mechineid");
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            if (Utils.isEmptyStr(machineId))
            {
                // getImei never returns null, so machineId is non-null after the first call.
                machineId = getImei(context);
            }
        }
        return machineId;
    }


    public static String getManufacturer()
    {
        return Build.MANUFACTURER;
    }

    public static String getOpenId(Context context)
    {
        if (DeviceInfo.openId == null)
        {
            try
            {
                openId = Utils.getProperty(context, "ro.product.copenid");
                if (openId == null || openId.isEmpty())
                {
                    openId = Utils.getProperty(context, "phone.openid");
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // Defaults to "100" when neither property is set.
            if (openId == null || openId.isEmpty())
            {
                openId = "100";
            }
        }
        return openId;
    }

    public static String getVersionCode()
    {
        if (versionCode != 0)
        {
            return String.valueOf(versionCode);
        }

        try
        {
            Context gContext = AccountMgr.getInstance().getContext();
            // A missing context returns "-1" without caching, so the next call tries again.
            if (gContext == null)
            {
                return "-1";
            }
            PackageManager manager = gContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(gContext.getPackageName(), 0);
            // Android 9 and above read the long version code. Older versions use the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                versionCode = info.getLongVersionCode();
            } else
            {
                versionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // When the package is not found, versionCode stays 0 and "0" is returned.
        return versionCode + "";
    }

    public static void clearMacCache()
    {
        macCache = null;
    }

    private static String getInetMacAddress()
    {
        // Stays null when there is no usable address or interface. Exceptions also return null.
        String retMac = null;
        try
        {
            InetAddress address = getLocalInetAddress();
            if (address != null)
            {
                NetworkInterface mInterface = NetworkInterface.getByInetAddress(address);
                if (mInterface != null)
                {
                    byte[] mac = mInterface.getHardwareAddress();
                    if (mac != null && mac.length > 0)
                    {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < mac.length; ++i)
                        {
                            if (i != 0) sb.append(':');

                            // Masking with 0xFF turns a negative byte into 0 to 255. A single
                            // digit gets a leading "0" (0 + s is string concatenation), so 0x0A
                            // gives "0a", which is upper-cased to "0A".
                            String s = Integer.toHexString(mac[i] & 0xFF);
                            sb.append(s.length() == 1 ? 0 + s : s);
                        }
                        retMac = sb.toString().toUpperCase();
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return retMac;
    }

    // 取第一个非回环的 IPv4 地址
    private static InetAddress getLocalInetAddress()
    {
        InetAddress ipaddress = null;
        try
        {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); )
            {
                NetworkInterface networks = en.nextElement();
                if (networks == null) continue;
                Enumeration<InetAddress> address = networks.getInetAddresses();
                if (address != null)
                {
                    while (address.hasMoreElements())
                    {
                        ipaddress = address.nextElement();
                        // An address is skipped if it is loopback or its text contains ':', which
                        // excludes IPv6 addresses.
                        if (ipaddress == null || ipaddress.isLoopbackAddress() || ipaddress.getHostAddress() == null
                                || ipaddress.getHostAddress().indexOf(":") != -1)
                        {
                            ipaddress = null;
                        } else
                        {
                            break;
                        }
                    }
                }
                // Stops at the first interface that yields a match. Otherwise ipaddress was reset
                // to null and the loop moves on to the next interface.
                if (ipaddress != null)
                {
                    break;
                }

            }
        } catch (SocketException ex)
        {
            ex.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return ipaddress;
    }

    public static boolean hasLdUtilsLib()
    {
        // Only this one fixed path is checked. hasLdUtilsLib does no caching, unlike
        // getLdUtilsState.
        File file = new File("/system/lib/libldutils.so");
        if (file.exists())
        {
            return true;
        }
        return false;
    }


    public static String getMnqVersion()
    {
        try
        {
            // Cached once loaded. A Throwable, including an Error from the helper, leaves it null,
            // and the next call retries.
            if (mnqVersion == null)
            {
                mnqVersion = FileUtil.getMnqVersion(AccountMgr.getInstance().getContext());
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
        return mnqVersion;
    }

    public static String urlEncode(String data)
    {
        try
        {
            return URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            StringBuilder sb = new StringBuilder();
            int len = data.length();
            for (int i = 0; i < len; ++i)
            {
                char ch = data.charAt(i);
                if (ch <= 0x001F || ch >= 0x007F)
                {
                    sb.append(String.format("\\u%04x", (int) ch));
                } else
                {
                    sb.append(ch);
                }
            }
            return sb.toString();
        }
    }

    public static String getModel()
    {
        return Build.MODEL;
    }

    public static String getAdIdentifier() {
        if (Utils.isEmptyStr(adIdentifier)) {
            try {
                Context context = AccountMgr.getInstance().getContext();
                // getMachineId already falls back to getImei, so the later telephony, SDK helper
                // and Android ID steps run only when that chain returns empty.
                adIdentifier = getMachineId(context);
                if (isPhoneStatePermitted(context) && Utils.isEmptyStr(adIdentifier)) {
                    adIdentifier = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                }
                if (Utils.isEmptyStr(adIdentifier)) {
                    adIdentifier = SAOaidHelper.getOpenAdIdentifier(context);
                }
                if (Utils.isEmptyStr(adIdentifier)) {
                    adIdentifier = getAndroidId(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns "0" only if an exception left the field null.
        return adIdentifier == null ? "0" : adIdentifier;
    }
}
