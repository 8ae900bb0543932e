/*
 * Builds JSON request bodies for account, login, binding, messaging, upload and verification
 * endpoints and sends them asynchronously through Retrofit services obtained from NetApi,
 * reporting every outcome to a RequestCallback. Most public methods start either from
 * buildBaseParams (device id with an optional server sid, plus game id) or from a copy of the
 * lazily cached device parameters. Each adds its own fields, serializes through toRequestBody and
 * hands the call to enqueueRequest. enqueueRequest turns transport failures into a null callback
 * plus a broadcast limited to this package, except for one proxy-fallback case that replaces the
 * shared apiService field. The buildSignedRequest overloads produce a separate signed envelope
 * whose signature comes from a native routine.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ld.sdk.account.LDNative;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.BubbleBean;
import com.ld.sdk.account.api.result.CheckRiskBean;
import com.ld.sdk.account.api.result.CheckThirdAccountBean;
import com.ld.sdk.account.api.result.GetFaceAuthResultBean;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LoginResultInfo;
import com.ld.sdk.account.api.result.MsgDataBean;
import com.ld.sdk.account.api.result.NoticeBean;
import com.ld.sdk.account.api.result.PlugBean;
import com.ld.sdk.account.api.result.RequestFaceAuthBean;
import com.ld.sdk.account.api.result.ServerSidResult;
import com.ld.sdk.account.api.result.TrustDeviceBean;
import com.ld.sdk.account.api.result.UploadFileConfigBean;
import com.ld.sdk.account.api.result.UploadFileInfo;
import com.ld.sdk.account.api.result.UserResultInfo;
import com.ld.sdk.account.api.result.VerifyCardIdResultInfo;
import com.ld.sdk.account.bean.ManMachineVerifyBean;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.GameInfo;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.listener.RequestCallback;
import com.ld.sdk.account.utils.Algorithms;
import com.ld.sdk.account.utils.NetworkChecker;
import com.ld.sdk.account.utils.ProviderUtils;
import com.ld.sdk.account.utils.Utils;
import com.ld.sdk.common.http.EnqueueCallback;
import com.ld.sdk.common.http.NetApi;
import com.ld.sdk.common.http.NetApiService;
import com.ld.sdk.common.tools.pref.UserPreference;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AccountApi {
    //服务器入口
    private Context context;
    /**
     * Service for the "new_login_host" key, used by most methods. enqueueRequest can reassign it
     * after the proxy fallback, so later calls through this field use the replacement. Methods
     * that look up "login_host_1" or "upload_file_host" on each call never read this field.
     */
    private NetApiService apiService;
    /**
     * Device parameters built once per instance by getCommonParams. The field stays null until
     * first use and is never rebuilt, so later device changes are not reflected.
     */
    private JSONObject commonParams;

    /**
     * Both the context and the default service come from singletons at construction time, so
     * AccountMgr should already hold a context. getServerSid2 re-reads the context if it was null
     * here.
     */
    public AccountApi() {
        context = AccountMgr.getInstance().getContext();
        apiService = NetApi.getInstance().getApiService("new_login_host");
    }

    /**
     * 获取同一用户信息
     *
     * @param uid
     * @param callback
     */
    public void getUserInfo2(String uid, String token, RequestCallback<UserResultInfo> callback) {
        // If building the body throws, the exception is only printed and the callback is never
        // invoked. The same holds for most methods below.
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("timestamp", System.currentTimeMillis() + "");
            // Sent through the "login_host_1" service looked up on each call, not through the
            // apiService field. The timestamp is the local clock in milliseconds, written as a
            // decimal string.
            enqueueRequest(NetApi.getInstance().getApiService("login_host_1").getUserInfo(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同一用户绑定手机
     *
     * @param uid
     * @param phone
     * @param auth
     * @param callback
     */
    public void bindPhone(String uid, String phone, String auth, RequestCallback<ApiResponse> callback) {
        try {
            // Starts from an empty object rather than buildBaseParams, so no deviceId is sent,
            // only the explicit gameId.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("phone", phone);
            jsonObject.put("auth", auth);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueueRequest(apiService.bindPhone(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改手机号
     *
     * @param uid
     * @param oldPhone
     * @param newPhone
     * @param auth
     * @param callback
     */
    public void modifyPhone(String uid, String token, String oldPhone, String newPhone, String auth,
                            RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("phone", oldPhone);
            jsonObject.put("auth", auth);
            jsonObject.put("newPhone", newPhone);
            jsonObject.put("token", token);
            enqueueRequest(apiService.modifyPhone(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param phone
     * @param newPwd
     * @param auth
     * @param callback
     */
    public void forgetPassword(String phone, String newPwd, String auth, RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("phone", phone);
            // The new password goes out only as its Algorithms.md5 digest, never as plain text.
            jsonObject.put("newPwd", Algorithms.md5(newPwd));
            jsonObject.put("auth", auth);
            jsonObject.put("channelId", AccountMgr.getInstance().getChannelId());
            jsonObject.put("subChannelId", AccountMgr.getInstance().getSunChannelId());
            enqueueRequest(apiService.forgetPwd(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码
     *
     * @param uid
     * @param oldPwd
     * @param newPwd
     * @param callback
     */
    public void modifyPassword(String uid, String token, String oldPwd, String newPwd, RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            // Both passwords leave the device only as md5 digests, the same form forgetPassword
            // and register use.
            jsonObject.put("newPwd", Algorithms.md5(newPwd));
            jsonObject.put("oldPwd", Algorithms.md5(oldPwd));
            enqueueRequest(apiService.modifyPwd(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改用户头像和昵称
     *
     * @param portraitUrl
     * @param nickname
     * @param uid
     * @param token
     * @param callback
     */
    public void updateUserInfo(String portraitUrl, String nickname, String uid, String token,
                           RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            jsonObject.put("portraitUrl", portraitUrl);
            jsonObject.put("nickname", nickname);
            enqueueRequest(apiService.modifyUser(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证实名制
     *
     * @param uid
     * @param cardid
     * @return
     */
    public String verifyIdCard(String uid, String cardid, String realName, RequestCallback<VerifyCardIdResultInfo> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            jsonObject.put("uid", uid);
            jsonObject.put("cardId", cardid);
            jsonObject.put("realName", realName);
            enqueueRequest(apiService.verifyIDCard(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null on every path; the verification result reaches the caller only through the
        // callback. toVoidUser and logoutUser behave the same way.
        return null;
    }

    /**
     * 请求 tovoidUser 接口
     *
     * @param callback
     */
    public String toVoidUser(String uid, String token, RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            enqueueRequest(apiService.tovoidUser(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 退出登录
     *
     * @param uid
     * @param token
     * @param callback
     */
    public String logoutUser(String uid, String token, RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            enqueueRequest(apiService.loginout(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取信任设备列表
     *
     * @param uid
     * @param token
     * @param callback
     */
    public void getTrustDevices(String uid, String token, RequestCallback<ApiResponse<LinkedTreeMap<String, TrustDeviceBean>>> callback) {
        try {
            // Only uid and gameId go into this body. It carries no deviceId because it starts from
            // an empty object.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueueRequest(apiService.getTrustDevice(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除信任设备
     *
     * @param uid
     * @param token
     * @param trustdeviceid
     * @param callback
     */
    public void deleteTrustDevice(String uid, String token, String trustdeviceid, RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("trustDeviceid", trustdeviceid);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueueRequest(apiService.delTrustDevice(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查第三方账号
     *
     * @param outUserType  第三方类型，qq 时第二个参数作为 outOpenId，否则作为 auth
     * @param authOrOpenId
     * @param appId
     * @param callback
     */
    public void checkThirdAccount(String outUserType, String authOrOpenId, String appId,
                                  RequestCallback<CheckThirdAccountBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The type is sent upper-cased, but the branch below tests the argument as given. Only
            // the exact lowercase "qq" puts the second argument under outOpenId; "QQ" or any other
            // value sends it as auth.
            jsonObject.put("outUserType", outUserType.toUpperCase());
            if (outUserType.equals("qq")) {
                jsonObject.put("outOpenId", authOrOpenId);
            } else {
                jsonObject.put("auth", authOrOpenId);
            }
            jsonObject.put("appId", appId);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueueRequest(apiService.checkThirdAccount(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码
     *
     * @param phone
     * @param type  smsType
     * @param uid
     * @param callback
     */
    public void sendSms(String phone, String type, String uid, RequestCallback<ApiResponse> callback) {
        try {
            // Built from an empty object, so this body carries uid and gameId but no deviceId,
            // unlike verifySms, which starts from buildBaseParams.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("smsType", type);
            jsonObject.put("phone", phone);
            jsonObject.put("uid", uid);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueueRequest(apiService.sendSms(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证验证码是否正确
     *
     * @param phone
     * @param auth
     * @param type
     * @param callback
     */
    public void verifySms(String phone, String auth, String type, RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("smsType", type);
            jsonObject.put("phone", phone);
            jsonObject.put("auth", auth);
            enqueueRequest(apiService.verifySms(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取登录二维码
     *
     * @param callback
     */
    public void getLoginQrcode(RequestCallback<ApiResponse<String>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueueRequest(apiService.loginQRcode(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码登录确认
     *
     * @param uid
     * @param qrcode
     * @param callback
     */
    public void verifyQrcodeLogin(String uid, String token, String qrcode, RequestCallback<ApiResponse> callback) {
        // The verify, scan and refuse QR methods send an identical body of base parameters, token,
        // uid and qrcode; they differ only in the endpoint.
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            jsonObject.put("qrcode", qrcode);
            enqueueRequest(apiService.loginQRcodeVerify(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码登录通知PC确认
     *
     * @param uid
     * @param qrcode
     * @param callback
     */
    public void scanQrcodeLogin(String uid, String token, String qrcode, RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            jsonObject.put("qrcode", qrcode);
            enqueueRequest(apiService.loginQRcodeScan(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拒绝二维码登录
     *
     * @param uid
     * @param token
     * @param qrcode
     * @param callback
     */
    public void refuseQrcodeLogin(String uid, String token, String qrcode, RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            jsonObject.put("qrcode", qrcode);
            enqueueRequest(apiService.loginQRcodeRefuse(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定qq
     * outopenid
     * uid
     * token
     */
    public void bindQq(String uid, String token, String outopenid, String nickName, String portraitUrl,
                       RequestCallback<ApiResponse> callback) {
        // QQ binding passes the open id, nickname and portrait and leaves auth and appId empty.
        // Because bindWxQq always writes every field, the server sees empty strings rather than
        // missing keys.
        bindWxQq("QQ", uid, token, "", "", outopenid, nickName, portraitUrl, callback);
    }

    /**
     * 绑定微信
     * auth
     * appId
     * uid
     * token
     */
    public void bindWechat(String uid, String token, String auth, String appId, RequestCallback<ApiResponse> callback) {
        // WeChat binding supplies the authorization code and appId; the QQ-only fields are sent as
        // empty strings.
        bindWxQq("WX", uid, token, auth, appId, "", "", "", callback);
    }

    /**
     * 取消绑定第三方
     */
    public void unbindQqWx(String uid, String token, String bindtype, RequestCallback<ApiResponse> callback) {
        // bindType is forwarded as given, while the bind methods use "QQ" and "WX".
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("bindType", bindtype);
            enqueueRequest(apiService.unBindQqWx(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户注册
     */
    public void register(AccountInfo accountInfo, RequestCallback<LoginResultInfo> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("userName", accountInfo.userName);
            // The chosen password is sent as its md5 digest under the key auth, the same way login
            // hashes it for the username and quick modes.
            jsonObject.put("auth", Algorithms.md5(accountInfo.password));
            jsonObject.put("channelId", AccountMgr.getInstance().getChannelId());
            jsonObject.put("subChannelId", AccountMgr.getInstance().getSunChannelId());
            // openId is read from DeviceInfo directly, not from the cached common parameters, so
            // it is fetched on every registration.
            jsonObject.put("openId", DeviceInfo.getOpenId(context));
            enqueueRequest(apiService.accountReg(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报游戏角色信息
     */
    public void uploadGameRole2(String uid, String token, GameInfo gameInfo, RequestCallback<ApiResponse> callback) {
        // The body starts empty, so deviceId is absent, and every GameInfo field is copied as is.
        // Only JSONException is caught, so a null gameInfo or a failure inside enqueueRequest
        // propagates to the caller.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("level", gameInfo.level);
            jsonObject.put("roleId", gameInfo.roleId);
            jsonObject.put("roleName", gameInfo.roleName);
            jsonObject.put("partyName", gameInfo.partyName);
            jsonObject.put("serverId", gameInfo.serverId);
            jsonObject.put("money", gameInfo.money);
            jsonObject.put("serverName", gameInfo.serverName);
            jsonObject.put("roleType", gameInfo.roleType);
            jsonObject.put("vipLevel", gameInfo.vipLevel);
            jsonObject.put("powerNum", gameInfo.powerNum);
            // Goes to the "login_host_1" service, as getUserInfo2, getBubble and the message
            // methods do.
            enqueueRequest(NetApi.getInstance().getApiService("login_host_1").uploadGameRole(toRequestBody(jsonObject)), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the server sid locally when possible: first from ProviderUtils, then from the
     * device preference "serverSid". It asks the server only when both are null or empty, and then
     * sends the cached device parameters.
     */
    public void getServerSid2(RequestCallback<ApiResponse<ServerSidResult>> callback) {
        // The context may still be null if AccountMgr had none at construction, so it is re-read
        // here before any device data is gathered.
        if (context == null) {
            context = AccountMgr.getInstance().getContext();
        }
        // Called only for its side effect: it fills commonParams once, so device data is cached
        // even when the sid is found locally and no request is made.
        getCommonParams();
        String serviceSid = ProviderUtils.getServiceSid(context);
        if (serviceSid == null || serviceSid.equals("")) {
            serviceSid = UserPreference.getDevicePreference().getPrefString(context, "serverSid", "");
        }

        // On a local hit the callback runs synchronously on the caller's thread. It receives a
        // locally built response with code 200 and isRequestService set to false to mark that no
        // request was made.
        if (serviceSid != null && !serviceSid.equals("")) {
            ServerSidResult serverSidResult = new ServerSidResult();
            serverSidResult.sid = serviceSid;
            serverSidResult.isRequestService = false;
            ApiResponse<ServerSidResult> response = new ApiResponse<>(200,
                    "", serverSidResult);
            callback.callback(response);
        } else {
            try {
                // A fresh JSONObject is parsed from the cached string, so the request body never
                // shares state with commonParams.
                JSONObject commonParams = new JSONObject(getCommonParams());
                enqueueRequest(apiService.getServerSid(toRequestBody(commonParams)), callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取气泡信息
     *
     * @param uid
     * @param token
     * @param callback
     */
    public void getBubble(String uid, String token, RequestCallback<ApiResponse<BubbleBean>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            enqueueRequest(NetApi.getInstance().getApiService("login_host_1").bubble(toRequestBody(jsonObject)), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息列表
     *
     * @param userId
     * @param token
     * @param gameId
     * @param typeType
     * @param callback
     */
    public void getMsgData2(String userId, String token, String gameId, int typeType,
                            RequestCallback<ApiResponse<List<MsgDataBean>>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", userId);
            jsonObject.put("token", token);
            jsonObject.put("gameId", gameId);
            // typeList is always a one-element array holding typeType; for example, typeType 2
            // yields "typeList":[2].
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(typeType);
            jsonObject.put("typeList", jsonArray);
            enqueueRequest(NetApi.getInstance().getApiService("login_host_1").getMsgData(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报消息浏览
     *
     * @param userId
     * @param gameId
     * @param popupIds
     * @param type
     * @param callback
     */
    public void reportMsgBrowse2(String userId, String gameId, JSONArray popupIds, int type,
                                 RequestCallback<ApiResponse<Boolean>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            // This endpoint identifies the user under userId rather than uid, and the body carries
            // no token.
            jsonObject.put("userId", userId);
            jsonObject.put("gameId", gameId);
            jsonObject.put("popupIds", popupIds);
            jsonObject.put("type", type);
            enqueueRequest(NetApi.getInstance().getApiService("login_host_1").reportMsgBrowse(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取oss上传的ak sk
     *
     * @param uid      用户ID
     * @param x_token  用户的x_token值
     * @param gameId   游戏ID
     * @param type     oss上传目标文件的类型
     * @param callback 结果回调
     */
    public void fetchUploadAkSk(String uid, String x_token, String gameId, String type,
                                RequestCallback<ApiResponse<UploadFileInfo>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The uid fills both sessionName and userId, and realName and bucketName are fixed.
            // Only uid, token, gameId and type vary between calls.
            jsonObject.put("sessionName", uid);
            jsonObject.put("token", x_token);
            jsonObject.put("userId", uid);
            jsonObject.put("realName", "");
            jsonObject.put("bucketName", "ldres");
            jsonObject.put("documentType", type);
            jsonObject.put("gameId", gameId);
            jsonObject.put("vendor", "HuaweiCloud");
            // Only "image" and "video" add businessId and projectId; any other type sends neither
            // key. A null type throws here, the catch swallows it and the callback is not called.
            if (type.equals("image")) {
                jsonObject.put("businessId", 401);
                jsonObject.put("projectId", 1005);
            } else if (type.equals("video")) {
                jsonObject.put("businessId", 402);
                jsonObject.put("projectId", 1005);
            }

            // This local variable shadows the field, so uploads always use the "upload_file_host"
            // service and never the apiService field.
            NetApiService apiService = NetApi.getInstance().getApiService("upload_file_host");
            enqueueRequest(apiService.getUploadAkSk(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取上传配置信息
     *
     * @param uid
     * @param token
     * @param gameId
     * @param imgType
     * @param callback
     */
    public void getUploadFileConfig(String uid, String token, String gameId, String imgType,
                                    RequestCallback<ApiResponse<UploadFileConfigBean>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("gameId", gameId);
            jsonObject.put("imgType", imgType);
            // Unlike fetchUploadAkSk, this goes to the default apiService and names the type field
            // imgType.
            enqueueRequest(apiService.getUploadConfigInfo(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 同一用户登录
     */
    public void login(LoginInfo loginInfo, RequestCallback<LoginResultInfo> callback) {
        try {
            // Starts from a copy of the cached device parameters, so everything fillDeviceInfo
            // gathered travels with the login while the cache itself stays unmodified.
            JSONObject jsonObject = new JSONObject(getCommonParams());
            // Unlike buildBaseParams, the server sid is appended here without an emptiness check
            // and under the lowercase key deviceid. With device info "D" and an empty sid, the
            // value is "D,".
            jsonObject.put("deviceid", DeviceInfo.getDeviceInfo(context) + ","
                    + AccountMgr.getInstance().getServerSid());
            // For login_by_other_business, the game and channel ids come from the LoginInfo. Every
            // other mode uses the ids held by AccountMgr.
            if (loginInfo.loginmode.equals("login_by_other_business")) {
                jsonObject.put("gameId", loginInfo.gameId);
                jsonObject.put("channelId", loginInfo.channelId);
                jsonObject.put("subChannelId", loginInfo.sunChannelId);
            } else {
                jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
                jsonObject.put("channelId", AccountMgr.getInstance().getChannelId());
                jsonObject.put("subChannelId", AccountMgr.getInstance().getSunChannelId());
            }
            jsonObject.put("appid", loginInfo.appid);
            jsonObject.put("auth", loginInfo.auth);
            jsonObject.put("loginmode", loginInfo.loginmode);
            jsonObject.put("nickname", loginInfo.nickname);
            jsonObject.put("outopenid", loginInfo.outopenid);
            jsonObject.put("phone", loginInfo.phone);
            jsonObject.put("portraiturl", loginInfo.portraiturl);
            jsonObject.put("token", loginInfo.token);
            jsonObject.put("uid", loginInfo.uid);
            jsonObject.put("username", loginInfo.username);
            // For the username and quick modes, the auth written above is replaced by the md5 of
            // the password, because JSONObject.put overwrites an existing key. Other modes keep
            // loginInfo.auth as given.
            if (loginInfo.loginmode.equals("username")
                    || loginInfo.loginmode.equals("quick")) {
                jsonObject.put("auth", Algorithms.md5(loginInfo.password));
            }
            jsonObject.put("isAdServing", loginInfo.isAdServing + "");
            jsonObject.put("newpwd", Algorithms.md5(loginInfo.newpwd));
            // bindPhone and bindPhoneAuth are left out entirely when null or empty, rather than
            // being sent blank.
            if (loginInfo.bindPhone != null && !loginInfo.bindPhone.isEmpty()) {
                jsonObject.put("bindPhone", loginInfo.bindPhone);
            }
            if (loginInfo.bindPhoneAuth != null && !loginInfo.bindPhoneAuth.isEmpty()) {
                jsonObject.put("bindPhoneAuth", loginInfo.bindPhoneAuth);
            }
            jsonObject.put("comparisonLastDevice", loginInfo.comparisonLastDevice);
            enqueueRequest(apiService.login(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成用户名
     */
    public void generateUsername(RequestCallback<ApiResponse> callback) {
        try {
            // The body is just the base parameters: deviceId and gameId.
            JSONObject jsonParams = buildBaseParams();
            enqueueRequest(apiService.generateUsername(toRequestBody(jsonParams)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测账户风险
     */
    public void checkRisk(String uid, String token, RequestCallback<ApiResponse<CheckRiskBean>> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            enqueueRequest(apiService.checkRisk(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapts a Retrofit call to the raw RequestCallback, so the callback's declared type parameter
     * is not checked against T. Each path ends by invoking the callback with one of four values:
     * the response body, a parsed error body, a response with code 1008, or null.
     */
    private <T> void enqueueRequest(Call<T> call, RequestCallback callback) {
        call.enqueue(new EnqueueCallback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // The isNoProxy guard means that once setNoProxy has taken effect, later failures
                // take the normal path. The URL test is a plain substring match, so any request
                // URL containing "init" qualifies.
                try {
                    //init 请求在 VPN 或系统代理下失败时，切换为直连后通知重试
                    if (call.request().url().toString().contains("init") && (NetworkChecker.isVPNConnected() ||
                            NetworkChecker.isSystemProxyEnabled())
                            && !NetApi.getInstance().isNoProxy()) {
                        //标记直连状态
                        NetApi.getInstance().setNoProxy();
                        //切换为直连API
                        apiService = NetApi.getInstance().getApiService("new_login_host");
                        // Code 1008 with an empty message is delivered instead of null, and no
                        // failure broadcast is sent for this case.
                        ApiResponse response = new ApiResponse(1008, "");
                        callback.callback(response);
                        return;
                    }
                    // Diagnosis and broadcasting start before the null callback. For
                    // UnknownHostException the broadcast is deferred until the ping reports back,
                    // so it can arrive after the callback.
                    handleRequestFailure(call.request(), t);
                    callback.callback(null);
                } catch (Throwable e) {
                    // If anything in the fallback or the diagnosis throws, the caller still
                    // receives null.
                    e.printStackTrace();
                    callback.callback(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only HTTP 200 passes the body through, and that body may be null. Any other
                // status, including other 2xx codes, is treated as an error and its error body is
                // parsed.
                if (response.code() == 200) {
                    callback.callback(response.body());
                } else {
                    try {
                        // The error body is parsed as a raw ApiResponse, so its data field stays
                        // in Gson's generic form. An empty, non-JSON or missing error body ends in
                        // the catch and yields null.
                        String errorMsg = response.errorBody().string();
                        ApiResponse apiResponse = new Gson().fromJson(errorMsg, new TypeToken<ApiResponse>() {
                        }.getType());
                        callback.callback(apiResponse);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        callback.callback(null);
                    }
                }
            }
        });
    }

    /**
     * 统一异常处理 加强网络异常检测
     *
     * @param request   请求
     * @param throwable 异常
     */
    private void handleRequestFailure(final Request request, final Throwable throwable) {
        // Maps the exception type to a user-facing message, then broadcasts it along with the URL.
        // The checks run in the order shown, so the first matching type decides the message.
        final String url = request.url().toString();
        String errorMessage;
        // 异常类型细化处理
        if (throwable instanceof UnknownHostException) {
            // DNS解析失败，检查域名能否Ping通
            NetworkChecker.pingHost(request.url().host(), new NetworkChecker.PingCallback() {
                @Override
                public void onResult(boolean isReachable) {
                    if (isReachable) {
                        sendFailureBroadcast(throwable, url, "无法解析服务器地址，请检查网络设置");
                    } else {
                        sendFailureBroadcast(throwable, url, "dns解析失败，未能Ping通域名");
                    }
                }
            });
            // Returns early because this case's broadcast is sent from the ping callback, not from
            // the shared call at the end.
            return;
        } else if (throwable instanceof SocketTimeoutException) {
            errorMessage = "服务器响应超时，请稍后重试";
        } else if (throwable instanceof ConnectException) {
            // For a ConnectException, causes are tried from the most basic outward: no network at
            // all, then VPN, then system proxy, then no internet reach. Only after all of these
            // does it fall back to a server message.
            if (!NetworkChecker.isAndroidConnected(AccountMgr.getInstance().getContext())) {
                errorMessage = "网络未连接，请检查WIFI或移动数据";
            } else if (NetworkChecker.isVPNConnected()) {
                errorMessage = "检测到VPN已连接，请关闭后重试";
            } else if (NetworkChecker.isSystemProxyEnabled()) {
                errorMessage = "检测到系统代理已开启，请关闭后重试";
            } else if (!NetworkChecker.isConnectedToInternet()) {
                errorMessage = "网络已连接，但无法访问互联网";
            } else {
                errorMessage = "无法连接到服务器，请检查网络或稍后重试";
            }
        } else if (throwable instanceof SSLHandshakeException) {
            errorMessage = "安全证书验证失败";
        } else if (throwable instanceof IOException && "Connection reset".equals(throwable.getMessage())) {
            errorMessage = "连接被意外中断，请检查网络稳定性";
        } else {
            // Any other failure uses the exception's own message, or a fixed text when that
            // message is null or empty. An IOException whose message is anything other than
            // exactly "Connection reset" also lands here.
            errorMessage = throwable.getMessage();
            if (errorMessage == null || errorMessage.isEmpty()) {
                errorMessage = "发生未知网络错误";
            }
        }
        sendFailureBroadcast(throwable, url, errorMessage);
    }

    /**
     * The errorStack parameter carries the readable message chosen by handleRequestFailure. It is
     * stored under error_stack, next to the exception class name and message.
     */
    private void sendFailureBroadcast(Throwable throwable, String url, String errorStack) {
        try {
            // 错误信息结构化封装
            String errorType = throwable.getClass().getName() + ": " + throwable.getMessage();
            JSONObject errorJson = new JSONObject();
            errorJson.put("error_type", errorType);
            errorJson.put("url", url);
            errorJson.put("error_stack", errorStack);
            //增加网络请求header日志
            String headers = AccountMgr.getInstance().getRequestHeaders(url);
            // The header string from AccountMgr is split on hyphens and its first two parts are
            // used. For example, "r1-d9" gives request_id r1 and device_id d9, and any further
            // parts are ignored. A string without a hyphen makes headerArr[1] throw; the inner
            // catch keeps the request_id already written and the broadcast still goes out without
            // device_id.
            try {
                if (headers != null && !headers.isEmpty()) {
                    String[] headerArr = headers.split("-");
                    errorJson.put("request_id", headerArr[0]);
                    errorJson.put("device_id", headerArr[1]);
                } else {
                    errorJson.put("request_id", "");
                    errorJson.put("device_id", "");
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // mnq_index is read through the field context, like the package name below.
            errorJson.put("mnq_index", DeviceInfo.getProductIndex(context));
            Intent intent = new Intent();
            intent.putExtra("error_desc", errorJson.toString());
            // setPackage limits delivery to receivers in this app's own package. A null context
            // fails here, and the outer catch drops the broadcast.
            intent.setPackage(context.getPackageName());
            intent.setAction("ld.request.server.fail");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * org.json escapes forward slashes, and Gson escapes HTML characters by default. Re-parsing
     * the text into a Gson JsonObject and writing it with HTML escaping off sends such characters
     * unescaped, so a value a/b goes out as a/b rather than a\/b.
     */
    private RequestBody toRequestBody(JSONObject jsonObject) {
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping() // 禁用 HTML 转义
                .create();
        // 序列化数据（保留原始特殊字符）
        String jsonStr = gson.toJson(gson.fromJson(jsonObject.toString(), JsonObject.class));
        // The content type is fixed to JSON in UTF-8, and that charset is also used to encode the
        // string.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonStr);
    }

    /**
     * Builds the device parameter object on the first call and returns it as a string. Returning a
     * string forces callers to parse a fresh copy, so fields added by login or getServerSid2 never
     * reach the cache.
     */
    private String getCommonParams() {
        if (commonParams == null) {
            commonParams = new JSONObject();
            fillDeviceInfo();
        }
        return commonParams.toString();
    }

    /**
     * Collects device and SIM details into commonParams in one pass. A null value, such as a
     * missing SIM map entry, drops its key, because JSONObject.put with null removes the mapping.
     * A JSONException stops the filling midway and leaves the keys written so far.
     */
    private void fillDeviceInfo() {
        try {
            Map<String, String> map = DeviceInfo.getSimInfo(context);
            commonParams.put("imei", map.get("imei"));
            commonParams.put("androidId", DeviceInfo.getAndroidId(context));
            commonParams.put("systemVersionName", DeviceInfo.getOsVersion());
            commonParams.put("systemVersionCode", DeviceInfo.getSdkVersion());
            commonParams.put("oaid", DeviceInfo.getOaid(context));
            commonParams.put("androidMac", DeviceInfo.getMacAddress(context));
            commonParams.put("screenSize", DeviceInfo.getScreenResolution(context));
            commonParams.put("brand", DeviceInfo.getManufacturer());
            commonParams.put("model", DeviceInfo.getModel());
            // userAgent is taken from the http.agent system property.
            commonParams.put("userAgent", System.getProperty("http.agent"));
            commonParams.put("system", "Android");
            commonParams.put("timeZoneId", TimeZone.getDefault().getID());
            commonParams.put("simCountryIso", map.get("simCountry"));
            commonParams.put("simOperator", map.get("operator"));
            commonParams.put("mnqMac", DeviceInfo.getMachineId(context));
            commonParams.put("openId", DeviceInfo.getOpenId(context));
            commonParams.put("mnqVersion", DeviceInfo.getMnqVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化sdk
     */
    public void initSdk2(RequestCallback<ApiResponse<InitResult>> callback) {
        // The init body adds the channel ids, the ad flag as "1" or "0", openId, mnqVersion, a
        // fixed versionCode and the local time, and goes to the "login_host_1" service. Whether
        // that request URL contains "init" decides whether enqueueRequest may apply the proxy
        // fallback.
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("channelId", AccountMgr.getInstance().getChannelId());
            jsonObject.put("subChannelId", AccountMgr.getInstance().getSunChannelId());
            jsonObject.put("isAdServing", AccountMgr.getInstance().isAdServing() ? "1" : "0");
            jsonObject.put("openId", DeviceInfo.getOpenId(context));
            jsonObject.put("mnqVersion", DeviceInfo.getMnqVersion());
            jsonObject.put("versionCode", "2525");
            jsonObject.put("timestamp", System.currentTimeMillis() + "");
            enqueueRequest(NetApi.getInstance().getApiService("login_host_1").initSdk(
                    toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取服务器当前时间戳
     *
     * @param uid      用户ID
     * @param callback 回调
     */
    public void getServerTime(String uid, RequestCallback<ApiResponse<String>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueueRequest(apiService.getServerTime(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取plug配置
     *
     * @param callback 回调
     */
    public void getPlugConfig(RequestCallback<PlugBean> callback) {
        try {
            // These two requests take an absolute URL instead of a JSON body. Unlike most methods
            // here, a synchronous failure still calls back with null.
            enqueueRequest(apiService.getPlugConfig("https://storage.vendor.example/sdk/plug_config"), callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(null);
        }
    }

    /**
     * 获取通知消息
     *
     * @param callback 回调
     */
    public void getNotice(RequestCallback<NoticeBean> callback) {
        try {
            enqueueRequest(apiService.getNotice("https://res.vendor.example/sdk/notice"), callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(null);
        }
    }

    public void requestFaceAuth(String uid, String token, String metaInfo,
                                RequestCallback<ApiResponse<RequestFaceAuthBean>> callback) {
        try {
            // metaInfo is forwarded as an opaque string alongside the base parameters, uid and
            // token.
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("metaInfo", metaInfo);
            enqueueRequest(apiService.requestFaceAuth(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getFaceAuthResult(String uid, String token, String certifyId, RequestCallback<ApiResponse<GetFaceAuthResultBean>> callback) {
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("certifyId", certifyId);
            enqueueRequest(apiService.getFaceAuthResult(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新人机验证码
     *
     * @param captchaId
     * @param callback
     */
    public void refreshCaptcha(String captchaId,
                               RequestCallback<ManMachineVerifyBean> callback) {
        try {
            // Only captchaId is sent: no deviceId, gameId or token. Only JSONException is caught,
            // so other failures reach the caller.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("captchaId", captchaId);
            enqueueRequest(apiService.refreshCaptcha(toRequestBody(jsonObject)), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定qq、微信
     *
     * @param bindType      qq/wx
     * @param uid
     * @param token
     * @param auth          code
     * @param appId         appId传微信就是微信的appID
     * @param outOpenId     qq平台必传：传openId
     * @param nickName      qq专用：qq登陆昵称
     * @param portraitUrl   qq专用：qq登陆头像
     * @param callback
     */
    private void bindWxQq(String bindType, String uid, String token, String auth, String appId,
                          String outOpenId, String nickName, String portraitUrl,
                          RequestCallback<ApiResponse> callback) {
        // All eight fields are always written, so the blanks passed by bindQq or bindWechat appear
        // as empty strings in the body.
        try {
            JSONObject jsonObject = buildBaseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("bindType", bindType);
            jsonObject.put("auth", auth);
            jsonObject.put("appId", appId);
            jsonObject.put("outOpenId", outOpenId);
            jsonObject.put("nickName", nickName);
            jsonObject.put("portraitUrl", portraitUrl);
            enqueueRequest(apiService.bindWxQq(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用请求参数构建，包含 deviceId 和 gameId
     *
     * @return JSONObject 基础请求参数（包含设备信息和游戏ID）
     */
    private JSONObject buildBaseParams() {
        // Shared starting point for most bodies. With device info "D" and server sid "S", deviceId
        // is "D,S"; when the sid is null or empty, it is just "D". gameId is read from AccountMgr
        // on every call, so a changed game id is picked up at once.
        JSONObject jsonObject = new JSONObject();
        try {
            String deviceId = DeviceInfo.getDeviceInfo(context);
            String serverSid = AccountMgr.getInstance().getServerSid();
            if (serverSid == null || serverSid.equals("")) {
                jsonObject.put("deviceId", deviceId);
            } else {
                jsonObject.put("deviceId", deviceId + "," + serverSid);
            }
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 构建签名参数，参数不全时原样返回 bodyStr
     *
     * @param bodyStr 请求参数
     * @return object
     */
    public synchronized String buildSignedRequest(String bodyStr) {
        // Builds an envelope of SDK and app identifiers plus a signature over bodyStr. The body
        // itself is not placed in the envelope, and the appKey is used only for signing.
        try {
            JSONObject object = new JSONObject();
            String timestamp = Utils.getCurrentTime();
            // A UUID string has 36 characters, four of them hyphens, so the request id is 32
            // hexadecimal characters.
            String requestId = UUID.randomUUID().toString().replaceAll("-", "");
            String serverSid = AccountMgr.getInstance().getServerSid();
            String appKey = AccountMgr.getInstance().getAppKey();
            String deviceId = DeviceInfo.getDeviceInfo(context);
            // Same rule as buildBaseParams: the sid is appended with a comma only when it is
            // non-empty, so the signed device id matches the one sent in base bodies.
            if (serverSid != null && !serverSid.equals("")) {
                deviceId = deviceId + "," + serverSid;
            }
            object.put("sdk_version", "2.5.25");
            object.put("protocol_version", "1");
            object.put("sdk_platform", "Android");
            object.put("mnq_version", DeviceInfo.getMnqVersion());
            object.put("app_id", AccountMgr.getInstance().getGameId());
            object.put("channel_id", AccountMgr.getInstance().getChannelId());
            object.put("sub_channel_id", AccountMgr.getInstance().getSunChannelId());

            // When the body, device id or appKey is missing, the identifiers built above are
            // discarded and the caller gets back exactly the bodyStr it passed in, unsigned.
            if (bodyStr == null || deviceId == null || appKey == null) {
                return bodyStr;
            }
            // The signature covers body, timestamp, request id, device id and appKey together. The
            // timestamp, requestId and deviceId written into the envelope below are the same
            // values that were signed.
            String encryptParams = encryptParams(bodyStr, timestamp, requestId, deviceId, appKey);
            object.put("request_id", requestId);
            object.put("timestamp", timestamp);
            object.put("device_id", deviceId);
            object.put("sign", encryptParams);

            // 序列化数据（保留原始特殊字符）
            Gson gson = new GsonBuilder()
                    .disableHtmlEscaping() // 禁用 HTML 转义
                    .create();
            // Rewritten through Gson with HTML escaping off, as in toRequestBody, so the output
            // differs from object.toString only in escaping.
            return gson.toJson(gson.fromJson(object.toString(), JsonObject.class));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Any exception while building or signing also falls back to returning bodyStr unchanged.
        return bodyStr;
    }

    /**
     * 按指定的应用和设备信息构建签名参数
     *
     * @param appId        appId
     * @param channelId    channelId
     * @param subChannelId subChannelId
     * @param appKey       appKey
     * @param deviceId     deviceId
     * @param bodyStr      请求参数
     * @return object
     */
    public synchronized String buildSignedRequest(String appId, String channelId, String subChannelId,
                                                  String appKey, String deviceId, String bodyStr) {

        // Builds the same envelope as the other overload, but every identifier comes from the
        // arguments. deviceId is used exactly as given, with no server sid appended.
        try {
            JSONObject object = new JSONObject();
            String timestamp = Utils.getCurrentTime();
            String requestId = UUID.randomUUID().toString().replaceAll("-", "");
            object.put("sdk_version", "2.5.25");
            object.put("protocol_version", "1");
            object.put("sdk_platform", "Android");
            object.put("mnq_version", DeviceInfo.getMnqVersion());
            object.put("app_id", appId);
            object.put("channel_id", channelId);
            object.put("sub_channel_id", subChannelId);

            if (bodyStr == null || deviceId == null || appKey == null) {
                return bodyStr;
            }
            String encryptParams = encryptParams(bodyStr, timestamp, requestId, deviceId, appKey);
            object.put("request_id", requestId);
            object.put("timestamp", timestamp);
            object.put("device_id", deviceId);
            object.put("sign", encryptParams);

            Gson gson = new GsonBuilder()
                    .disableHtmlEscaping() // 禁用 HTML 转义
                    .create();
            return gson.toJson(gson.fromJson(object.toString(), JsonObject.class));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return bodyStr;
    }

    /**
     * 生成请求签名
     *
     * @param bodyStr   请求参数
     * @param timestamp 当前时间戳
     * @param requestId 请求id
     * @param deviceId  设备id
     * @param appKey    sdk控制台appKey
     * @return 签名
     */
    public synchronized String encryptParams(String bodyStr, String timestamp,
                                             String requestId, String deviceId, String appKey) {
        // Delegates to the native encrypt5 routine. This method and both buildSignedRequest
        // overloads are synchronized on the instance, so signing calls on one AccountApi never
        // overlap.
        return LDNative.encrypt5(bodyStr, timestamp, requestId, deviceId, appKey);
    }
}
