/*
 * Builds a new map of app details under the keys AA1 to AA6, leaving AA5 unset, from the context
 * and from a value read out of the given map under appchannel.
 */
package security.info;

import android.content.Context;

import java.util.HashMap;

import utils.ApkChannelReader;

public abstract class AppInfoBuilder {

    /**
     * Synchronized on the class, so concurrent callers run one at a time.
     */
    public static synchronized HashMap buildParams(Context context, HashMap hashMap) {
        String version = ApkChannelReader.readValue(hashMap, "appchannel");
        HashMap<String, String> hashMap2 = new HashMap();
        hashMap2.put("AA1", context.getPackageName());
        String version1 = "0.0.0";
        try {
            // Reads versionName from the app's own package entry.
            version1 = context.getPackageManager().getPackageInfo(context.getPackageName(), 16).versionName;
        } catch (Exception exception) {
            // Keep "0.0.0" when the package info can't be read
        }
        hashMap2.put("AA2", version1);
        hashMap2.put("AA3", "APPSecuritySDK-ALIPAY");
        hashMap2.put("AA4", "3.2.2-20180331");
        hashMap2.put("AA6", version);
        return hashMap2;
    }
}
