/*
 * Declares two kinds of calls: getters that answer at once from state the implementation holds
 * (keys, session, flags, ids), and requests that answer later through the listener or callback
 * passed last. Most requests take no user or token argument, so the account they concern comes
 * from that held state; isInit and isLogin report whether it is set. Replies typed ApiResponse
 * carry the server's code, which the receiver tests with isSuccess. Uploads take an OSS progress
 * callback beside the listener that gets the outcome.
 */
package com.ld.sdk.account;

import android.content.Context;
import android.database.Cursor;

import app.listener.AppEventListener;
import app.listener.PageEventListener;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.internal.LinkedTreeMap;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.BubbleBean;
import com.ld.sdk.account.api.result.CheckRiskBean;
import com.ld.sdk.account.api.result.CheckThirdAccountBean;
import com.ld.sdk.account.api.result.GetFaceAuthResultBean;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.api.result.MsgDataBean;
import com.ld.sdk.account.api.result.NoticeBean;
import com.ld.sdk.account.api.result.PackageResultInfo;
import com.ld.sdk.account.api.result.PlugBean;
import com.ld.sdk.account.api.result.RequestFaceAuthBean;
import com.ld.sdk.account.api.result.TrustDeviceBean;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.GameInfo;
import com.ld.sdk.account.entry.info.InitInfo;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.entry.info.QQWXLoginInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.*;

import java.util.List;

import org.json.JSONArray;

/** What AccountApiImpl asks of the account SDK; DefaultAccountApi answers it through AccountMgr. */
public interface IAccountApi {
    /**
     * Takes the request URL and returns text; getSignBody does the same for a JSON body, so a
     * signed request needs both inputs.
     */
    String getSignHeader(String url);

    String getSignBody(String jsonBody);

    String getAppKey();

    String getSign();

    boolean isInit();

    boolean isLogin();

    String getUserToken();

    String getUserId();

    /**
     * Both overloads return a Session, whose sessionId, userName, loginWay and loginInfo fields
     * AlarmReceiver and AccountFileSystem read; the other one is given a Context.
     */
    Session getCurSession();

    Session getCurSession(Context c);

    void logoutPage(int pageid);

    /**
     * The InitInfo is the same type ApiConfig.setApiConfig keeps; the outcome goes to the
     * RequestListener.
     */
    void init(Context context, InitInfo info, RequestListener requestListener);

    void unInitSdk();

    /**
     * LoginListener's callback takes a code, a text and a session; VerifyDesc.checkLogin calls it
     * with 1004 and a null session, and AlarmReceiver passes a lambda that ignores it.
     */
    void login(LoginInfo info, LoginListener loginListener);

    void qqWxLogin(QQWXLoginInfo info, LoginListener loginListener);

    void accountReg(AccountInfo info, RequestListener requestListener);

    void getVipInfo(VipInfoListener vipInfoListener);

    /**
     * Answers synchronously with a String and takes the game id as text, while getGameInfo takes
     * it as an int, so callers convert.
     */
    String querGiftCode(String gameID);

    String getNewDeviceId();

    void receiveGift(String gameName, String giftId, String account, ReceiveGiftCallback callback);

    void getGiftData(GameInfoListener callback);

    void getPlayTime(PlayTimeListener playTimeListener);

    void getStrategyList(StrategyListener strategyListener);

    void getActiveDetails(LdBitDetailsListener LdBitDetailsListener);

    void getLdBitNum(LdBitListener ldBitListener);

    void getMyPackage(PackageCallback callback);

    void getPackageData(PackageCallback callback);

    void getMyCoupon(CouponCallback packageInfoListener);

    /**
     * Given only a user token, it reports through the same LoginListener as login.
     */
    void setLoginResult(String userToken, LoginListener listener);

    void getGameInfo(int gameID, GameInfoListener gameInfoListener);

    void entry_game(GameInfo info, RequestListener requestListener);

    /**
     * The QR steps run in this order: get a code, then scan, verify or refuse, each of the last
     * three taking the user token.
     */
    void getLoginQRCode(RequestListener requestListener);

    void loginQRcodeScan(String userToken, RequestListener requestListener);

    void loginQRcodeVerify(String userToken, RequestListener requestListener);

    void loginQRcodeRefuse(String userToken, RequestListener requestListener);

    void modifyPwdByOldPwd(AccountInfo info, RequestListener requestListener);

    void findPassword(AccountInfo info, RequestListener requestListener);

    void bindPhone(AccountInfo info, RequestListener requestListener);

    void modifyPhone(AccountInfo info, RequestListener requestListener);

    void unBindPhone(AccountInfo info, RequestListener requestListener);

    void verifyIdCard(AccountInfo info, RequestListener requestListener);

    void generateUsername(RequestListener requestListener);

    void updateNickName(AccountInfo info, RequestListener requestListener);

    void uploadFile(String path, RequestListener requestListener);

    void webUnBindQQWX(String code);

    void modifyChannelId(String oldUserid, String newUserid);

    void notice(RequestCallback<NoticeBean> callback);

    void getLDQVersionInfo(RequestCallback<LDQInfoResult> callback);

    void getBirthday(BirthdayCardListener birthdayCardListener);

    void tovoidUser(RequestListener requestListener);

    String getGameId();

    void getNewMyPackage(PackageCallback callback);

    /**
     * The caller owns the returned Cursor and closes it, as for any Android Cursor.
     */
    Cursor getAccountCursor(Context context);

    /**
     * Two ways to record a received gift: loose fields with an int id, or a ReceivedlistBean as
     * the gift list reply holds them; isReceivePackage looks up by the int id.
     */
    void addReceivePackage(int giftId, String giftCode, String giftName, String account);

    void addReceivePackage(PackageResultInfo.DataBean.ReceivedlistBean newDataReceive);

    boolean isReceivePackage(int giftId);

    void getPlugConfig(RequestCallback<PlugBean> callback);

    boolean isPayVerifyCard();

    boolean isBindPhone();

    void getMsgList(MsgListener MsgListener);

    void getNotifyMsg(MsgListener MsgListener);

    void checkThirdAccount(String account, String password, String type, RequestCallback<CheckThirdAccountBean> requestCallback);

    /**
     * The result comes wrapped in ApiResponse, so the callback tests isSuccess (code 200) before
     * reading data; checkRisk and requestFaceAuth answer the same way.
     */
    void getFaceAuthResult(String bizToken, RequestCallback<ApiResponse<GetFaceAuthResultBean>> callback);

    void checkRisk(RequestCallback<ApiResponse<CheckRiskBean>> callback);

    int getRealAuth();

    /**
     * Devices arrive as a Gson LinkedTreeMap keyed by string; delTrustDevice takes one device id
     * string.
     */
    void getTrustDevice(RequestCallback<LinkedTreeMap<String, TrustDeviceBean>> callback);

    void delTrustDevice(String deviceId, RequestListener callback);

    /**
     * bindQQ takes a type string that bindWX lacks; unBindQQWX chooses the account by its type
     * string.
     */
    void bindQQ(String openid, String accessToken, String type, RequestListener requestListener);

    void bindWX(String openid, String accessToken, RequestListener requestListener);

    void unBindQQWX(String type, RequestListener requestListener);

    void onBespeak(String bespeakGame, RequestListener requestListener);

    void onFunnel(String bizCode, String condDesc, RequestListener requestListener);

    void requestFaceAuth(String realName, RequestCallback<ApiResponse<RequestFaceAuthBean>> callback);

    boolean isBespeak(int gameId);

    /**
     * Single-file uploads report through UploadImageListener, the type UploadListener calls with
     * 1000 and a URL; the list overloads report through UploadImageListListener.
     */
    void onFeedbackImageUpload(String objectKey, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback);

    void onAvatarImageUpload(String fileName, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback);

    /**
     * smsVerify and cancelAccountVerify both pair a task number with the code the user typed.
     */
    void smsVerify(String taskNo, String verificationCode, VerifyCodeType type, RequestListener requestListener);

    void cancelAccountVerify(String taskNo, String verificationCode, RequestListener requestListener);

    void getNotifyCoupon(CouponCallback packageInfoListener);

    boolean isShowCoupon();

    void loginByOtherBusiness(LoginListener listener);

    void quickVipInfo(UserVipInfoCallback callback);

    int getLdStoreGameId();

    void onFeedbackVideoUpload(String fileName, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback);

    void onArticleImageUpload(String dir, String objectKey, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback);

    void onArticleImageUpload(List<String> fileNameList, String dir, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener callback);

    String getSunChannelId();

    /**
     * Takes both a page-level and an app-level event listener.
     */
    void startKeepAlive(PageEventListener pageListener, AppEventListener listener);

    String getChannelId();

    void getMsgData(int item, RequestCallback<List<MsgDataBean>> itemCallback);

    void reportMsgBrowse(JSONArray array, int type);

    void onFeedbackImageUpload(List<String> fileNameList, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener callback);

    /**
     * Same arguments in both overloads; only the result type differs, a RequestListener or a
     * VerifyCodeCallback.
     */
    void waitCode(String mobile, VerifyCodeType fastlogin, RequestListener requestListener);

    void waitCode(String mobile, VerifyCodeType fastlogin, VerifyCodeCallback verifyCodeCallback);

    void getBubble(RequestCallback<BubbleBean> bubbleCallback);

    InitResult getInitResult();

    void getBespeakData(UploadImageListListener callback);

}
