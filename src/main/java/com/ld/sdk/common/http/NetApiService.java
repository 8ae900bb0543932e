/*
 * Declares the account server's endpoints for Retrofit. NetApi creates one proxy from this
 * interface per host key, and every proxy carries all the methods, so each method must be called
 * on the proxy of the host named in its group. POST calls take a ready RequestBody that the caller
 * serialises itself. Replies are mapped by Gson, mostly into ApiResponse with a typed data part.
 * Methods with @Url take a full address instead of a path; it replaces the base URL's host but
 * still passes NetApi's server rewrite.
 */
package com.ld.sdk.common.http;

import com.google.gson.internal.LinkedTreeMap;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.BubbleBean;
import com.ld.sdk.account.api.result.CheckRiskBean;
import com.ld.sdk.account.api.result.CheckThirdAccountBean;
import com.ld.sdk.account.api.result.CouponResultInfo;
import com.ld.sdk.account.api.result.DetailsResult;
import com.ld.sdk.account.api.result.GameInfoBean;
import com.ld.sdk.account.api.result.GetFaceAuthResultBean;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.api.result.LdBitResultInfo;
import com.ld.sdk.account.api.result.LoginResultInfo;
import com.ld.sdk.account.api.result.MsgDataBean;
import com.ld.sdk.account.api.result.NoticeBean;
import com.ld.sdk.account.api.result.PackageResultInfo;
import com.ld.sdk.account.api.result.PlugBean;
import com.ld.sdk.account.api.result.RequestFaceAuthBean;
import com.ld.sdk.account.api.result.ServerSidResult;
import com.ld.sdk.account.api.result.StrategyBean;
import com.ld.sdk.account.api.result.TrustDeviceBean;
import com.ld.sdk.account.api.result.UploadFileConfigBean;
import com.ld.sdk.account.api.result.UploadFileInfo;
import com.ld.sdk.account.api.result.UserResultInfo;
import com.ld.sdk.account.api.result.VerifyCardIdResultInfo;
import com.ld.sdk.account.bean.ManMachineVerifyBean;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.UserBirthdayInfo;
import com.ld.sdk.account.entry.info.VipInfo;

import gateway.GatewayInfo;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryName;
import retrofit2.http.Url;

/**
 * The account server's calls. NetApi binds it to one host per key; the paths are "sdk/" plus the
 * call's name (the stand-in serves the same).
 */
public interface NetApiService {
    // new_login_host
    @POST("sdk/bindPhone") Call<ApiResponse> bindPhone(@Body RequestBody body);
    /**
     * This group sits on new_login_host, one of NetApi's signed keys, so every JSON body here
     * leaves with the signature header.
     */
    @POST("sdk/modifyPhone") Call<ApiResponse> modifyPhone(@Body RequestBody body);
    @POST("sdk/forgetPwd") Call<ApiResponse> forgetPwd(@Body RequestBody body);
    @POST("sdk/modifyPwd") Call<ApiResponse> modifyPwd(@Body RequestBody body);
    @POST("sdk/modifyUser") Call<ApiResponse> modifyUser(@Body RequestBody body);
    /**
     * Replies into VerifyCardIdResultInfo, whose data holds the isadult and authstatus ints.
     */
    @POST("sdk/verifyIDCard") Call<VerifyCardIdResultInfo> verifyIDCard(@Body RequestBody body);
    @POST("sdk/tovoidUser") Call<ApiResponse> tovoidUser(@Body RequestBody body);
    @POST("sdk/loginout") Call<ApiResponse> loginout(@Body RequestBody body);
    /**
     * data is a JSON object mapped into Gson's LinkedTreeMap: one TrustDeviceBean per string key,
     * kept in the reply's key order.
     */
    @POST("sdk/getTrustDevice") Call<ApiResponse<LinkedTreeMap<String, TrustDeviceBean>>> getTrustDevice(@Body RequestBody body);
    @POST("sdk/delTrustDevice") Call<ApiResponse> delTrustDevice(@Body RequestBody body);
    @POST("sdk/checkThirdAccount") Call<CheckThirdAccountBean> checkThirdAccount(@Body RequestBody body);
    @POST("sdk/sendSms") Call<ApiResponse> sendSms(@Body RequestBody body);
    @POST("sdk/verifySms") Call<ApiResponse> verifySms(@Body RequestBody body);
    /**
     * The four loginQRcode calls share an endpoint prefix but are separate requests, and none of
     * them types its data.
     */
    @POST("sdk/loginQRcode") Call<ApiResponse> loginQRcode(@Body RequestBody body);
    @POST("sdk/loginQRcodeVerify") Call<ApiResponse> loginQRcodeVerify(@Body RequestBody body);
    @POST("sdk/loginQRcodeScan") Call<ApiResponse> loginQRcodeScan(@Body RequestBody body);
    @POST("sdk/loginQRcodeRefuse") Call<ApiResponse> loginQRcodeRefuse(@Body RequestBody body);
    @POST("sdk/unBindQqWx") Call<ApiResponse> unBindQqWx(@Body RequestBody body);
    /**
     * accountReg and login both reply with LoginResultInfo, so registration hands back the same
     * result shape as a login.
     */
    @POST("sdk/accountReg") Call<LoginResultInfo> accountReg(@Body RequestBody body);
    @POST("sdk/getServerSid") Call<ApiResponse<ServerSidResult>> getServerSid(@Body RequestBody body);
    @POST("sdk/getUploadConfigInfo") Call<ApiResponse<UploadFileConfigBean>> getUploadConfigInfo(@Body RequestBody body);
    @POST("sdk/login") Call<LoginResultInfo> login(@Body RequestBody body);
    @POST("sdk/generateUsername") Call<ApiResponse> generateUsername(@Body RequestBody body);
    @POST("sdk/checkRisk") Call<ApiResponse<CheckRiskBean>> checkRisk(@Body RequestBody body);
    @POST("sdk/getServerTime") Call<ApiResponse<String>> getServerTime(@Body RequestBody body);
    @POST("sdk/requestFaceAuth") Call<ApiResponse<RequestFaceAuthBean>> requestFaceAuth(@Body RequestBody body);
    @POST("sdk/getFaceAuthResult") Call<ApiResponse<GetFaceAuthResultBean>> getFaceAuthResult(@Body RequestBody body);
    /**
     * Unlike the rest of this group, the reply is not wrapped in ApiResponse and maps straight
     * onto ManMachineVerifyBean's message and data.
     */
    @POST("sdk/refreshCaptcha") Call<ManMachineVerifyBean> refreshCaptcha(@Body RequestBody body);
    @POST("sdk/bindWxQq") Call<ApiResponse> bindWxQq(@Body RequestBody body);
    /**
     * getPlugConfig and getNotice take an absolute address at call time. Being GETs, they have no
     * body, so the sign interceptor on this proxy passes them unsigned.
     */
    @GET Call<PlugBean> getPlugConfig(@Url String url);
    @GET Call<NoticeBean> getNotice(@Url String url);

    // login_host_1
    @POST("sdk/getUserInfo") Call<UserResultInfo> getUserInfo(@Body RequestBody body);
    /**
     * login_host_1 is also a signed key, so these bodies carry the signature header too.
     */
    @POST("sdk/uploadGameRole") Call<ApiResponse> uploadGameRole(@Body RequestBody body);
    @POST("sdk/bubble") Call<ApiResponse<BubbleBean>> bubble(@Body RequestBody body);
    @POST("sdk/getMsgData") Call<ApiResponse<List<MsgDataBean>>> getMsgData(@Body RequestBody body);
    /**
     * data is a Boolean, and stays null when the reply omits it.
     */
    @POST("sdk/reportMsgBrowse") Call<ApiResponse<Boolean>> reportMsgBrowse(@Body RequestBody body);
    /**
     * initSdk belongs to login_host_1, not to the login host keys above, so its proxy must come
     * from that key.
     */
    @POST("sdk/initSdk") Call<ApiResponse<InitResult>> initSdk(@Body RequestBody body);
    @POST("sdk/quickVipInfo") Call<ApiResponse<String>> quickVipInfo(@Body RequestBody body);

    // upload_file_host
    @POST("sdk/getUploadAkSk") Call<ApiResponse<UploadFileInfo>> getUploadAkSk(@Body RequestBody body);

    // login_host (bodies signed by SdkApiClient)
    @POST("sdk/ldbill") Call<DetailsResult> ldbill(@Body RequestBody body);
    /**
     * NetApi adds no header in this group, because login_host is not one of its signed keys.
     */
    @POST("sdk/selectGameNetGateway") Call<ApiResponse<GatewayInfo>> selectGameNetGateway(@Body RequestBody body);
    @POST("sdk/myMsg") Call<ApiResponse<List<AccountMsgInfo>>> myMsg(@Body RequestBody body);
    @POST("sdk/notifyMsg") Call<ApiResponse<List<AccountMsgInfo>>> notifyMsg(@Body RequestBody body);
    @POST("sdk/getVipInfo") Call<ApiResponse<VipInfo>> getVipInfo(@Body RequestBody body);
    @POST("sdk/myCoupon") Call<ApiResponse<CouponResultInfo>> myCoupon(@Body RequestBody body);
    @POST("sdk/notifyCoupon") Call<ApiResponse<CouponResultInfo>> notifyCoupon(@Body RequestBody body);
    @POST("sdk/myPackage") Call<PackageResultInfo> myPackage(@Body RequestBody body);
    /**
     * The element type matches what PackageCallback hands on, so the list can be passed through
     * without conversion.
     */
    @POST("sdk/receivePackage") Call<ApiResponse<List<PackageResultInfo.DataBean.ReceivedlistBean>>> receivePackage(@Body RequestBody body);
    @POST("sdk/getBirthday") Call<ApiResponse<UserBirthdayInfo>> getBirthday(@Body RequestBody body);
    @POST("sdk/ldbitInfo") Call<LdBitResultInfo> ldbitInfo(@Body RequestBody body);

    // data_report_host
    @POST("sdk/ldDataReport") Call<ApiResponse> ldDataReport(@Body RequestBody body);

    // data_host, funnel_host: signed query strings
    @GET("sdk/user_data") Call<ResponseBody> user_data(@QueryName(encoded = true) String query);
    @GET("sdk/funnel") Call<ResponseBody> funnel(@QueryName(encoded = true) String query);
    /**
     * Takes a full address per call; the reply maps onto LDQInfoResult.
     */
    @GET Call<LDQInfoResult> http_get_data(@Url String url);

    // data_report_library, new_ldapp_host
    @GET("sdk/getStrategyList") Call<ApiResponse<StrategyBean>> getStrategyList(@Query("gameId") String gameId);
    @GET("sdk/getGameInfoById") Call<ApiResponse<List<GameInfoBean>>> getGameInfoById(@Query("gameId") int gameId);
}
