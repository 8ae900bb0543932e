/*
 * Helpers that read app meta-data and system properties and open a URI, mostly swallowing failures
 * and falling back to an empty string or doing nothing. Loading the class also creates a fixed
 * cache directory on external storage when that storage is mounted.
 */
package app.util;

import app.login.LoginManager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 获取ApplicationInfo部分字段和SystemProperties
 */
public abstract class AppUtils {

    public static final String OPEN_HOST_URI_ACTION = "android.intent.action.OPEN_HOST_URI";

    static {
        // mkdirs is only attempted when storage is mounted, and its result is ignored.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = new File(Environment.getExternalStorageDirectory(), "/Android/data/samplesdk/cache");
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    public static String getMetaData(Context context, String name) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // Reads the meta-data of the package that LoginManager resolves, which need not be
                // the context's own package. An unknown package throws, is caught, and returns "".
                ApplicationInfo info = pm.getApplicationInfo(LoginManager.getInstance().resolvePackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    String val = info.metaData.getString(name);
                    // Bundle getters return their default on a missing key or a wrong type.
                    // Integer meta-data such as 42 therefore reads null as a string and comes back
                    // as "42", and a missing key yields "0".
                    if (val == null || val.equals("")) {
                        val = String.valueOf(info.metaData.getInt(name));
                    }
                    return val;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getSystemProperty(Context context, String key) {
        String value = "";
        try {
            // SystemProperties is hidden from the public SDK, so it is loaded by name. Its static
            // get(String) is invoked, and the receiver argument is ignored.
            Class clazz = context.getClassLoader().loadClass("android.os.SystemProperties");
            //参数类型
            Class[] typeArgs = new Class[1];
            typeArgs[0] = String.class;
            Method method = clazz.getMethod("get", typeArgs);
            //参数
            Object[] valueArgs = new Object[1];
            valueArgs[0] = new String(key);
            value = (String) method.invoke(clazz, valueArgs);

        } catch (IllegalArgumentException ex) {
            throw ex;
        } catch (Exception ex) {
        }
        return value;
    }

    public static void openUri(Context context, String uri) {
        try {
            if (uri != null && !uri.equals("")) {
                PackageManager pm = context.getPackageManager();
                Intent intent = new Intent(OPEN_HOST_URI_ACTION);
                // If any receiver listens for the host action, the URI is broadcast in the "uri"
                // extra and nothing is started.
                List<ResolveInfo> infos = pm.queryBroadcastReceivers(intent, 0);
                if (infos.size() > 0) {
                    intent.putExtra("uri", uri);
                    context.sendBroadcast(intent);
                } else {
                    Intent in = new Intent();
                    in.setAction(Intent.ACTION_VIEW);
                    in.addCategory(Intent.CATEGORY_BROWSABLE);
                    in.setData(Uri.parse(uri));

                    PackageManager packageManager = context.getPackageManager();
                    // 在手机上寻找可以处理这个Uri的应用
                    List<ResolveInfo> info1 = packageManager.queryIntentActivities(in, PackageManager.MATCH_DEFAULT_ONLY);
                    // The first handler whose package name contains the stock browser's name is
                    // launched explicitly. FLAG_ACTIVITY_NEW_TASK allows the start from a context
                    // that is not an activity.
                    for (ResolveInfo resolveInfo : info1) {
                        String packname = resolveInfo.activityInfo.packageName;
                        //优先采用browser打开
                        if (packname.contains("com.android.browser")) {
                            in.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
                            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(in);
                            return;
                        }
                    }
                    // Without a browser, the URI is parsed as an intent URI. Its component and
                    // selector are cleared so that it resolves by action and data alone. Parse
                    // errors and a missing activity end in the catch below.
                    Intent defaultMode = Intent.parseUri(uri, 0);
                    defaultMode.setComponent(null);
                    defaultMode.setSelector(null);
                    defaultMode.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(defaultMode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
