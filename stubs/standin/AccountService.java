package standin;

import com.ld.sdk.account.LDNative;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the maker's account server (the account SDK's NetApiService calls, paths "sdk/..."),
 * in memory. It issues server session ids and the init answer, sends SMS codes (kept so a test can
 * read what the phone would receive) and checks them, logs in by phone + code and by the auto-login
 * token, and logs out. It checks QQ/WeChat accounts and logs in by them (binding a phone by its
 * "bindphone" code when one is given) and by the carrier's one-key token ("onekey-" + phone). The
 * SDK's other calls get a plain reply. Replies use the SDK's envelope
 * {code, message, data} with 200 = success. When an app key is set, requests that carry the SDK's
 * signed envelope (header X-Ld-Sign) must be signed with it.
 */
public final class AccountService {
    /** The SDK's success code. */
    public static final int OK = 200;

    /** One account. sign is the access token, token the auto-login credential. */
    public static final class User {
        public final String uid;
        public final String phone;
        public String username;
        public String password;
        public String sign;
        public String token;
        public boolean loggedIn;

        User(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
            this.username = phone != null ? "ld" + phone : "ld" + uid;
        }
    }

    private static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    private static final Set<String> SIDS = ConcurrentHashMap.newKeySet();
    private static final Map<String, List<String>> BESPEAK = new ConcurrentHashMap<>();
    /** QQ/WeChat identities ("qq:" + union id, "wechat:" + open id) and their accounts' uids. */
    private static final Map<String, String> THIRD = new ConcurrentHashMap<>();
    /** The WeChat authorisation codes WeChat's server would exchange, and the open ids they stand for. */
    private static final Map<String, String> WX_CODES = new ConcurrentHashMap<>();
    private static final List<String> CALLS = new ArrayList<>();
    private static final Random RANDOM = new Random();
    private static volatile String appKey;
    private static int nextId = 10000;

    private AccountService() {
    }

    /** Forgets every account, code and session (called when a stand-in starts). */
    static synchronized void reset() {
        USERS.clear();
        SMS_CODES.clear();
        SIDS.clear();
        BESPEAK.clear();
        THIRD.clear();
        WX_CODES.clear();
        CALLS.clear();
        appKey = null;
    }

    /** The app key the server knows for the app; requests signed with another key are refused. */
    public static void setAppKey(String key) {
        appKey = key;
    }

    /** The last SMS code sent to a phone for a purpose ("login", "bindphone", ...), as the phone would show it. */
    public static String smsCode(String smsType, String phone) {
        return SMS_CODES.get(smsType + ":" + phone);
    }

    /** The account of a phone, or null. */
    public static User userByPhone(String phone) {
        for (User u : USERS.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** Seeds an account for a phone. */
    public static synchronized User addUser(String phone) {
        User user = new User(String.valueOf(nextId++), phone);
        USERS.put(user.uid, user);
        return user;
    }

    /** Removes an account (the app server cancelled it): it can log in no more. */
    public static synchronized void removeUser(String uid) {
        USERS.remove(uid);
        AppService.signOut(uid);
    }

    /** WeChat hands out this authorisation code for the WeChat user openId. */
    public static void wechatCode(String code, String openId) {
        WX_CODES.put(code, openId);
    }

    /** Links a QQ (by union id) or WeChat (by open id) identity to the account of a phone, creating it. */
    public static synchronized User linkThird(String loginmode, String id, String phone) {
        User user = userByPhone(phone);
        if (user == null) {
            user = addUser(phone);
        }
        THIRD.put(loginmode + ":" + id, user.uid);
        return user;
    }

    /** The paths called so far, in order. */
    public static synchronized List<String> calls() {
        return new ArrayList<>(CALLS);
    }

    static void register(StandInServer s) {
        reset();
        s.on("POST", "sdk/getServerSid", call -> signed(call, () -> {
            String sid = "sid" + Math.abs(RANDOM.nextLong());
            SIDS.add(sid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sid", sid);
            data.put("isRequestService", false);
            return reply(OK, "success", data);
        }));
        s.on("POST", "sdk/initSdk", call -> signed(call, () -> {
            String deviceId = call.param("deviceId");
            String sid = deviceId == null ? null : deviceId.substring(deviceId.lastIndexOf(',') + 1);
            if (!SIDS.contains(sid)) {
                return reply(1001, "设备未注册", null);
            }
            if (empty(call.param("gameId"))) {
                return reply(1004, "缺少游戏ID", null);
            }
            Map<String, Object> init = new LinkedHashMap<>();
            init.put("ldStoreGameId", 0);
            init.put("isOnlineNet", 0);
            init.put("isRealAuth", 0);
            init.put("ispaylimit", 0);
            init.put("isCoupon", 0);
            return reply(OK, "初始化成功", init);
        }));
        s.on("POST", "sdk/sendSms", call -> signed(call, () -> {
            String phone = call.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return reply(1004, "手机号格式不正确", null);
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            SMS_CODES.put(call.param("smsType") + ":" + phone, code);
            return reply(OK, "验证码已发送", 60);
        }));
        s.on("POST", "sdk/verifySms", call -> signed(call, () ->
                takeCode(call.param("smsType"), call.param("phone"), call.param("auth"))
                        ? reply(OK, "验证成功", null) : reply(1005, "验证码错误", null)));
        s.on("POST", "sdk/login", call -> signed(call, () -> login(call)));
        s.on("POST", "sdk/getUserInfo", call -> signed(call, () -> {
            User user = USERS.get(String.valueOf(call.param("uid")));
            if (user == null || user.sign == null || !user.sign.equals(call.param("token"))) {
                return reply(1002, "登录已失效", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ldBit", "0");
            data.put("msgList", "");
            data.put("vipLevel", "0");
            return reply(OK, "success", data);
        }));
        s.on("POST", "sdk/loginout", call -> signed(call, () -> {
            User user = USERS.get(String.valueOf(call.param("uid")));
            if (user == null || user.token == null || !user.token.equals(call.param("token"))) {
                return reply(1002, "登录已失效", null);
            }
            user.loggedIn = false;
            user.sign = null;
            AppService.signOut(user.uid);
            return reply(OK, "退出成功", null);
        }));
        s.on("POST", "sdk/accountReg", call -> signed(call, () -> {
            String name = call.param("userName");
            for (User u : USERS.values()) {
                if (name != null && name.equals(u.username)) {
                    return reply(1003, "账号已存在", null);
                }
            }
            User user = addUser(null);
            user.username = name;
            user.password = call.param("auth");
            return reply(OK, "注册成功", loginData(user, true));
        }));
        s.on("POST", "sdk/bindPhone", call -> signed(call, () ->
                takeCode("bindphone", call.param("phone"), call.param("auth"))
                        ? reply(OK, "绑定成功", null) : reply(1005, "验证码错误", null)));
        s.on("POST", "sdk/forgetPwd", call -> signed(call, () -> {
            User user = userByPhone(String.valueOf(call.param("phone")));
            if (user == null || !takeCode("pwd", user.phone, call.param("auth"))) {
                return reply(1005, "验证码错误", null);
            }
            user.password = call.param("newPwd");
            return reply(OK, "修改成功", null);
        }));
        s.on("POST", "sdk/modifyPwd", call -> signed(call, () -> {
            User user = loggedIn(call);
            if (user == null) {
                return reply(1002, "登录已失效", null);
            }
            if (user.password != null && !user.password.equals(call.param("oldPwd"))) {
                return reply(1006, "原密码错误", null);
            }
            user.password = call.param("newPwd");
            return reply(OK, "修改成功", null);
        }));
        // a QQ/WeChat identity: is it bound to an account with a phone (binding one is required)
        s.on("POST", "sdk/checkThirdAccount", call -> signed(call, () -> {
            String identity = thirdIdentity("QQ".equals(call.param("outUserType")) ? "qq" : "wechat",
                    call.param("outOpenId") != null ? call.param("outOpenId") : call.param("auth"));
            if (identity == null) {
                return reply(1011, "授权码无效", null);
            }
            User user = THIRD.containsKey(identity) ? USERS.get(THIRD.get(identity)) : null;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isBindPhone", user != null && user.phone != null);
            data.put("isMustBindPhone", true);
            return reply(OK, "success", data);
        }));
        // the app server's WeChat sdk_ticket: it needs the WeChat open platform, which this stand-in can't reach
        s.on("POST", "user/getTicket", call -> StandInServer.envelope(503, "微信开放平台不可用", null));
        // the app server's customer-service link (a plain URL)
        s.on("GET", "ldAppStore/KefuUrl", call -> StandInServer.raw(200, "text/plain",
                (s.url() + "kefu").getBytes(StandardCharsets.UTF_8)));
        // user_data: the booking list and booking (signed query strings)
        s.on("GET", "sdk/user_data", call -> {
            List<String> list = BESPEAK.computeIfAbsent(String.valueOf(call.param("useruid")), k -> new ArrayList<>());
            if ("app_reser_game".equals(call.param("action"))) {
                list.add(call.param("gameid"));
            }
            return StandInServer.ok(list);
        });
        // the SDK's other calls: a plain reply
        for (String path : new String[]{"modifyPhone", "modifyUser", "verifyIDCard", "tovoidUser", "getTrustDevice",
                "delTrustDevice", "loginQRcode", "loginQRcodeVerify", "loginQRcodeScan",
                "loginQRcodeRefuse", "unBindQqWx", "bindWxQq", "generateUsername", "getUploadConfigInfo", "checkRisk",
                "getServerTime", "requestFaceAuth", "getFaceAuthResult", "refreshCaptcha", "uploadGameRole", "bubble",
                "getMsgData", "reportMsgBrowse", "quickVipInfo", "getUploadAkSk"}) {
            s.on("POST", "sdk/" + path, call -> signed(call, () -> reply(OK, "success", null)));
        }
        // SdkApiClient's calls sign their own bodies (sign field) and carry no envelope
        for (String path : new String[]{"ldbill", "selectGameNetGateway", "myMsg", "notifyMsg", "getVipInfo", "myCoupon",
                "notifyCoupon", "myPackage", "receivePackage", "getBirthday", "ldbitInfo", "ldDataReport"}) {
            s.on("POST", "sdk/" + path, call -> reply(OK, "success", null));
        }
        for (String path : new String[]{"funnel", "getStrategyList", "getGameInfoById"}) {
            s.on("GET", "sdk/" + path, call -> reply(OK, "success", null));
        }
    }

    private static Object login(StandInServer.Call call) {
        String mode = String.valueOf(call.param("loginmode"));
        User user;
        boolean created = false;
        switch (mode) {
            case "phone": {
                String phone = call.param("phone");
                if (!takeCode("login", phone, call.param("auth"))) {
                    return reply(1005, "验证码错误或已过期", null);
                }
                user = userByPhone(phone);
                if (user == null) {
                    user = addUser(phone);
                    created = true;
                }
                break;
            }
            case "auto":
                user = USERS.get(String.valueOf(call.param("uid")));
                if (user == null || user.token == null || !user.token.equals(call.param("auth"))) {
                    return reply(1002, "登录已过期，请重新登录", null);
                }
                break;
            case "username":
                user = null;
                for (User u : USERS.values()) {
                    if (u.username.equals(call.param("username")) && u.password != null && u.password.equals(call.param("auth"))) {
                        user = u;
                    }
                }
                if (user == null) {
                    return reply(1006, "账号或密码错误", null);
                }
                break;
            case "qq":
            case "wechat": {
                String identity = thirdIdentity(mode, call.param("outopenid"));
                if (identity == null) {
                    return reply(1011, "授权码无效", null);
                }
                String bindPhone = call.param("bindPhone");
                if (!empty(bindPhone)) {
                    if (!takeCode("bindphone", bindPhone, call.param("bindPhoneAuth"))) {
                        return reply(1005, "验证码错误或已过期", null);
                    }
                    created = userByPhone(bindPhone) == null;
                    user = linkThird(mode, identity.substring(mode.length() + 1), bindPhone);
                } else {
                    user = THIRD.containsKey(identity) ? USERS.get(THIRD.get(identity)) : null;
                    if (user == null) {
                        user = addUser(null);
                        THIRD.put(identity, user.uid);
                        created = true;
                    }
                }
                break;
            }
            case "oneclickphone": {
                String auth = call.param("auth");
                if (auth == null || !auth.startsWith("onekey-")) {
                    return reply(1012, "本机号码校验失败", null);
                }
                String phone = auth.substring("onekey-".length());
                user = userByPhone(phone);
                if (user == null) {
                    user = addUser(phone);
                    created = true;
                }
                break;
            }
            default:
                return reply(1007, "不支持的登录方式", null);
        }
        return reply(OK, "登录成功", loginData(user, created));
    }

    /** "qq:" + union id, or "wechat:" + the open id a WeChat code stands for (null for an unknown code). */
    private static String thirdIdentity(String mode, String id) {
        if (empty(id)) {
            return null;
        }
        if ("wechat".equals(mode)) {
            id = WX_CODES.get(id);
            if (id == null) {
                return null;
            }
        }
        return mode + ":" + id;
    }

    /** Issues a fresh access sign and auto-login token and answers the login data. */
    private static Map<String, Object> loginData(User user, boolean created) {
        user.sign = "sign" + Math.abs(RANDOM.nextLong());
        user.token = "tok" + Math.abs(RANDOM.nextLong());
        user.loggedIn = true;
        // the app's own server knows the session the app will send (X-Uid = uid, X-Token = sign)
        AppService.signIn(user.uid, user.sign);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("sign", user.sign);
        data.put("token", user.token);
        data.put("username", user.username);
        data.put("phone", user.phone);
        data.put("isbindphone", user.phone != null ? 1 : 0);
        data.put("firstlogin", created ? 1 : 0);
        data.put("isreg", created ? 1 : 0);
        data.put("nickname", user.username);
        return data;
    }

    private static User loggedIn(StandInServer.Call call) {
        User user = USERS.get(String.valueOf(call.param("uid")));
        String token = call.param("token");
        return user != null && token != null && (token.equals(user.token) || token.equals(user.sign)) ? user : null;
    }

    /** A code is good once. */
    private static boolean takeCode(String smsType, String phone, String code) {
        String key = smsType + ":" + phone;
        if (code == null || !code.equals(SMS_CODES.get(key))) {
            return false;
        }
        SMS_CODES.remove(key);
        return true;
    }

    /** Checks the signed envelope (when the app key is known), then answers. */
    private static Object signed(StandInServer.Call call, java.util.function.Supplier<Object> answer) {
        synchronized (AccountService.class) {
            CALLS.add(call.path);
        }
        String header = call.header("X-Ld-Sign");
        String key = appKey;
        if (key != null) {
            if (header == null) {
                return reply(1010, "缺少签名", null);
            }
            JsonObject env = JsonParser.parseString(new String(Base64.getDecoder().decode(header), StandardCharsets.UTF_8)).getAsJsonObject();
            String expected = LDNative.encrypt5(call.body, env.get("timestamp").getAsString(),
                    env.get("request_id").getAsString(), env.get("device_id").getAsString(), key);
            if (!expected.equals(env.get("sign").getAsString())) {
                return reply(1010, "签名错误", null);
            }
        }
        return answer.get();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }
}
