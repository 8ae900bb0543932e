/*
 * Builds and sends the SDK's HTTP requests through Retrofit services from NetApi, and hands each
 * result to a caller callback asynchronously. Most account calls put uid and token in a map;
 * buildRequestBody then merges cached device fields, a timestamp and an MD5 sign over the
 * key-sorted map plus appKey, and sends the result as a JSON body. Query-style calls use
 * buildQuery, and data reports use buildReportBody. The singleton, the deviceParams cache and the
 * reused signParams map are shared by every call. init has to run before any request, because
 * gameId, channelId, pchannelId and appKey are otherwise null when the builders read them.
 */
package com.ld.sdk.account.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.CouponResultInfo;
import com.ld.sdk.account.api.result.DetailsResult;
import com.ld.sdk.account.api.result.GameInfoBean;
import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.api.result.LdBitResultInfo;
import com.ld.sdk.account.api.result.PackageResultInfo;
import com.ld.sdk.account.api.result.StrategyBean;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.DataReportBean;
import com.ld.sdk.account.entry.info.UserBirthdayInfo;
import com.ld.sdk.account.entry.info.VipInfo;
import com.ld.sdk.account.listener.RequestCallback;
import com.ld.sdk.account.utils.Algorithms;
import com.ld.sdk.account.utils.MapUtils;
import com.ld.sdk.common.http.EnqueueCallback;
import com.ld.sdk.common.http.NetApi;
import com.ld.sdk.common.http.NetApiService;

import app.util.StringUtils;
import gateway.GatewayInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SdkApiClient {
    /**
     * Created lazily by getInstance; only the Context of the first caller is kept.
     */
    private static SdkApiClient instance;

    /**
     * Retrofit services for the login host, the data report host and a second login host, looked
     * up once in the constructor by their NetApi keys.
     */
    private NetApiService loginService, dataReportService, loginService1;
    private Map<String, Call> calls = new HashMap<>();
    protected Context context;

    private String gameId;
    private String channelId;
    private String pchannelId;//包渠道
    private String appKey;
    /**
     * Device fields merged into every signed JSON body. They are rebuilt only while the map is
     * null or empty, so values read at the first signed request, including gameId and the server
     * sid, stay in use afterwards.
     */
    private Map<String, String> deviceParams;
    /**
     * Scratch map shared by every signing path, each of which clears and refills it, so two
     * signings must not run at the same time.
     */
    private SortedMap<String, String> signParams = new TreeMap<>();

    /**
     * MD5 of the most recent report built by buildReportBody; empty until the first report.
     */
    private String reportSign = "";

    public SdkApiClient(Context context) {
        this.context = context;
        loginService = NetApi.getInstance().getApiService("login_host");
        dataReportService = NetApi.getInstance().getApiService("data_report_host");
        loginService1 = NetApi.getInstance().getApiService("login_host_1");
    }

    /**
     * Creates the instance without locking; the context passed on later calls is ignored.
     */
    public static SdkApiClient getInstance(Context context) {
        if (null == instance) {
            instance = new SdkApiClient(context);
        }
        return instance;
    }

    /**
     * Stores the identifiers and the signing key that every builder reads. If a signed request ran
     * earlier, deviceParams keeps the old gameid, channelid and pchannelid even after this call.
     */
    public void init(String gameId, String channelId, String pchannelId, String appKey,
                     boolean enableDebug) {
        this.gameId = gameId;
        this.channelId = channelId;
        this.pchannelId = pchannelId;
        this.appKey = appKey;
    }


    /**
     * 取消网络请求
     */
    public void cancelRequest(String callTag) {
        // An unknown tag finds no call and does nothing.
        Call call = calls.get(callTag);
        if (call != null) call.cancel();
    }


    /**
     * 账单详情列表
     */
    public void getBillDetails(String uid, String token, RequestCallback<DetailsResult> requestCallback) {
        // Any exception while building or enqueuing is only printed, and the callback is then
        // never invoked; the same holds for the other try-wrapped request methods.
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("uid", uid);
            enqueueCall(loginService.ldbill(buildRequestBody(hashMap)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择游戏网络网关
     */
    public void getGameNetGateway(String uid, String token, RequestCallback<ApiResponse<GatewayInfo>> requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("uid", uid);
            enqueueCall(loginService.selectGameNetGateway(buildRequestBody(hashMap)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的消息
     */
    public void getMyMsg(String uid, String token, RequestCallback<ApiResponse<List<AccountMsgInfo>>> requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("uid", uid);
            enqueueCall(loginService.myMsg(buildRequestBody(hashMap)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getNotifyMsg(String uid, String token, RequestCallback<ApiResponse<List<AccountMsgInfo>>> requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("uid", uid);
            enqueueCall(loginService.notifyMsg(buildRequestBody(hashMap)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * vip 信息
     */
    public void getVipInfo(String uid, String token, RequestCallback<ApiResponse<VipInfo>> requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("uid", uid);
            enqueueCall(loginService.getVipInfo(buildRequestBody(hashMap)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的优惠券
     */
    public void getMyCoupon(String uid, String token, RequestCallback<ApiResponse<CouponResultInfo>> requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("uid", uid);
            enqueueCall(loginService.myCoupon(buildRequestBody(hashMap)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getNotifyCoupon(String uid, String token, RequestCallback<ApiResponse<CouponResultInfo>> requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("uid", uid);
            enqueueCall(loginService.notifyCoupon(buildRequestBody(hashMap)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns null; the result arrives only through requestCallback.
     */
    public String getMyPackage(String uid, String token, RequestCallback<PackageResultInfo> requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", uid);
            hashMap.put("token", token);
            enqueueCall(loginService.myPackage(buildRequestBody(hashMap)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void receivePackage(String packageId, String hisGameId, String lastPackageCode, String uid,
                               String token, RequestCallback<ApiResponse<List<PackageResultInfo.DataBean.ReceivedlistBean>>> requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("uid", uid);
            hashMap.put("token", token);
            // The last package code is sent under the key "code".
            hashMap.put("code", lastPackageCode);
            hashMap.put("packageid", packageId);
            // A non-empty hisGameId replaces the configured gameid in the body and in the sign, so
            // the request names that game.
            enqueueCall(loginService.receivePackage(buildSignedRequestBody(hashMap, hisGameId, false)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取生日
     */
    public void getUserBirthday(String uid, String token, RequestCallback<ApiResponse<UserBirthdayInfo>> requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("uid", uid);
            enqueueCall(loginService.getBirthday(buildRequestBody(hashMap)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据上报
     */
    public void reportEvent(String event, String userId, RequestCallback<ApiResponse> requestCallback) {
        try {
            DataReportBean dataReportBean = new DataReportBean();
            dataReportBean.pchannelId = this.pchannelId;
            dataReportBean.channelId = channelId;
            // This timestamp string also serves as the encryption input for the device info in
            // buildReportBody, so it must be set before that call.
            dataReportBean.timestamp = "" + System.currentTimeMillis();
            dataReportBean.event = event;
            dataReportBean.userId = userId;
            enqueueCall(dataReportService.ldDataReport(buildReportBody(dataReportBean)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 ldbit 信息
     */
    public void getLdBitInfo(String uid, String token, RequestCallback<LdBitResultInfo> requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("uid", uid);
            enqueueCall(loginService.ldbitInfo(buildRequestBody(hashMap)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户预约列表
     */
    public void getAppReserList(String uid, String token, StringCallback requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "app_reser_list_useruid");
            hashMap.put("gameid", gameId);
            hashMap.put("channelid", channelId);
            hashMap.put("pchannelid", this.pchannelId);
            hashMap.put("token", token);
            hashMap.put("useruid", uid);
            // The state from DeviceInfo.getLdUtilsState is sent as text, e.g. "true" or "1".
            hashMap.put("ismnq", String.valueOf(DeviceInfo.getLdUtilsState(context)));
            // Sent to data_host as a signed query string instead of a JSON body; the reply is
            // delivered as raw text.
            Call<ResponseBody> call = NetApi.getInstance().getApiService("data_host").user_data(buildQuery(hashMap));
            enqueueStringCall(call, requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends key=value& for each non-empty value in the map's iteration order, URL-encoding
     * values but not keys, then ends with the computed sign. Example: {a=1, b=""} with appKey K
     * gives "a=1&sign=" followed by the MD5 of "a=1&key=K".
     */
    private String buildQuery(Map<String, String> params) {
        StringBuilder content = new StringBuilder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value != null && !value.isEmpty()) {
                content.append(key).append("=").append(URLEncoder.encode(value)).append("&");
            }
        }
        return content.toString() + "sign=" + computeSign(params);
    }

    /**
     * 按键名排序拼接参数后加上 appKey 取 md5
     */
    private String computeSign(Map<String, String> params) {
        Set<String> keys = params.keySet();
        ArrayList<String> keyList = new ArrayList<>(keys);
        Collections.sort(keyList);
        StringBuilder content = new StringBuilder();
        for (int index = 0; index < keyList.size(); index++) {
            String key = keyList.get(index);
            String value = params.get(key);
            if (value != null && !value.equals("")) {
                content.append(key).append("=").append(URLEncoder.encode(value)).append("&");
            }
        }
        // MD5 over the default-charset bytes; for {b=2, a=1} and appKey K the input is
        // "a=1&b=2&key=K".
        return Algorithms.md5((content.toString() + "key=" + appKey).getBytes());
    }

    /**
     * 预约游戏
     *
     * @param gameId          游戏id
     * @param uid             用户uid
     * @param token           token
     * @param requestCallback 回调
     */
    public void reserveGame(String gameId, String uid, String token, StringCallback requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("action", "app_reser_game");
            hashMap.put("token", token);
            hashMap.put("useruid", uid);
            hashMap.put("gameid", gameId);
            hashMap.put("ismnq", String.valueOf(DeviceInfo.getLdUtilsState(context)));
            Call<ResponseBody> call = NetApi.getInstance().getApiService("data_host").user_data(buildQuery(hashMap));
            enqueueStringCall(call, requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 漏斗事件上报
     */
    public void reportFunnel(String activation_id, String event, String openid, String gameid, StringCallback requestCallback) {
        // There is no try block here, so an exception from DeviceInfo or from building the query
        // reaches the caller.
        String imei = DeviceInfo.getImei(context);
        String sdkVersion = DeviceInfo.getVersionCode();
        String mnqVersion = DeviceInfo.getOpenId(context);
        String deviceId = DeviceInfo.getMachineId(context);
        String uuid = DeviceInfo.getProductIndex(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("openid", mnqVersion);
        hashMap.put("mac", openid);
        hashMap.put("mindex", activation_id);
        hashMap.put("version", sdkVersion);
        hashMap.put("imei", imei);
        hashMap.put("appversion", "2525");
        hashMap.put("mnqindex", uuid);
        hashMap.put("sign", "1010");
        // Empty values such as oaid, useragent and androidmac are dropped by buildQuery and left
        // out of the sign.
        hashMap.put("oaid",  "");
        hashMap.put("useragent", "");
        hashMap.put("androidmac", "");
        hashMap.put("androidid", deviceId);
        hashMap.put("pkaname", gameid);
        hashMap.put("label", "ldsdk");
        hashMap.put("event", event);
        Call<ResponseBody> call = NetApi.getInstance().getApiService("funnel_host").funnel(buildQuery(hashMap));
        enqueueStringCall(call, requestCallback);
    }

    /**
     * 获取攻略列表
     *
     * @param gameId          游戏id
     * @param requestCallback 回调
     */
    public void getStrategyList2(String gameId, RequestCallback<ApiResponse<StrategyBean>> requestCallback) {
        try {
            // The game id goes to the call as is, with no device fields or sign.
            enqueueCall(NetApi.getInstance().getApiService("data_report_library").getStrategyList(gameId), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 快速充值信息
     */
    public void getQuickVipInfo(String userId, String token, RequestCallback<ApiResponse<String>> requestCallback) {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("token", token);
            hashMap.put("uid", userId);
            // The game id comes from AccountMgr, not from the gameId field.
            hashMap.put("sdkGameId", AccountMgr.getInstance().getGameId());
            JSONObject jsonObject = new JSONObject(hashMap);
            // Plain JSON sent to the second login host without device fields, timestamp or sign.
            RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            enqueueCall(loginService1.quickVipInfo(body), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reduces every outcome to a string: the body text on HTTP 200, and an empty string on
     * transport failure, any other status code, or an error reading the body. Callers therefore
     * cannot tell an empty body from a failure.
     */
    private <T> void enqueueStringCall(Call<ResponseBody> call, StringCallback callback) {
        call.enqueue(new EnqueueCallback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.callback("");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        callback.callback(response.body().string());
                        // Returning here keeps the empty-string fallback below from also being
                        // delivered.
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                callback.callback("");
            }
        });
    }

    /**
     * The callback fires once per call. On HTTP 200 it gets the converted body. On any other
     * status it gets the error body parsed as an ApiResponse, so the caller still sees the
     * server's error payload. It gets null on a transport failure or when the error body cannot be
     * read or parsed.
     */
    private <T> void enqueueCall(Call call, RequestCallback callback) {
        call.enqueue(new EnqueueCallback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                callback.callback(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    callback.callback(response.body());
                } else {
                    try {
                        // The raw ApiResponse type leaves any generic data field to Gson's default
                        // object mapping instead of the caller's type.
                        Type type = new TypeToken<ApiResponse>() {
                        }.getType();
                        ApiResponse apiResponse = new Gson().fromJson(response.errorBody().string(), type);
                        callback.callback(apiResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.callback(null);
                    }
                }
            }
        });
    }

    public RequestBody buildRequestBody(Map<String, String> params) {
        // An empty gameId keeps the configured gameid, and false selects the HTML-escaping sign
        // unless loginmode asks otherwise.
        return buildSignedRequestBody(params, "", false);
    }

    /**
     * Mutates the caller's map. Cached device fields are merged in, gameid is optionally
     * overridden, nulls are dropped and the time is stamped. Everything plus appkey is then copied
     * into the sorted signParams, whose JSON is hashed. The map (without appkey) plus the sign is
     * sent as JSON.
     */
    private RequestBody buildSignedRequestBody(Map<String, String> params, String gameId, boolean abandon) {
        if (deviceParams == null || deviceParams.size() == 0) {
            deviceParams = new HashMap<>();
            String imei = DeviceInfo.getImei(context);
            String brand = DeviceInfo.getManufacturer();
            String model = DeviceInfo.getModel();
            // deviceid is the device info, a comma, then the server sid at the moment the cache is
            // built.
            String baseDeviceId = StringUtils.concat(DeviceInfo.getDeviceInfo(context), ",").append
                    (AccountMgr.getInstance().getServerSid()).toString();
            deviceParams.put("deviceid", baseDeviceId);
            deviceParams.put("gameid", this.gameId);
            deviceParams.put("channelid", channelId);
            deviceParams.put("pchannelid", pchannelId);
            deviceParams.put("openid", DeviceInfo.getOpenId(context));
            deviceParams.put("ismnq", String.valueOf(DeviceInfo.getLdUtilsState(context)));
            deviceParams.put("sv", "2525");
            deviceParams.put("mnqver", DeviceInfo.getOsVersion());
            deviceParams.put("sdkVersion", "2525");
            deviceParams.put("deviceMac", DeviceInfo.getMacAddress(context));
            deviceParams.put("deviceOaid", DeviceInfo.getOaid(context));
            deviceParams.put("deviceUuid", "");
            deviceParams.put("deviceImei", imei);
            deviceParams.put("deviceAndroid", DeviceInfo.getAndroidId(context));
            deviceParams.put("deviceBrand", brand);
            deviceParams.put("deviceModel", model);
        }

        // Cached device fields overwrite caller keys of the same name, such as a gameid put by the
        // caller.
        params.putAll(deviceParams);

        // Null or empty gameId leaves the cached gameid in place.
        if (gameId != null && !gameId.equals("")) params.put("gameid", gameId);

        MapUtils.removeNullValue(params);
        // The timestamp is added fresh on every call, so the sign differs between otherwise
        // identical requests.
        params.put("timestamp", System.currentTimeMillis() + "");
        signParams.clear();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue() == null ? "" : entry.getValue().toString();
            signParams.put(key, value);
        }

        // appkey goes only into the signed map; params, which becomes the body, never receives it.
        signParams.put("appkey", appKey);
        String loginMode = params.get("loginmode");
        if (abandon || (loginMode != null && (loginMode.equals("oneclickphone") || loginMode.equals("qq")))) {
            params.put("sign", signParamsGson(signParams));
        } else {
            params.put("sign", signParams(signParams));
        }
        // The body's key order does not matter; only the sign input is ordered.
        JSONObject jsonObject = new JSONObject(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }

    private String signParams(SortedMap<String, String> params) {
        // Removing sign keeps a stale sign from being hashed into the new one.
        params.remove("sign");
        Gson gson = new Gson();
        // Gson writes the TreeMap in key order, e.g. {"a":"1","appkey":"K"}; the MD5 of those
        // bytes is uppercased, or "" if md5 returns null.
        String json = gson.toJson(params);
        String ret = Algorithms.md5(json.getBytes());
        if (ret != null) return ret.toUpperCase();
        return "";
    }

    private String signParamsGson(SortedMap<String, String> params) {
        params.remove("sign");
        // Same as signParams except that HTML characters stay unescaped in the hashed JSON.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(params);
        String ret = Algorithms.md5(json.getBytes());
        if (ret != null) return ret.toUpperCase();
        return "";
    }

    public String getReportSign() {
        return reportSign;
    }

    /**
     * Mutates the bean by adding encrypted device info and app info. It then computes reportSign
     * over the bean's top-level fields sorted by name, and returns the bean's JSON as the body.
     */
    public RequestBody buildReportBody(DataReportBean dataReportBean) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        DataReportBean.DeviceBean deviceBean = new DataReportBean.DeviceBean();
        deviceBean.deviceId = DeviceInfo.getAdIdentifier();
        deviceBean.androidId = DeviceInfo.getAndroidId(context);
        deviceBean.imei = DeviceInfo.getImei(context);
        deviceBean.oaid = DeviceInfo.getOaid(context);
        deviceBean.mac = DeviceInfo.getMacAddress(context);
        deviceBean.brandModel = DeviceInfo.getManufacturer() + "_" + DeviceInfo.getModel();
        deviceBean.platform = "ANDROID";
        deviceBean.mnqMac = DeviceInfo.getMachineId(context);
        deviceBean.ua = System.getProperty("http.agent");
        String deviceJson = gson.toJson(deviceBean);
        try {
            // If encryption throws, deviceInfo keeps whatever the bean already held and the report
            // still goes out.
            dataReportBean.deviceInfo = Algorithms.encrypt(deviceJson, dataReportBean.timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DataReportBean.AppInfo appInfo = new DataReportBean.AppInfo();
        appInfo.appId = gameId;
        appInfo.mnqVersion = DeviceInfo.getMnqVersion();
        appInfo.sdkVersion = "2525";
        appInfo.clientVersion = DeviceInfo.getVersionCode();
        appInfo.systemVersion = DeviceInfo.getOsVersion();
        dataReportBean.appInfo = appInfo;

        // Gson omits null fields by default, so unset fields are absent from both the body and the
        // sign input.
        JsonObject elements = gson.toJsonTree(dataReportBean).getAsJsonObject();
        try {
            TreeMap<String, String> sortedElements = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : elements.entrySet()) {
                String key = entry.getKey();
                // toString of a JsonElement yields JSON text, so strings keep their quotes and
                // nested objects become JSON strings; e.g. event login is stored as "\"login\"".
                String value = (entry.getValue() == null) ? "" : entry.getValue().toString();
                sortedElements.put(key, value);
            }
            // reportSign is kept in a field, not put in the body. Every report overwrites it, so
            // getReportSign reflects only the most recent one. A failure here is rethrown;
            // reportEvent catches it, and its callback is then never called.
            reportSign = Algorithms.md5(gson.toJson(sortedElements).getBytes());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), elements.toString());
    }

    /**
     * Takes a JSON object string and adds the identity fields, but not the cached device detail
     * fields. It timestamps and signs them with the unescaped variant, then adds requestHeader
     * after signing, so the header is not covered by the sign. On any failure, such as input that
     * is not a JSON object, the input string comes back unchanged. synchronized serializes callers
     * around signParams here.
     */
    public synchronized String buildSignedBody(String jsonStr) {
        try {
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            // Gson reads JSON numbers into a Map as Double, so 5 in the input is signed and resent
            // as 5.0.
            Map params = gson.fromJson(jsonStr, Map.class);
            String baseDeviceId = DeviceInfo.getDeviceInfo(context) + "," + AccountMgr.getInstance().getServerSid();
            params.put("deviceid", baseDeviceId);
            // These puts overwrite any same-named fields from the input JSON.
            params.put("gameid", gameId);
            params.put("channelid", channelId);
            params.put("pchannelid", pchannelId);
            params.put("openid", DeviceInfo.getOpenId(context));
            params.put("ismnq", String.valueOf(DeviceInfo.getLdUtilsState(context)));
            params.put("sv", "2525");
            params.put("mnqver", DeviceInfo.getOsVersion());
            params.put("sdkVersion", "2525");

            MapUtils.removeNullValue(params);
            params.put("timestamp", System.currentTimeMillis() + "");
            signParams.clear();

            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                String key = (String) entry.getKey();
                // Non-string values are signed by toString, so a nested object contributes Map
                // text such as {a=1.0} rather than JSON.
                String value = entry.getValue() == null ? "" : entry.getValue().toString();
                signParams.put(key, value);
            }

            signParams.put("appkey", appKey);
            params.put("sign", signParamsGson(signParams));
            JSONObject requestHeader = new JSONObject();
            requestHeader.put("sdkVersion", "2525");
            requestHeader.put("clientVersion", DeviceInfo.getVersionCode());
            requestHeader.put("mnqVersion", DeviceInfo.getMnqVersion());
            requestHeader.put("deviceId", DeviceInfo.getAdIdentifier());
            requestHeader.put("appId", DeviceInfo.getGameId2() + "");
            // Stored as a JSON string, so the output carries requestHeader as an escaped string
            // value, not a nested object.
            params.put("requestHeader", requestHeader.toString());
            return gson.toJson(params);
        } catch (Exception e) {
            e.printStackTrace();
            return jsonStr;
        }
    }

    /**
     * 手机商城
     */
    public void getPhoneStore(RequestCallback<LDQInfoResult> requestCallback) {
        // Fetches a fixed resource address with no user fields or sign.
        Call call = NetApi.getInstance().getApiService("data_host").http_get_data("https://res.sdk.example/sdkres/phonestore");
        enqueueCall(call, requestCallback);
    }

    /**
     * 根据游戏 id 获取游戏详细信息
     */
    public void getGameInfoById2(int gameId, RequestCallback<ApiResponse<List<GameInfoBean>>> requestCallback) {
        // The numeric game id is passed directly to the new_ldapp_host service.
        Call call = NetApi.getInstance().getApiService("new_ldapp_host").getGameInfoById(gameId);
        enqueueCall(call, requestCallback);
    }

}
