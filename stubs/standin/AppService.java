package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own API server (app.config.ServerConfig's base URL): the support config,
 * the update info, and the sessions every service of the stand-in checks (the instances are kept by
 * ManageStandIn). In memory, emptied at each StandInServer.start(); tests tell it what it holds
 * through the static methods.
 * A request that carries X-Uid/X-Token must carry a session the server knows, or it is refused with
 * code 401 (the app's ResponseCode.TOKEN_EXPIRE). Every sign issued to a uid stays a session until
 * that uid logs out or its account is cancelled.
 */
public final class AppService {
    static final int TOKEN_EXPIRE = 401;
    private static final Map<String, Set<String>> sessions = new ConcurrentHashMap<>();
    private static volatile Map<String, Object> supportConfig;
    private static volatile Map<String, Object> updateInfo;

    private AppService() {
    }

    static void register(StandInServer s) {
        sessions.clear();
        supportConfig = null;
        updateInfo = null;
        s.on("GET", "api/rest/claw/config/list", call -> refused(call, false) ? expired() : StandInServer.ok(supportConfig));
        s.on("POST", "api/client-version/check-for-updates/android", call -> refused(call, false) ? expired() : StandInServer.ok(updateInfo));
    }

    /** The server knows this session (the account server's login gives the app uid and token). */
    public static void signIn(String uid, String token) {
        sessions.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(token);
    }

    /** The uid logged out or its account was cancelled: none of its sessions is known any more. */
    static void signOut(String uid) {
        sessions.remove(uid);
    }

    /** The support config record the server hands out (keys as the app's CommonSupportConfigRecord). */
    public static void setSupportConfig(Map<String, Object> record) {
        supportConfig = record;
    }

    /** The Android release the server offers (keys as the app's AppUpdateInfo); null offers none. */
    public static void setUpdateInfo(Map<String, Object> info) {
        updateInfo = info;
    }

    /** Whether a request's X-Uid/X-Token are a session this server knows. */
    static boolean knows(StandInServer.Call call) {
        return !refused(call, true);
    }

    private static boolean refused(StandInServer.Call call, boolean needed) {
        String uid = call.header("X-Uid");
        String token = call.header("X-Token");
        if (uid == null && token == null) return needed;
        return uid == null || token == null || !sessions.getOrDefault(uid, Set.of()).contains(token);
    }

    private static Map<String, Object> expired() {
        return StandInServer.fail(TOKEN_EXPIRE, "登录已失效，请重新登录");
    }

}
