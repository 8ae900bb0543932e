/*
 * Acts as a facade over account, login, gift, coupon, message and upload operations, with almost
 * every method forwarding its arguments unchanged to a static IAccountApi. That delegate is a
 * DefaultAccountApi created in the constructor, and getInstance lazily creates the shared
 * instance, so an instance must exist before any forwarding call has a delegate. Several login
 * helpers build a LoginInfo with a particular loginmode string and route it through login.
 * getDeviceId reads DeviceInfo instead of the delegate, and getInitResult replaces a null delegate
 * result with an empty InitResult.
 */
package com.ld.sdk.account;

import android.content.Context;
import android.database.Cursor;

import app.listener.AppEventListener;
import app.listener.PageEventListener;

import com.google.gson.internal.LinkedTreeMap;
import com.ld.sdk.account.api.DeviceInfo;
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
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ld.sdk.account.listener.BirthdayCardListener;
import com.ld.sdk.account.listener.CouponCallback;
import com.ld.sdk.account.listener.GameInfoListener;
import com.ld.sdk.account.listener.LdBitDetailsListener;
import com.ld.sdk.account.listener.LdBitListener;
import com.ld.sdk.account.listener.LoginListener;
import com.ld.sdk.account.listener.MsgListener;
import com.ld.sdk.account.listener.PackageCallback;
import com.ld.sdk.account.listener.PlayTimeListener;
import com.ld.sdk.account.listener.ReceiveGiftCallback;
import com.ld.sdk.account.listener.RequestCallback;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.account.listener.StrategyListener;
import com.ld.sdk.account.listener.UploadImageListListener;
import com.ld.sdk.account.listener.UploadImageListener;
import com.ld.sdk.account.listener.UserVipInfoCallback;
import com.ld.sdk.account.listener.VerifyCodeCallback;
import com.ld.sdk.account.listener.VipInfoListener;

import java.util.List;

import org.json.JSONArray;

public class AccountApiImpl {


    /**
     * Static, so it is shared by every AccountApiImpl; each constructor call replaces it with a
     * new DefaultAccountApi, and all forwarding methods read whichever one was installed last.
     */
    private static IAccountApi iAccountApi;
    /**
     * Lazily filled by getInstance.
     */
    private static AccountApiImpl instance;


    public AccountApiImpl() {

        iAccountApi = new DefaultAccountApi();
    }

    /**
     * Because the method is synchronized, two threads calling it at once create the instance at
     * most once through this path.
     */
    public static synchronized AccountApiImpl getInstance() {
        if (instance == null) {
            instance = new AccountApiImpl();
        }
        return instance;
    }

    //region 账号相关
    public String getSignHeader(String url) {
        return iAccountApi.getSignHeader(url);
    }

    public String getSignBody(String jsonBody) {
        return iAccountApi.getSignBody(jsonBody);
    }

    public String getAppKey() {
        return iAccountApi.getAppKey();
    }

    public String getSign() {
        return iAccountApi.getSign();
    }

    public boolean isInit() {
        return iAccountApi.isInit();
    }

    public boolean isLogin() {
        return iAccountApi.isLogin();
    }

    public String getUserToken() {
        return iAccountApi.getUserToken();
    }

    public String getUserId() {
        return iAccountApi.getUserId();
    }

    public Session getCurSession() {
        return iAccountApi.getCurSession();
    }

    /**
     * Overload that hands a Context to the delegate along with the session lookup.
     */
    public Session getCurSession(Context c) {
        return iAccountApi.getCurSession(c);
    }

    public void logoutPage(int pageid) {
        iAccountApi.logoutPage(pageid);
    }

    /**
     * Context, init settings and listener all pass through unchanged; the outcome reaches the
     * caller only through requestListener.
     */
    public void init(Context context, InitInfo info, RequestListener requestListener) {
        iAccountApi.init(context, info, requestListener);
    }

    public void unInitSdk() {
        iAccountApi.unInitSdk();
    }


    /**
     * Shared entry point for accountLogin, phoneLogin, oneTouchLogin, autoLogin and switchAccount,
     * each of which differs only in the LoginInfo fields and loginmode it fills in.
     */
    public void login(LoginInfo info, LoginListener loginListener) {
        iAccountApi.login(info, loginListener);
    }

    /**
     * Username mode: fills only the username, the password and loginmode "username".
     */
    public void accountLogin(String username, String upwd, LoginListener logincallback) {
        LoginInfo info = new LoginInfo();
        info.username = username;
        info.password = upwd;
        info.loginmode = ("username");
        login(info, logincallback);
    }

    /**
     * Calls the delegate's login directly rather than the login wrapper, which gives the same
     * result while login only forwards.
     */
    public void qrCodeLoginQRCode(LoginInfo info, LoginListener logincallback) {
        iAccountApi.login(info, logincallback);
    }

    /**
     * Phone mode: the SMS code goes into the auth field alongside the phone number.
     */
    public void phoneLogin(String phone, String code, LoginListener logincallback) {
        LoginInfo info = new LoginInfo();
        info.phone = (phone);
        info.auth = (code);
        info.loginmode = ("phone");
        login(info, logincallback);
    }

    /**
     * QQ/WeChat logins use their own info type and delegate method instead of the LoginInfo path.
     */
    public void qqWxLogin(QQWXLoginInfo info, LoginListener loginListener) {
        iAccountApi.qqWxLogin(info, loginListener);
    }

    /**
     * One-click phone login puts the token in auth and leaves phone and uid unset.
     */
    public void oneTouchLogin(String token, LoginListener loginListener) {
        LoginInfo info = new LoginInfo();
        info.loginmode = "oneclickphone";
        info.auth = token;
        login(info, (loginListener));
    }

    public void accountReg(AccountInfo info, RequestListener requestListener) {
        iAccountApi.accountReg(info, requestListener);
    }

    public void getVipInfo(VipInfoListener vipInfoListener) {
        iAccountApi.getVipInfo(vipInfoListener);
    }

    /**
     * Synchronous lookup keyed by game id; the returned string comes straight from the delegate.
     */
    public String querGiftCode(String gameID) {
        return iAccountApi.querGiftCode(gameID);
    }

    public String getNewDeviceId() {
        return iAccountApi.getNewDeviceId();
    }

    /**
     * Auto mode: a stored user id and token are resent as uid and auth.
     */
    public void autoLogin(String userId, String userToken, LoginListener loginListener) {
        LoginInfo info = new LoginInfo();
        info.uid = (userId);
        info.auth = (userToken);
        info.loginmode = "auto";
        login(info, loginListener);
    }

    /**
     * Game name, gift id and account are forwarded as given; the result arrives through
     * ReceiveGiftCallback.
     */
    public void receiveGift(String gameName, String giftId, String account, ReceiveGiftCallback callback) {
        iAccountApi.receiveGift(gameName, giftId, account, callback);
    }

    public void getGiftData(GameInfoListener callback) {
        iAccountApi.getGiftData(callback);
    }

    public void getPlayTime(PlayTimeListener playTimeListener) {
        iAccountApi.getPlayTime(playTimeListener);
    }

    public void getStrategyList(StrategyListener strategyListener) {
        iAccountApi.getStrategyList(strategyListener);
    }

    public void getActiveDetails(LdBitDetailsListener LdBitDetailsListener) {
        iAccountApi.getActiveDetails(LdBitDetailsListener);
    }

    public void getLdBitNum(LdBitListener ldBitListener) {
        iAccountApi.getLdBitNum(ldBitListener);
    }

    /**
     * getMyPackage, getPackageData and getNewMyPackage all report through PackageCallback but call
     * separate delegate methods.
     */
    public void getMyPackage(PackageCallback callback) {
        iAccountApi.getMyPackage(callback);
    }

    public void getPackageData(PackageCallback callback) {
        iAccountApi.getPackageData(callback);
    }

    public void getMyCoupon(CouponCallback packageInfoListener) {
        iAccountApi.getMyCoupon(packageInfoListener);
    }

    /**
     * Hands an already-obtained user token to the delegate, with the result reported through the
     * login listener.
     */
    public void setLoginResult(String userToken, LoginListener listener) {
        iAccountApi.setLoginResult(userToken, listener);
    }

    public void getGameInfo(int gameID, GameInfoListener gameInfoListener) {
        iAccountApi.getGameInfo(gameID, gameInfoListener);
    }

    public void entry_game(GameInfo info, RequestListener requestListener) {
        iAccountApi.entry_game(info, requestListener);
    }

    public void getLoginQRCode(RequestListener requestListener) {
        iAccountApi.getLoginQRCode(requestListener);
    }

    /**
     * The QR-code scan, verify and refuse calls each take the same userToken and differ only in
     * the delegate method they reach.
     */
    public void loginQRcodeScan(String userToken, RequestListener requestListener) {
        iAccountApi.loginQRcodeScan(userToken, requestListener);
    }

    public void loginQRcodeVerify(String userToken, RequestListener requestListener) {
        iAccountApi.loginQRcodeVerify(userToken, requestListener);
    }

    public void loginQRcodeRefuse(String userToken, RequestListener requestListener) {
        iAccountApi.loginQRcodeRefuse(userToken, requestListener);
    }

    /**
     * The password, phone binding, ID card and nickname operations all take an AccountInfo that
     * the caller fills, and report through a RequestListener.
     */
    public void modifyPwdByOldPwd(AccountInfo info, RequestListener requestListener) {
        iAccountApi.modifyPwdByOldPwd(info, requestListener);
    }

    public void findPassword(AccountInfo info, RequestListener requestListener) {
        iAccountApi.findPassword(info, requestListener);
    }

    public void bindPhone(AccountInfo info, RequestListener requestListener) {
        iAccountApi.bindPhone(info, requestListener);
    }

    public void modifyPhone(AccountInfo info, RequestListener requestListener) {
        iAccountApi.modifyPhone(info, requestListener);
    }

    public void unBindPhone(AccountInfo info, RequestListener requestListener) {
        iAccountApi.unBindPhone(info, requestListener);
    }

    public void verifyIdCard(AccountInfo info, RequestListener requestListener) {
        iAccountApi.verifyIdCard(info, requestListener);
    }

    public void generateUsername(RequestListener requestListener) {
        iAccountApi.generateUsername(requestListener);
    }

    public void updateNickName(AccountInfo info, RequestListener requestListener) {
        iAccountApi.updateNickName(info, requestListener);
    }

    public void uploadFile(String path, RequestListener requestListener) {
        iAccountApi.uploadFile(path, requestListener);
    }

    public void webUnBindQQWX(String code) {
        iAccountApi.webUnBindQQWX(code);
    }

    public void modifyChannelId(String oldUserid, String newUserid) {
        iAccountApi.modifyChannelId(oldUserid, newUserid);
    }

    /**
     * The public name differs from the delegate method it calls, notice.
     */
    public void getNotice(RequestCallback<NoticeBean> callback) {
        iAccountApi.notice(callback);
    }

    public void getLDQVersionInfo(RequestCallback<LDQInfoResult> callback) {
        iAccountApi.getLDQVersionInfo(callback);
    }

    public void getBirthday(BirthdayCardListener birthdayCardListener) {
        iAccountApi.getBirthday(birthdayCardListener);
    }

    //endregion

    public void tovoidUser(RequestListener requestListener) {
        iAccountApi.tovoidUser(requestListener);
    }

    public String getGameId() {
        return iAccountApi.getGameId();
    }

    public void getNewMyPackage(PackageCallback callback) {
        iAccountApi.getNewMyPackage(callback);
    }

    /**
     * Returns the delegate's Cursor unchanged, so closing it is up to the caller.
     */
    public Cursor getAccountCursor(Context context) {
        return iAccountApi.getAccountCursor(context);
    }

    /**
     * Does not go through the delegate: the value comes from the static
     * DeviceInfo.getAdIdentifier, so it does not depend on which delegate is installed.
     */
    public String getDeviceId() {
        return DeviceInfo.getAdIdentifier();
    }

    /**
     * Two overloads for recording a received package: one built from separate fields, the other
     * from an existing received-list bean.
     */
    public void addReceivePackage(int giftId, String giftCode, String giftName, String account) {
        iAccountApi.addReceivePackage(giftId, giftCode, giftName, account);
    }

    public void addReceivePackage(PackageResultInfo.DataBean.ReceivedlistBean newDataReceive) {
        iAccountApi.addReceivePackage(newDataReceive);
    }

    /**
     * Membership check keyed only by gift id.
     */
    public boolean isReceivePackage(int giftId) {
        return iAccountApi.isReceivePackage(giftId);
    }

    public void getPlugConfig(RequestCallback<PlugBean> callback) {
        iAccountApi.getPlugConfig(callback);
    }

    public boolean isPayVerifyCard() {
        return iAccountApi.isPayVerifyCard();
    }

    public boolean isBindPhone() {
        return iAccountApi.isBindPhone();
    }

    public void getMsgList(MsgListener MsgListener) {
        iAccountApi.getMsgList(MsgListener);
    }

    public void getNotifyMsg(MsgListener MsgListener) {
        iAccountApi.getNotifyMsg(MsgListener);
    }

    /**
     * Account, password and type go to the delegate together, with the result typed as
     * CheckThirdAccountBean.
     */
    public void checkThirdAccount(String account, String password, String type, RequestCallback<CheckThirdAccountBean> requestCallback) {
        iAccountApi.checkThirdAccount(account, password, type, requestCallback);
    }

    /**
     * The face-auth and risk calls wrap their beans in ApiResponse, unlike most callbacks in this
     * class.
     */
    public void getFaceAuthResult(String bizToken, RequestCallback<ApiResponse<GetFaceAuthResultBean>> callback) {
        iAccountApi.getFaceAuthResult(bizToken, callback);
    }

    public void checkRisk(RequestCallback<ApiResponse<CheckRiskBean>> callback) {
        iAccountApi.checkRisk(callback);
    }

    public int getRealAuth() {
        return iAccountApi.getRealAuth();
    }

    /**
     * Trusted devices arrive as a Gson LinkedTreeMap keyed by string, which keeps the order in
     * which the entries were parsed.
     */
    public void getTrustDevice(RequestCallback<LinkedTreeMap<String, TrustDeviceBean>> callback) {
        iAccountApi.getTrustDevice(callback);
    }

    public void delTrustDevice(String deviceId, RequestListener callback) {
        iAccountApi.delTrustDevice(deviceId, callback);
    }

    /**
     * The QQ binding takes an extra type argument that the WeChat binding does not.
     */
    public void bindQQ(String openid, String accessToken, String type, RequestListener requestListener) {
        iAccountApi.bindQQ(openid, accessToken, type, requestListener);
    }

    public void bindWX(String openid, String accessToken, RequestListener requestListener) {
        iAccountApi.bindWX(openid, accessToken, requestListener);
    }

    public void unBindQQWX(String type, RequestListener requestListener) {
        iAccountApi.unBindQQWX(type, requestListener);
    }

    public void onBespeak(String bespeakGame, RequestListener requestListener) {
        iAccountApi.onBespeak(bespeakGame, requestListener);
    }

    public void onFunnel(String bizCode, String condDesc, RequestListener requestListener) {
        iAccountApi.onFunnel(bizCode, condDesc, requestListener);
    }

    public void requestFaceAuth(String realName, RequestCallback<ApiResponse<RequestFaceAuthBean>> callback) {
        iAccountApi.requestFaceAuth(realName, callback);
    }

    public boolean isBespeak(int gameId) {
        return iAccountApi.isBespeak(gameId);
    }

    /**
     * Upload methods pass the OSS PutObjectRequest progress callback straight through, so progress
     * and completion come back on separate callbacks.
     */
    public void onFeedbackImageUpload(String objectKey, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback) {
        iAccountApi.onFeedbackImageUpload(objectKey, progressCallback, callback);
    }

    public void onAvatarImageUpload(String fileName, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback) {
        iAccountApi.onAvatarImageUpload(fileName, progressCallback, callback);
    }

    /**
     * A generic SMS verification needs the task number, the code and a VerifyCodeType, while the
     * account-cancel variant below takes no type.
     */
    public void smsVerify(String taskNo, String verificationCode, VerifyCodeType type, RequestListener requestListener) {
        iAccountApi.smsVerify(taskNo, verificationCode, type, requestListener);
    }

    public void cancelAccountVerify(String taskNo, String verificationCode, RequestListener requestListener) {
        iAccountApi.cancelAccountVerify(taskNo, verificationCode, requestListener);
    }

    /**
     * Builds the same auto-mode LoginInfo as autoLogin, the only difference being that
     * comparisonLastDevice is set to true.
     */
    public void switchAccount(String userId, String auth, LoginListener listener) {
        LoginInfo info = new LoginInfo();
        info.uid = userId;
        info.auth = auth;
        info.loginmode = "auto";
        info.comparisonLastDevice = true;
        login(info, listener);
    }

    public void getNotifyCoupon(CouponCallback packageInfoListener) {
        iAccountApi.getNotifyCoupon(packageInfoListener);
    }

    public boolean isShowCoupon(){
        return iAccountApi.isShowCoupon();
    }

    public void loginByOtherBusiness(LoginListener listener){
        iAccountApi.loginByOtherBusiness(listener);
    }

    public void quickVipInfo(UserVipInfoCallback callback){
        iAccountApi.quickVipInfo(callback);
    }

    public int getLdStoreGameId() {
        return iAccountApi.getLdStoreGameId();
    }
    public void onFeedbackVideoUpload(String fileName, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback){
        iAccountApi.onFeedbackVideoUpload(fileName, progressCallback, callback);
    }
    public void onArticleImageUpload(String dir, String objectKey, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback){
        iAccountApi.onArticleImageUpload(dir, objectKey, progressCallback, callback);
    }
    /**
     * List overload: several file names and a target dir, with completion reported through
     * UploadImageListListener rather than UploadImageListener.
     */
    public void onArticleImageUpload(List<String> fileNameList, String dir, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener callback){
        iAccountApi.onArticleImageUpload(fileNameList, dir, progressCallback, callback);
    }
    public String getSunChannelId() {
        return iAccountApi.getSunChannelId();
    }
    public void startKeepAlive(PageEventListener pageListener, AppEventListener listener){
        iAccountApi.startKeepAlive(pageListener, listener);
    }
    public String getChannelId() {
        return iAccountApi.getChannelId();
    }
    /**
     * Message data is requested per item index, and the result arrives as a list of MsgDataBean.
     */
    public void getMsgData(int item, RequestCallback<List<MsgDataBean>> itemCallback){
        iAccountApi.getMsgData(item, itemCallback);
    }
    /**
     * Browse reports are sent as a JSONArray with a type code and have no callback.
     */
    public void reportMsgBrowse(JSONArray array, int type){
        iAccountApi.reportMsgBrowse(array, type);
    }
    public void onFeedbackImageUpload(List<String> fileNameList, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener callback) {
        iAccountApi.onFeedbackImageUpload(fileNameList, progressCallback, callback);
    }

    /**
     * The two waitCode overloads differ only in the callback type; despite the parameter name, any
     * VerifyCodeType value is passed on.
     */
    public void waitCode(String mobile, VerifyCodeType fastlogin, RequestListener requestListener) {
        iAccountApi.waitCode(mobile, fastlogin, requestListener);
    }

    public void waitCode(String mobile, VerifyCodeType fastlogin, VerifyCodeCallback verifyCodeCallback) {
        iAccountApi.waitCode(mobile, fastlogin, verifyCodeCallback);
    }

    public void getBubble(RequestCallback<BubbleBean> bubbleCallback) {
        iAccountApi.getBubble(bubbleCallback);
    }
    /**
     * Never returns null: when the delegate has no result, a fresh empty InitResult is made on
     * each call, so changes made to it are not kept between calls.
     */
    public InitResult getInitResult() {
        InitResult initResult = iAccountApi.getInitResult();
        if (initResult != null) {
            return initResult;
        }
        return new InitResult();
    }
    /**
     * The bespeak data result is delivered through UploadImageListListener.
     */
    public void getBespeakData(UploadImageListListener callback) {
        iAccountApi.getBespeakData(callback);
    }
}
