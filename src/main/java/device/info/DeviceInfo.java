/*
 * Collects phone identifiers and network information. getInstance reads the IMEI, IMSI and Wi-Fi
 * MAC address once and caches the result in a static field. The getters then put fixed all-zero
 * values in place of empty fields, and getDeviceId joins the IMEI and IMSI and keeps the first 8
 * characters. getNetworkType maps the active connection to a type code: 1 for Wi-Fi and 15 when
 * nothing matches.
 */
package device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.compat.StringUtil;
import app.util.StringUtils;

public final class DeviceInfo
{
public DeviceInfo(String imsi, String imei, String macAddress) {
      this.imsi = imsi;
      this.imei = imei;
      this.macAddress = macAddress;
   }

   public DeviceInfo() {
   }

   /**
    * Set by the first getInstance call; later calls return it whatever Context they pass.
    */
   public static DeviceInfo instance;
   public String imsi;
   public String imei;
   public String macAddress;

   public static DeviceInfo getInstance(Context context) {
      if (instance != null) 
         return instance;
      DeviceInfo info = new DeviceInfo();

      // Any failure, such as a missing permission, stops the remaining reads and leaves those
      // fields null.
      try {
         TelephonyManager telephonyManager = (TelephonyManager)context.getApplicationContext().getSystemService("phone");
         info.setImei(telephonyManager.getDeviceId());
         String subscriberId = telephonyManager.getSubscriberId();
         // The IMSI is padded with zeros and cut to 15 characters, so "12345" becomes
         // "123450000000000".
         info.imsi = subscriberId != null ? subscriberId.concat("000000000000000").substring(0, 15) : subscriberId;
         WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService("wifi");
         info.macAddress = wifiManager.getConnectionInfo().getMacAddress();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // This runs even after a failure, so the MAC address returned here is never empty.
         if(TextUtils.isEmpty(info.macAddress)) {
            info.macAddress = "00:00:00:00:00:00";
         }
      }

      instance = info;
      return info;
   }

   public static int getNetworkType(Context context) {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getApplicationContext().getSystemService("connectivity");
      try {
         NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
         // Type 0 is a mobile connection and 1 is Wi-Fi, per ConnectivityManager.
         if (activeNetworkInfo != null && activeNetworkInfo.getType() == 0) {
            int subtype = activeNetworkInfo.getSubtype();
            // Find the network type whose mobile subtype matches the active one
            for (int type : StringUtils.copyPrefix(15)) {
               int typeSubtype;
               switch (type) {
                  case 1:
                     typeSubtype = 0;
                     break;
                  case 2:
                     typeSubtype = 1;
                     break;
                  case 3:
                     typeSubtype = 2;
                     break;
                  case 4:
                     typeSubtype = 4;
                     break;
                  case 5:
                     typeSubtype = 5;
                     break;
                  case 6:
                     typeSubtype = 6;
                     break;
                  case 7:
                     typeSubtype = 12;
                     break;
                  case 8:
                     typeSubtype = 8;
                     break;
                  case 9:
                     typeSubtype = 3;
                     break;
                  case 10:
                     typeSubtype = 13;
                     break;
                  case 11:
                     typeSubtype = 11;
                     break;
                  case 12:
                     typeSubtype = 9;
                     break;
                  case 13:
                     typeSubtype = 10;
                     break;
                  case 14:
                     typeSubtype = 15;
                     break;
                  case 15:
                     typeSubtype = -1;
                     break;
                  default:
                     // A value outside 1..15 throws a NullPointerException, which is caught below
                     // and gives 15.
                     throw null;
               }
               if (typeSubtype == subtype) {
                  return type;
               }
            }
         } else if (activeNetworkInfo != null && activeNetworkInfo.getType() == 1) {
            return 1;
         }
      } catch (Exception e) {}
      // This is also the result for no active network, an unmatched subtype, or any exception.
      return 15;
   }

   public static String getDeviceId(Context context) {
      DeviceInfo info = getInstance(context);
      String concat = StringUtil.concat(info.getImei(), "|");
      String imsi = info.getImsi();
      String combined;

      if(TextUtils.isEmpty(imsi)) {
         combined = StringUtil.concat(concat, "000000000000000");
      }else {
         combined = StringUtil.concat(concat, imsi);
      }
      return combined.substring(0, 8);
   }

   public String getImsi() {
      String current = this.imsi;
      // An empty IMSI is replaced by 15 zeros, and the replacement is stored so later reads return
      // it too.
      return !TextUtils.isEmpty(current)?this.imsi:(this.imsi = "000000000000000");
   }

   public String getImei() {
      String current = this.imei;
      return !TextUtils.isEmpty(current)?this.imei:(this.imei = "000000000000000");
   }

   public void setImei(String imei) {
      if(imei != null) {
         // Bytes use the platform default charset. Each byte outside '0'..'9' (48..57) becomes
         // '0', so "35A9" turns into "3509".
         byte[] bytes = imei.getBytes();

         // Replace every non-digit byte with '0'
         for(int i = 0; i < bytes.length; ++i) {
            byte current = bytes[i];
            if(current < 48 || current > 57) {
               bytes[i] = 48;
            }
         }

         // Pads to at least 15 characters and keeps exactly 15, so "3509" becomes
         // "350900000000000" and longer values are cut.
         imei = new String(bytes).concat("000000000000000").substring(0, 15);
      }

      // A null IMEI is stored as null and only becomes zeros in getImei.
      this.imei = imei;
   }
}
