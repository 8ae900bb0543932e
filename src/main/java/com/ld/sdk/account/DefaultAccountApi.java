/*
 * Implements IAccountApi by forwarding each call to the AccountMgr singleton, which is fetched
 * again on every call. The class keeps no fields, so every session, flag and pending request lives
 * in AccountMgr. Most methods pass their arguments unchanged to an AccountMgr method of the same
 * name. Listeners and callbacks are handed on untouched, so when and on which thread they fire is
 * AccountMgr's decision. The methods that rename a call, fix an argument or reach another object
 * are noted where they appear.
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

import com.ld.sdk.account.api.AccountMgr;
import com.ld.sdk.account.db.UserDataBase;

import org.json.JSONArray;

/** The account SDK behind AccountApiImpl: every call goes to AccountMgr, under the name AccountMgr gives it. */
public class DefaultAccountApi implements IAccountApi {
    /**
     * Returns AccountMgr's result for the URL unchanged. Nothing is cached here, so every call
     * repeats AccountMgr's work.
     */
    @Override
    public String getSignHeader(String url) {
        return AccountMgr.getInstance().getSignHeader(url);
    }

    /**
     * Same pass-through as getSignHeader, but for a JSON request body string.
     */
    @Override
    public String getSignBody(String jsonBody) {
        return AccountMgr.getInstance().getSignBody(jsonBody);
    }

    @Override
    public String getAppKey() {
        return AccountMgr.getInstance().getAppKey();
    }

    @Override
    public String getSign() {
        return AccountMgr.getInstance().getSign();
    }

    /**
     * Reads AccountMgr's answer at call time. A result checked earlier can be stale after init,
     * unInitSdk or a logout made elsewhere.
     */
    @Override
    public boolean isInit() {
        return AccountMgr.getInstance().isInit();
    }

    /**
     * Asked fresh on each call, like isInit. Keep the result only as long as no login or logout
     * can run in between.
     */
    @Override
    public boolean isLogin() {
        return AccountMgr.getInstance().isLogin();
    }

    @Override
    public String getUserToken() {
        return AccountMgr.getInstance().getUserToken();
    }

    @Override
    public String getUserId() {
        return AccountMgr.getInstance().getUserId();
    }

    /**
     * The no-argument and Context overloads each reach the AccountMgr overload of the same shape,
     * so the choice made here carries straight through.
     */
    @Override
    public Session getCurSession() {
        return AccountMgr.getInstance().getCurSession();
    }

    @Override
    public Session getCurSession(Context c) {
        return AccountMgr.getInstance().getCurSession(c);
    }

    @Override
    public void logoutPage(int pageid) {
        AccountMgr.getInstance().logoutPage(pageid);
    }

    /**
     * Passes the Context, InitInfo and listener straight on. The outcome arrives only through
     * requestListener, since the method returns nothing.
     */
    @Override
    public void init(Context context, InitInfo info, RequestListener requestListener) {
        AccountMgr.getInstance().init(context, info, requestListener);
    }

    @Override
    public void unInitSdk() {
        AccountMgr.getInstance().unInitSdk();
    }

    /**
     * The result is delivered only to the given LoginListener. LoginCallbackAdapter is one such
     * listener: it saves the session when the code is 1000.
     */
    @Override
    public void login(LoginInfo info, LoginListener loginListener) {
        AccountMgr.getInstance().login(info, loginListener);
    }

    /**
     * Same delivery as login, for a QQWXLoginInfo request.
     */
    @Override
    public void qqWxLogin(QQWXLoginInfo info, LoginListener loginListener) {
        AccountMgr.getInstance().qqWxLogin(info, loginListener);
    }

    /**
     * Renamed: accountReg reaches AccountMgr.registerAccount with the same two arguments.
     */
    @Override
    public void accountReg(AccountInfo info, RequestListener requestListener) {
        AccountMgr.getInstance().registerAccount(info, requestListener);
    }

    @Override
    public void getVipInfo(VipInfoListener vipInfoListener) {
        AccountMgr.getInstance().getVipInfo(vipInfoListener);
    }

    /**
     * Synchronous: returns AccountMgr's string for the game id directly instead of through a
     * callback.
     */
    @Override
    public String querGiftCode(String gameID) {
        return AccountMgr.getInstance().querGiftCode(gameID);
    }

    @Override
    public String getNewDeviceId() {
        return AccountMgr.getInstance().getNewDeviceId();
    }

    /**
     * Renamed: receiveGift reaches AccountMgr.receivePackageCode, with gameName, giftId and
     * account in the same order.
     */
    @Override
    public void receiveGift(String gameName, String giftId, String account, ReceiveGiftCallback callback) {
        AccountMgr.getInstance().receivePackageCode(gameName, giftId, account, callback);
    }

    /**
     * Fixes the game id at 0. Because getGameInfo reaches the same AccountMgr method,
     * getGiftData(cb) behaves exactly like getGameInfo(0, cb).
     */
    @Override
    public void getGiftData(GameInfoListener callback) {
        AccountMgr.getInstance().getGiftData(0, callback);
    }

    @Override
    public void getPlayTime(PlayTimeListener playTimeListener) {
        AccountMgr.getInstance().getPlayTime(playTimeListener);
    }

    @Override
    public void getStrategyList(StrategyListener strategyListener) {
        AccountMgr.getInstance().getStrategyList(strategyListener);
    }

    @Override
    public void getActiveDetails(LdBitDetailsListener LdBitDetailsListener) {
        AccountMgr.getInstance().getActiveDetails(LdBitDetailsListener);
    }

    @Override
    public void getLdBitNum(LdBitListener ldBitListener) {
        AccountMgr.getInstance().getLdBitNum(ldBitListener);
    }

    @Override
    public void getMyPackage(PackageCallback callback) {
        AccountMgr.getInstance().getMyPackage(callback);
    }

    @Override
    public void getPackageData(PackageCallback callback) {
        AccountMgr.getInstance().getPackageData(callback);
    }

    @Override
    public void getMyCoupon(CouponCallback packageInfoListener) {
        AccountMgr.getInstance().getMyCoupon(packageInfoListener);
    }

    /**
     * Hands an existing user token and the listener that will hear the resulting login to
     * AccountMgr.
     */
    @Override
    public void setLoginResult(String userToken, LoginListener listener) {
        AccountMgr.getInstance().setLoginResult(userToken, listener);
    }

    /**
     * Renamed: reaches AccountMgr.getGiftData with the caller's id. For example, getGameInfo(12,
     * l) calls getGiftData(12, l).
     */
    @Override
    public void getGameInfo(int gameID, GameInfoListener gameInfoListener) {
        AccountMgr.getInstance().getGiftData(gameID, gameInfoListener);
    }

    @Override
    public void entry_game(GameInfo info, RequestListener requestListener) {
        AccountMgr.getInstance().entry_game(info, requestListener);
    }

    /**
     * Takes no token. The scan, verify and refuse calls that follow each carry a userToken to the
     * AccountMgr method of the same name.
     */
    @Override
    public void getLoginQRCode(RequestListener requestListener) {
        AccountMgr.getInstance().getLoginQRCode(requestListener);
    }

    @Override
    public void loginQRcodeScan(String userToken, RequestListener requestListener) {
        AccountMgr.getInstance().loginQRcodeScan(userToken, requestListener);
    }

    @Override
    public void loginQRcodeVerify(String userToken, RequestListener requestListener) {
        AccountMgr.getInstance().loginQRcodeVerify(userToken, requestListener);
    }

    @Override
    public void loginQRcodeRefuse(String userToken, RequestListener requestListener) {
        AccountMgr.getInstance().loginQRcodeRefuse(userToken, requestListener);
    }

    /**
     * Each account-change call from here through updateNickName sends its AccountInfo and listener
     * unchanged to the same-named AccountMgr method.
     */
    @Override
    public void modifyPwdByOldPwd(AccountInfo info, RequestListener requestListener) {
        AccountMgr.getInstance().modifyPwdByOldPwd(info, requestListener);
    }

    @Override
    public void findPassword(AccountInfo info, RequestListener requestListener) {
        AccountMgr.getInstance().findPassword(info, requestListener);
    }

    @Override
    public void bindPhone(AccountInfo info, RequestListener requestListener) {
        AccountMgr.getInstance().bindPhone(info, requestListener);
    }

    @Override
    public void modifyPhone(AccountInfo info, RequestListener requestListener) {
        AccountMgr.getInstance().modifyPhone(info, requestListener);
    }

    @Override
    public void unBindPhone(AccountInfo info, RequestListener requestListener) {
        AccountMgr.getInstance().unBindPhone(info, requestListener);
    }

    @Override
    public void verifyIdCard(AccountInfo info, RequestListener requestListener) {
        AccountMgr.getInstance().verifyIdCard(info, requestListener);
    }

    @Override
    public void generateUsername(RequestListener requestListener) {
        AccountMgr.getInstance().generateUsername(requestListener);
    }

    @Override
    public void updateNickName(AccountInfo info, RequestListener requestListener) {
        AccountMgr.getInstance().updateNickName(info, requestListener);
    }

    @Override
    public void uploadFile(String path, RequestListener requestListener) {
        AccountMgr.getInstance().uploadFile(path, requestListener);
    }

    /**
     * Renamed: reaches AccountMgr.wenUnBindQQWX with only the code. No listener is passed, so no
     * result comes back to the caller.
     */
    @Override
    public void webUnBindQQWX(String code) {
        AccountMgr.getInstance().wenUnBindQQWX(code);
    }

    @Override
    public void modifyChannelId(String oldUserid, String newUserid) {
        AccountMgr.getInstance().modifyChannelId(oldUserid, newUserid);
    }

    /**
     * Renamed: notice reaches AccountMgr.getNotice.
     */
    @Override
    public void notice(RequestCallback<NoticeBean> callback) {
        AccountMgr.getInstance().getNotice(callback);
    }

    @Override
    public void getLDQVersionInfo(RequestCallback<LDQInfoResult> callback) {
        AccountMgr.getInstance().getLDQVersionInfo(callback);
    }

    @Override
    public void getBirthday(BirthdayCardListener birthdayCardListener) {
        AccountMgr.getInstance().getBirthday(birthdayCardListener);
    }

    @Override
    public void tovoidUser(RequestListener requestListener) {
        AccountMgr.getInstance().tovoidUser(requestListener);
    }

    @Override
    public String getGameId() {
        return AccountMgr.getInstance().getGameId();
    }

    @Override
    public void getNewMyPackage(PackageCallback callback) {
        AccountMgr.getInstance().getNewMyPackage(callback);
    }

    /**
     * The only method not routed through AccountMgr: it returns
     * UserDataBase.getInstance(context).getSessions(). As with any Android Cursor, the caller owns
     * the result and must close it.
     */
    @Override
    public Cursor getAccountCursor(Context context) {
        return UserDataBase.getInstance(context).getSessions();
    }

    /**
     * Of the two overloads, this one builds from separate fields and the next takes a
     * ReceivedlistBean. Each reaches the AccountMgr overload of the same shape.
     */
    @Override
    public void addReceivePackage(int giftId, String giftCode, String giftName, String account) {
        AccountMgr.getInstance().addReceivePackage(giftId, giftCode, giftName, account);
    }

    @Override
    public void addReceivePackage(PackageResultInfo.DataBean.ReceivedlistBean newDataReceive) {
        AccountMgr.getInstance().addReceivePackage(newDataReceive);
    }

    /**
     * Synchronous: returns AccountMgr's boolean for the gift id directly.
     */
    @Override
    public boolean isReceivePackage(int giftId) {
        return AccountMgr.getInstance().isReceivePackage(giftId);
    }

    @Override
    public void getPlugConfig(RequestCallback<PlugBean> callback) {
        AccountMgr.getInstance().getPlugConfig(callback);
    }

    /**
     * isPayVerifyCard and isBindPhone both return AccountMgr's current boolean without caching it.
     */
    @Override
    public boolean isPayVerifyCard() {
        return AccountMgr.getInstance().isPayVerifyCard();
    }

    @Override
    public boolean isBindPhone() {
        return AccountMgr.getInstance().isBindPhone();
    }

    @Override
    public void getMsgList(MsgListener MsgListener) {
        AccountMgr.getInstance().getMsgList(MsgListener);
    }

    @Override
    public void getNotifyMsg(MsgListener MsgListener) {
        AccountMgr.getInstance().getNotifyMsg(MsgListener);
    }

    /**
     * Passes account, password and type on unchanged. The typed result comes back only through
     * requestCallback.
     */
    @Override
    public void checkThirdAccount(String account, String password, String type, RequestCallback<CheckThirdAccountBean> requestCallback) {
        AccountMgr.getInstance().checkThirdAccount(account, password, type, requestCallback);
    }

    @Override
    public void getFaceAuthResult(String bizToken, RequestCallback<ApiResponse<GetFaceAuthResultBean>> callback) {
        AccountMgr.getInstance().getFaceAuthResult(bizToken, callback);
    }

    @Override
    public void checkRisk(RequestCallback<ApiResponse<CheckRiskBean>> callback) {
        AccountMgr.getInstance().checkRisk(callback);
    }

    /**
     * Returns AccountMgr's int as given. No mapping or range check is applied here.
     */
    @Override
    public int getRealAuth() {
        return AccountMgr.getInstance().getRealAuth();
    }

    @Override
    public void getTrustDevice(RequestCallback<LinkedTreeMap<String, TrustDeviceBean>> callback) {
        AccountMgr.getInstance().getTrustDevice(callback);
    }

    @Override
    public void delTrustDevice(String deviceId, RequestListener callback) {
        AccountMgr.getInstance().delTrustDevice(deviceId, callback);
    }

    @Override
    public void bindQQ(String openid, String accessToken, String type, RequestListener requestListener) {
        AccountMgr.getInstance().bindQQ(openid, accessToken, type, requestListener);
    }

    @Override
    public void bindWX(String openid, String accessToken, RequestListener requestListener) {
        AccountMgr.getInstance().bindWX(openid, accessToken, requestListener);
    }

    @Override
    public void unBindQQWX(String type, RequestListener requestListener) {
        AccountMgr.getInstance().unBindQQWX(type, requestListener);
    }

    @Override
    public void onBespeak(String bespeakGame, RequestListener requestListener) {
        AccountMgr.getInstance().onBespeak(bespeakGame, requestListener);
    }

    @Override
    public void onFunnel(String bizCode, String condDesc, RequestListener requestListener) {
        AccountMgr.getInstance().onFunnel(bizCode, condDesc, requestListener);
    }

    @Override
    public void requestFaceAuth(String realName, RequestCallback<ApiResponse<RequestFaceAuthBean>> callback) {
        AccountMgr.getInstance().requestFaceAuth(realName, callback);
    }

    @Override
    public boolean isBespeak(int gameId) {
        return AccountMgr.getInstance().isBespeak(gameId);
    }

    @Override
    public void onFeedbackImageUpload(String objectKey, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback) {
        AccountMgr.getInstance().onFeedbackImageUpload(objectKey, progressCallback, callback);
    }

    @Override
    public void onAvatarImageUpload(String fileName, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback) {
        AccountMgr.getInstance().onAvatarImageUpload(fileName, progressCallback, callback);
    }

    /**
     * Sends the task number, the entered code and its VerifyCodeType on together.
     * cancelAccountVerify below does the same without a type.
     */
    @Override
    public void smsVerify(String taskNo, String verificationCode, VerifyCodeType type, RequestListener requestListener) {
        AccountMgr.getInstance().smsVerify(taskNo, verificationCode, type, requestListener);
    }

    @Override
    public void cancelAccountVerify(String taskNo, String verificationCode, RequestListener requestListener) {
        AccountMgr.getInstance().cancelAccountVerify(taskNo, verificationCode, requestListener);
    }

    @Override
    public void getNotifyCoupon(CouponCallback packageInfoListener) {
        AccountMgr.getInstance().getNotifyCoupon(packageInfoListener);
    }

    @Override
    public boolean isShowCoupon() {
        return AccountMgr.getInstance().isShowCoupon();
    }

    @Override
    public void loginByOtherBusiness(LoginListener listener) {
        AccountMgr.getInstance().loginByOtherBusiness(listener);
    }

    @Override
    public void quickVipInfo(UserVipInfoCallback callback) {
        AccountMgr.getInstance().quickVipInfo(callback);
    }

    @Override
    public int getLdStoreGameId() {
        return AccountMgr.getInstance().getLdStoreGameId();
    }

    @Override
    public void onFeedbackVideoUpload(String fileName, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback) {
        AccountMgr.getInstance().onFeedbackVideoUpload(fileName, progressCallback, callback);
    }

    /**
     * Of the two onArticleImageUpload overloads, this single-file one reaches the same-named
     * AccountMgr method.
     */
    @Override
    public void onArticleImageUpload(String dir, String objectKey, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback) {
        AccountMgr.getInstance().onArticleImageUpload(dir, objectKey, progressCallback, callback);
    }

    /**
     * The list overload is renamed: it reaches AccountMgr.onAvatarImageListUpload, with
     * fileNameList and dir kept in the same order.
     */
    @Override
    public void onArticleImageUpload(List<String> fileNameList, String dir, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener callback) {
        AccountMgr.getInstance().onAvatarImageListUpload(fileNameList, dir, progressCallback, callback);
    }

    @Override
    public String getSunChannelId() {
        return AccountMgr.getInstance().getSunChannelId();
    }

    @Override
    public void startKeepAlive(PageEventListener pageListener, AppEventListener listener) {
        AccountMgr.getInstance().startKeepAlive(info -> { });
    }

    @Override
    public String getChannelId() {
        return AccountMgr.getInstance().getChannelId();
    }

    @Override
    public void getMsgData(int item, RequestCallback<List<MsgDataBean>> itemCallback) {
        AccountMgr.getInstance().getMsgData(item, itemCallback);
    }

    @Override
    public void reportMsgBrowse(JSONArray array, int type) {
        AccountMgr.getInstance().reportMsgBrowse(array, type);
    }

    /**
     * The list overload of onFeedbackImageUpload reaches the list overload of the same name in
     * AccountMgr.
     */
    @Override
    public void onFeedbackImageUpload(List<String> fileNameList, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener callback) {
        AccountMgr.getInstance().onFeedbackImageUpload(fileNameList, progressCallback, callback);
    }

    /**
     * The two waitCode overloads differ only in callback type. This one gives AccountMgr a
     * RequestListener, and the next gives it a VerifyCodeCallback.
     */
    @Override
    public void waitCode(String mobile, VerifyCodeType fastlogin, RequestListener requestListener) {
        AccountMgr.getInstance().waitCode(mobile, fastlogin, requestListener);
    }

    @Override
    public void waitCode(String mobile, VerifyCodeType fastlogin, VerifyCodeCallback verifyCodeCallback) {
        AccountMgr.getInstance().waitCode(mobile, fastlogin, verifyCodeCallback);
    }

    @Override
    public void getBubble(RequestCallback<BubbleBean> bubbleCallback) {
        AccountMgr.getInstance().getBubble(bubbleCallback);
    }

    /**
     * Synchronous: returns the InitResult AccountMgr currently holds.
     */
    @Override
    public InitResult getInitResult() {
        return AccountMgr.getInstance().getInitResult();
    }

    /**
     * Renamed: getBespeakData reaches AccountMgr.getUserBespeakInfo with the same callback.
     */
    @Override
    public void getBespeakData(UploadImageListListener callback) {
        AccountMgr.getInstance().getUserBespeakInfo(callback);
    }

}
