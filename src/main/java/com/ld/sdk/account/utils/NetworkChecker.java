/*
 * Answers connectivity questions in separate ways: a reachability probe to one host, Android's
 * active network state, JVM proxy properties, VPN-like interface names, and a ping run as a child
 * process. Only pingHost is asynchronous. It queues work on one shared background thread, so pings
 * run one at a time in submission order, and callbacks arrive on that thread rather than on the
 * caller's.
 */
package com.ld.sdk.account.utils;


import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class NetworkChecker {

    /**
     * 判断设备网络是否已连接到互联网
     *
     * @return true-已联网，false-未联网
     */
    public static boolean isConnectedToInternet() {
        try {
            // The host comes from the "ldclaw.server" property, parsed as a URI, or a fixed
            // address when the property is unset. isReachable blocks the calling thread for up to
            // 3000 ms, and any Throwable, including a malformed URI, gives false.
            String server = System.getProperty("ldclaw.server");
            InetAddress inetAddress = InetAddress.getByName(server == null ? "8.8.8.8" : java.net.URI.create(server).getHost());
            return inetAddress.isReachable(3000);
        } catch (Throwable ignore) {
            return false;
        }
    }

    public static boolean isAndroidConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; a null active network means
        // none.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static boolean isSystemProxyEnabled() {
        // Only the JVM proxy properties are read; either one being set at all, even to an empty
        // value, gives true.
        String host = System.getProperty("http.proxyHost");
        String proxyHost = System.getProperty("https.proxyHost");
        // 如果设置了 HTTP 代理
        return host != null || proxyHost != null;
    }

    /**
     * 通过网卡名称（tun、ppp、tap）判断是否连接了VPN
     *
     * @return true-检测到VPN，false-未检测到VPN
     */
    public static boolean isVPNConnected() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                while (interfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = interfaces.nextElement();
                    if (networkInterface == null) {
                        continue;
                    }
                    try {
                        String interfaceName = networkInterface.getName();
                        if (interfaceName != null) {
                            interfaceName = interfaceName.toLowerCase();
                            // Substring match on the lowercased name, so any interface whose name
                            // contains "tun", "ppp" or "tap" counts.
                            if (interfaceName.contains("tun") || interfaceName.contains("ppp") || interfaceName.contains("tap")) {
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * ping某个服务地址，判断代理或者系统隧道是否正常
     *
     * @param host     服务地址
     * @param callback 判断结果：false-ping失败，true-ping成功
     */
    public static void pingHost(final String host, PingCallback callback) {
        sBackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Rejects null, empty and "-"-prefixed hosts so the value cannot be taken by ping
                // as an option. The command is passed as an array, with no shell involved.
                if (host == null || host.isEmpty() || host.startsWith("-")) {
                    callback.onResult(false);
                    return;
                }
                try {
                    String[] cmd = new String[]{"/system/bin/ping", "-c", "1", "-W", "5", host}; // -W 5：每个包最多等 5 秒 windows是-w
                    Process process = Runtime.getRuntime().exec(cmd);
                    // API 26+ has waitFor with a timeout: if ping has not exited within 5 s, the
                    // result is false. Older versions block until ping exits by itself, bounded by
                    // -c 1 and -W 5.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        TimeUnit unit = TimeUnit.SECONDS;
                        if (process.waitFor(5L, unit)) {
                            callback.onResult(process.exitValue() == 0);
                            return;
                        }
                        callback.onResult(false);
                        return;
                    }
                    int exitCode = process.waitFor();
                    callback.onResult(exitCode == 0);
                } catch (Exception e) {
                    callback.onResult(false);
                }
            }
        });
    }

    /**
     * Declaring the executor after pingHost is harmless, because static initializers run before
     * any static method is called.
     */
    private static final Executor sBackgroundExecutor = Executors.newSingleThreadExecutor();

    public interface PingCallback {
        void onResult(boolean success);
    }
}
