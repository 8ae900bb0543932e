/*
 * Exposes one app-wide entry point that forwards account, gift, upload, messaging, login and
 * payment calls to the AccountApiImpl, PayApiImpl and AccountMgr singletons. Many wrappers turn an
 * integer result into a boolean callback, with 1000 meaning success. One-click phone login shares
 * a single PhoneNumberAuthHelper held in a field: it is prepared by initOneKeyLogin, then reused
 * by authLogin and authBind, and each request swaps in its own token listener. QQ and WeChat flows
 * fill the LoginManager and LoginParams singletons and start LoginActivity. The result comes back
 * through a ThirdLoginListener, which sends it to login, bind or account check depending on which
 * callback the caller supplied. The check path saves the third-party identity so that a later
 * wxQQLogin call can finish the login.
 */
package com.ld.sdk.account;

import app.login.LoginManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.android.accountmanager.LoginActivity;
import com.ld.sdk.account.api.AccountMgr;
import com.ld.sdk.account.api.ApiConfig;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.BubbleBean;
import com.ld.sdk.account.api.result.CheckRiskBean;
import com.ld.sdk.account.api.result.CheckThirdAccountBean;
import com.ld.sdk.account.api.result.GetFaceAuthResultBean;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.api.result.PackageResultInfo;
import com.ld.sdk.account.api.result.PlugBean;
import com.ld.sdk.account.api.result.RequestFaceAuthBean;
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
import com.ld.sdk.account.listener.VipInfoListener;
import com.ld.sdk.account.utils.Utils;
import com.ld.sdk.charge.PayApiImpl;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.listener.PayListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import hostconfig.HostConfig;

import app.listener.AppEventListener;
import app.listener.PageEventListener;

import loginparams.LoginParams;

import app.listener.ThirdLoginListener;

import app.login.ThirdLoginResult;

/**
 * Keeps only three pieces of its own state: the phone-auth helper, the identity saved by the last
 * third-party check, and the one-click init flag. Session, config and signing data are all read
 * back from AccountApiImpl or AccountMgr on each call.
 */
public class CZLoginPayMgr {

    private static final String TAG = "AccountMgr";
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static CZLoginPayMgr instance;
    /**
     * Shared by initOneKeyLogin, checkLoginWay and accelerateLoginPage. Whichever of the first two
     * runs first creates it from AccountMgr's context. accelerateLoginPage uses it without a null
     * check; it is only reached from a listener installed on this helper after the helper exists.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Written only by the account-check branch of getWXQQInfo and read only by wxQQLogin. It keeps
     * the most recent checked identity until the next check overwrites it.
     */
    private QQWXLoginInfo mQQWXLoginInfo;
    /**
     * Once this is true, initOneKeyLogin returns null on every later call, so the caller must keep
     * the helper returned by the first successful call.
     */
    boolean isInitOkL = false;

    /**
     * The synchronized lock keeps two threads from each creating an instance on first access.
     */
    public static synchronized CZLoginPayMgr getInstance() {
        if (instance == null) {
            instance = new CZLoginPayMgr();
        }
        return instance;
    }


    /**
     * Passes the WeChat payment response to PayApiImpl, which holds the payment started by doPay
     * and reports it through that call's PayListener.
     */
    public void wxPayResult(BaseResp resp) {
        PayApiImpl.getInstance().wxPayResult(resp);
    }

    /**
     * Turns the numeric init result into a boolean: only 1000 counts as success, and desc is
     * passed through unchanged in both cases.
     */
    public void init(Context context, InitInfo initInfo, CZRequestCallback callback) {
        AccountApiImpl.getInstance().init(context, initInfo, new RequestListener() {
            @Override
            public void callback(int result, String desc) {
                callback.callback(result == 1000, desc);
            }
        });
    }

    public boolean isInit() {
        return AccountApiImpl.getInstance().isInit();
    }

    public InitResult getInitResult() {
        return AccountApiImpl.getInstance().getInitResult();
    }

    public void modifyPwdByOldPwd(AccountInfo accountInfo, RequestListener callback) {
        AccountApiImpl.getInstance().modifyPwdByOldPwd(accountInfo, callback);
    }

    public void getGiftData(GameInfoListener callback) {
        AccountApiImpl.getInstance().getGiftData(callback);
    }

    public void getGameInfo(int gameId, GameInfoListener callback) {
        AccountApiImpl.getInstance().getGameInfo(gameId, callback);
    }

    public void getLDQVersionInfo(RequestCallback<LDQInfoResult> callback) {
        AccountApiImpl.getInstance().getLDQVersionInfo(callback);
    }

    public String querGiftCode(String giftCode) {
        return AccountApiImpl.getInstance().querGiftCode(giftCode);
    }

    public void receiveGift(String category, String giftId, String pkgId, ReceiveGiftCallback callback) {
        AccountApiImpl.getInstance().receiveGift(category, giftId, pkgId, callback);
    }

    public void getMyPackage(PackageCallback callback) {
        AccountApiImpl.getInstance().getMyPackage(callback);
    }

    public void getNewMyPackage(PackageCallback callback) {
        AccountApiImpl.getInstance().getNewMyPackage(callback);
    }

    public void getMyCoupon(CouponCallback callback) {
        AccountApiImpl.getInstance().getMyCoupon(callback);
    }


    public boolean isShowCoupon() {
        return AccountApiImpl.getInstance().isShowCoupon();
    }

    public int getRealAuth() {
        return AccountApiImpl.getInstance().getRealAuth();
    }

    public void getNotifyCoupon(CouponCallback callback) {
        AccountApiImpl.getInstance().getNotifyCoupon(callback);
    }

    public void getPlugConfig(RequestCallback<PlugBean> callback) {
        AccountApiImpl.getInstance().getPlugConfig(callback);
    }


    public boolean isReceivePackage(int serviceChannelId) {
        return AccountApiImpl.getInstance().isReceivePackage(serviceChannelId);
    }


    public void addReceivePackage(PackageResultInfo.DataBean.ReceivedlistBean bean) {
        AccountApiImpl.getInstance().addReceivePackage(bean);
    }

    /**
     * Builds the record from raw fields rather than taking a server bean as the overload above
     * does. Both forms feed the same store that isReceivePackage queries by channel id.
     */
    public void addReceivePackage(int channelId, String category, String type, String remainCount) {
        AccountApiImpl.getInstance().addReceivePackage(channelId, category, type, remainCount);
    }

    /**
     * Single-item upload that reports through UploadImageListener. The list overload further down
     * reports through UploadImageListListener instead.
     */
    public void onFeedbackImageUpload(String category, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback) {
        AccountApiImpl.getInstance().onFeedbackImageUpload(category, progressCallback, callback);
    }

    public void onFeedbackVideoUpload(String filePath, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback) {
        AccountApiImpl.getInstance().onFeedbackVideoUpload(filePath, progressCallback, callback);
    }

    public void onArticleImageUpload(String category, String bizcard, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener callback) {
        AccountApiImpl.getInstance().onArticleImageUpload(category, bizcard, progressCallback, callback);
    }

    public void getBespeakData(UploadImageListListener callback) {
        AccountApiImpl.getInstance().getBespeakData(callback);
    }

    public boolean isBespeak(int gameId) {
        return AccountApiImpl.getInstance().isBespeak(gameId);
    }


    public void getNotifyMsg(MsgListener callback) {
        AccountApiImpl.getInstance().getNotifyMsg(callback);
    }


    public void onBespeak(String popType, RequestListener callback) {
        AccountApiImpl.getInstance().onBespeak(popType, callback);
    }


    /**
     * List form of the feedback upload; progressCallback is handed through unchanged for each
     * underlying request AccountApiImpl makes.
     */
    public void onFeedbackImageUpload(List<String> imageList, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener callback) {
        AccountApiImpl.getInstance().onFeedbackImageUpload(imageList, progressCallback, callback);
    }




    public void getStrategyList(StrategyListener callback) {
        AccountApiImpl.getInstance().getStrategyList(callback);
    }


    public void getMsgList(MsgListener callback) {
        AccountApiImpl.getInstance().getMsgList(callback);
    }

    /**
     * List form of the article upload, tagged with a type string, where the single-image overload
     * takes a category and bizcard.
     */
    public void onArticleImageUpload(List<String> imageList, String type, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListListener callback) {
        AccountApiImpl.getInstance().onArticleImageUpload(imageList, type, progressCallback, callback);
    }

    public void getActiveDetails(LdBitDetailsListener callback) {
        AccountApiImpl.getInstance().getActiveDetails(callback);
    }

    public void getPackageData(PackageCallback callback) {
        AccountApiImpl.getInstance().getPackageData(callback);
    }

    public void getBirthday(BirthdayCardListener callback) {
        AccountApiImpl.getInstance().getBirthday(callback);
    }

    public void quickVipInfo(UserVipInfoCallback callback) {
        AccountApiImpl.getInstance().quickVipInfo(callback);
    }

    public boolean isPayVerifyCard() {
        return AccountApiImpl.getInstance().isPayVerifyCard();
    }


    /**
     * Returns a live Cursor; under the Android contract the caller owns it and must close it.
     */
    public Cursor getAccountCursor(Context context) {
        return AccountApiImpl.getInstance().getAccountCursor(context);
    }

    /**
     * Attempts the network auto-login only when a saved session exists and its autoLogin flag is
     * exactly 1, reusing that session's id and login info. Otherwise it calls back at once with
     * 1001 and a null session, without contacting the server.
     */
    public void autoLogin(LoginListener callback) {
        Session session = AccountApiImpl.getInstance().getCurSession();
        if (session != null && session.autoLogin == 1) {
            AccountApiImpl.getInstance().autoLogin(session.sessionId, session.loginInfo, callback);
        } else {
            callback.callback(1001, "登录信息为空", null);
        }
    }

    public void logoutPage(int status) {
        AccountApiImpl.getInstance().logoutPage(status);
    }


    /**
     * Applies the same test as autoLogin, so a caller can learn in advance whether autoLogin would
     * reach the server or fail immediately with 1001.
     */
    public boolean isAutoLogin() {
        Session session = AccountApiImpl.getInstance().getCurSession();
        return session != null && session.autoLogin == 1;
    }

    public boolean isLogin() {
        return AccountApiImpl.getInstance().isLogin();
    }

    public Session getCurSession() {
        return AccountApiImpl.getInstance().getCurSession();
    }

    /**
     * Generic login that takes a prebuilt LoginInfo. The one-click phone path and
     * qrCodeLoginQRCode both end up in the same AccountApiImpl.login call.
     */
    public void login(LoginInfo loginInfo, LoginListener callback) {
        AccountApiImpl.getInstance().login(loginInfo, callback);
    }

    public void setLoginResult(String result, LoginListener callback) {
        AccountApiImpl.getInstance().setLoginResult(result, callback);
    }

    /**
     * Wraps the name and ID number in a fresh AccountInfo and splits the result code four ways. 1
     * gives success(true), 4 gives success(false), 2 gives needWait(), and anything else gives
     * fail(desc). For example, a reply of 4 reports success with false rather than a failure.
     */
    public void identityVerify(String realName, String card, IdVerificationCallback callback) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.realName = realName;
        accountInfo.card = card;
        AccountApiImpl.getInstance().verifyIdCard(accountInfo, new RequestListener() {
            @Override
            public void callback(int result, String desc) {
                if (result == 1 || result == 4) {
                    callback.success(result == 1);
                } else if (result == 2) {
                    callback.needWait();
                } else {
                    callback.fail(desc);
                }
            }
        });
    }

    public void findPassword(AccountInfo accountInfo, RequestListener callback) {
        AccountApiImpl.getInstance().findPassword(accountInfo, callback);
    }

    public void accountReg(AccountInfo accountInfo, RequestListener callback) {
        AccountApiImpl.getInstance().accountReg(accountInfo, callback);
    }

    public void entry_game(GameInfo gameInfo, RequestListener callback) {
        AccountApiImpl.getInstance().entry_game(gameInfo, callback);
    }

    public void accountLogin(String username, String password, LoginListener callback) {
        AccountApiImpl.getInstance().accountLogin(username, password, callback);
    }

    public void switchAccount(String accountName, String password, LoginListener callback) {
        AccountApiImpl.getInstance().switchAccount(accountName, password, callback);
    }

    public void phoneLogin(String phone, String smsCode, LoginListener callback) {
        AccountApiImpl.getInstance().phoneLogin(phone, smsCode, callback);
    }

    public void webUnBindQQWX(String type) {
        AccountApiImpl.getInstance().webUnBindQQWX(type);
    }

    public void unBindQQWX(String type, RequestListener callback) {
        AccountApiImpl.getInstance().unBindQQWX(type, callback);
    }

    /**
     * Only nickName is set on the AccountInfo; every other field is left at its default.
     */
    public void updateNickName(String nickName, CZRequestCallback callback) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.nickName = nickName;
        AccountApiImpl.getInstance().updateNickName(accountInfo, new RequestListener() {
            @Override
            public void callback(int code, String desc) {
                callback.callback(code == 1000, desc);
            }
        });
    }

    public void unBindPhone(AccountInfo accountInfo, RequestListener callback) {
        AccountApiImpl.getInstance().unBindPhone(accountInfo, callback);
    }

    public void generateUsername(RequestListener callback) {
        AccountApiImpl.getInstance().generateUsername(callback);
    }


    /**
     * The SMS code travels in verifyCode. A result of 1000 becomes true and every other code
     * becomes false with the server's text.
     */
    public void bindPhone(String phone, String smsCode, CZRequestCallback callback) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.phone = phone;
        accountInfo.verifyCode = smsCode;
        AccountApiImpl.getInstance().bindPhone(accountInfo, new RequestListener() {
            @Override
            public void callback(int code, String desc) {
                callback.callback(code == 1000, desc);
            }
        });
    }

    public void onFunnel(String eventId, String eventValue, RequestListener callback) {
        AccountApiImpl.getInstance().onFunnel(eventId, eventValue, callback);
    }

    public boolean isBindPhone() {
        return AccountApiImpl.getInstance().isBindPhone();
    }

    /**
     * Requests the SMS through waitCode. The VerifyCodeType is passed through so the server knows
     * which flow the code is for; smsVerify must later be given the same type.
     */
    public void sendSms(String phone, VerifyCodeType codeType, CZRequestCallback callback) {
        AccountApiImpl.getInstance().waitCode(phone, codeType, new RequestListener() {
            @Override
            public void callback(int code, String desc) {
                callback.callback(code == 1000, desc);
            }
        });
    }

    public void smsVerify(String phone, String smsCode, VerifyCodeType codeType, CZRequestCallback callback) {
        AccountApiImpl.getInstance().smsVerify(phone, smsCode, codeType, new RequestListener() {
            @Override
            public void callback(int code, String desc) {
                callback.callback(code == 1000, desc);
            }
        });
    }

    /**
     * phone is the current number and newPhone the replacement. The SMS code goes in verifyCode,
     * as in bindPhone.
     */
    public void modifyPhone(String phone, String newPhone, String smsCode, CZRequestCallback callback) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.phone = phone;
        accountInfo.newPhone = newPhone;
        accountInfo.verifyCode = smsCode;
        AccountApiImpl.getInstance().modifyPhone(accountInfo, new RequestListener() {
            @Override
            public void callback(int code, String desc) {
                callback.callback(code == 1000, desc);
            }
        });
    }

    public void getPlayTime(PlayTimeListener callback) {
        AccountApiImpl.getInstance().getPlayTime(callback);
    }

    public void getVipInfo(VipInfoListener callback) {
        AccountApiImpl.getInstance().getVipInfo(callback);
    }

    /**
     * Path-only avatar upload through uploadFile. The overload at the end of the class uses
     * onAvatarImageUpload and accepts a progress callback.
     */
    public void uploadAvatar(String avatarPath, CZRequestCallback callback) {
        AccountApiImpl.getInstance().uploadFile(avatarPath, new RequestListener() {
            @Override
            public void callback(int code, String desc) {
                callback.callback(code == 1000, desc);
            }
        });
    }


    public void getBubble(RequestCallback<BubbleBean> callback) {
        AccountApiImpl.getInstance().getBubble(callback);
    }


    public void startKeepAlive(PageEventListener pageEventListener, AppEventListener appListener) {
        AccountApiImpl.getInstance().startKeepAlive(pageEventListener, appListener);
    }

    public void getLoginQRCode(RequestListener callback) {
        AccountApiImpl.getInstance().getLoginQRCode(callback);
    }

    public void loginQRcodeVerify(String token, RequestListener callback) {
        AccountApiImpl.getInstance().loginQRcodeVerify(token, callback);
    }

    public void loginQRcodeScan(String token, RequestListener callback) {
        AccountApiImpl.getInstance().loginQRcodeScan(token, callback);
    }

    public void loginQRcodeRefuse(String token, RequestListener callback) {
        AccountApiImpl.getInstance().loginQRcodeRefuse(token, callback);
    }

    public void cancelAccountVerify(String verifyId, String verifyCode, RequestListener callback) {
        AccountApiImpl.getInstance().cancelAccountVerify(verifyId, verifyCode, callback);
    }

    public void delTrustDevice(String token, RequestListener callback) {
        AccountApiImpl.getInstance().delTrustDevice(token, callback);
    }

    public void getFaceAuthResult(String token, RequestCallback<ApiResponse<GetFaceAuthResultBean>> callback) {
        AccountApiImpl.getInstance().getFaceAuthResult(token, callback);
    }

    public void requestFaceAuth(String source, RequestCallback<ApiResponse<RequestFaceAuthBean>> callback) {
        AccountApiImpl.getInstance().requestFaceAuth(source, callback);
    }

    public void checkRisk(RequestCallback<ApiResponse<CheckRiskBean>> callback) {
        AccountApiImpl.getInstance().checkRisk(callback);
    }

    /**
     * Account cancellation is carried out by tovoidUser. Its 1000-or-not result is reduced to a
     * boolean like the other CZRequestCallback wrappers.
     */
    public void cancelAccount(CZRequestCallback callback) {
        AccountApiImpl.getInstance().tovoidUser(new RequestListener() {
            @Override
            public void callback(int code, String desc) {
                callback.callback(code == 1000, desc);
            }
        });
    }


    public String getUserId() {
        return AccountApiImpl.getInstance().getUserId();
    }

    public String getUserToken() {
        return AccountApiImpl.getInstance().getUserToken();
    }

    public String getNewDeviceId() {
        return AccountApiImpl.getInstance().getNewDeviceId();
    }

    public String getSunChannelId() {
        return AccountApiImpl.getInstance().getSunChannelId();
    }

    public String getChannelId() {
        return AccountApiImpl.getInstance().getChannelId();
    }

    public String getGameId() {
        return AccountApiImpl.getInstance().getGameId();
    }

    public String getAppKey() {
        return AccountApiImpl.getInstance().getAppKey();
    }

    public String getSign() {
        return AccountApiImpl.getInstance().getSign();
    }


    /**
     * Signs a request body; getSign and getSignHeader cover the parameter-less and per-HTTP-method
     * forms.
     */
    public String getSignBody(String body) {
        return AccountApiImpl.getInstance().getSignBody(body);
    }

    public void modifyChannelId(String channelId, String sunChannelId) {
        AccountApiImpl.getInstance().modifyChannelId(channelId, sunChannelId);
    }

    public String getSignHeader(String method) {
        return AccountApiImpl.getInstance().getSignHeader(method);
    }

    public String getDeviceId() {
        return AccountApiImpl.getInstance().getDeviceId();
    }

    public void getLdBitNum(LdBitListener callback) {
        AccountApiImpl.getInstance().getLdBitNum(callback);
    }

    /**
     * Warms up the one-click login page with the given timeout; initOneKeyLogin passes 5000. Both
     * result callbacks are empty, so success and failure are ignored here.
     */
    private void accelerateLoginPage(int timeout) {
        mPhoneNumberAuthHelper.accelerateLoginPage(timeout, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {

            }

            @Override
            public void onTokenFailed(String s) {

            }
        });
    }

    /**
     * Binds the third-party identity to the current account. For "wx" it sends openId and appId;
     * for "qq" it sends openId, nickname and portrait URL. Either reply is reduced to success when
     * the code is 1000.
     */
    private void bindQQWX(String loginType, ThirdLoginResult thirdLoginResult, final CZRequestCallback callback) {
        if (loginType.equals("wx")) {
            AccountApiImpl.getInstance().bindWX(thirdLoginResult.openId, thirdLoginResult.appId, new RequestListener() {
                @Override
                public void callback(int i1, String s) {
                    callback.callback(i1 == 1000, s);
                }
            });

        } else if (loginType.equals("qq")) {
            AccountApiImpl.getInstance().bindQQ(thirdLoginResult.openId, thirdLoginResult.nickName, thirdLoginResult.portraitUrl, new RequestListener() {
                @Override
                public void callback(int i1, String s) {
                    callback.callback(i1 == 1000, s);
                }
            });
        }
    }


    /**
     * Returns silently, without calling loginListener, when Utils.isLdPlayer() is true or when no
     * helper can be obtained. Otherwise it installs a fresh token listener for this request only,
     * then asks for a token. The bind flag chooses between the bind and the plain login path.
     */
    private void checkLoginWay(Activity activity, final boolean bind, final LoginListener loginListener) {
        if (Utils.isLdPlayer()) {
            return;
        }
        if (mPhoneNumberAuthHelper == null) {
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(AccountMgr.getInstance().getContext(), null);
        }
        if (mPhoneNumberAuthHelper == null) {
            return;
        }
        mPhoneNumberAuthHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Proceeds only when the string carries both the success code and the success
                // text. Any other onTokenSuccess payload is ignored and leaves the listener
                // installed for the final token.
                if (s.contains("600000") && s.contains("获取token成功")) {
                    try {
                        TokenRet ret = TokenRet.fromJson(s);
                        // In bind mode the token goes to wxQQLogin as bindSession, with an empty
                        // phone. That login depends on mQQWXLoginInfo saved by an earlier
                        // getQQAuthAndCheck or getWXAuthAndCheck; without it the caller gets 1001.
                        // The page is closed right after the request is sent.
                        if (bind) {
                            wxQQLogin("", ret.getToken(), loginListener);
                            mPhoneNumberAuthHelper.quitLoginPage();
                            mPhoneNumberAuthHelper.setAuthListener(null);
                        } else {
                            // In login mode the server is asked to log in with mode
                            // "oneclickphone" and the token as auth. The page is closed and the
                            // listener removed only after the server replies, so the page stays up
                            // during the request.
                            LoginInfo loginInfo = new LoginInfo();
                            loginInfo.loginmode = "oneclickphone";
                            loginInfo.auth = ret.getToken();
                            AccountApiImpl.getInstance().login(loginInfo, new LoginListener() {
                                @Override
                                public void callback(int i, String s, Session session1) {
                                    loginListener.callback(i, s, session1);
                                    mPhoneNumberAuthHelper.quitLoginPage();
                                    mPhoneNumberAuthHelper.setAuthListener(null);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Covers a failure in TokenRet.fromJson or in the calls after it; the
                        // caller receives 1001 with a null session.
                        loginListener.callback(1001, "解析失败", null);
                    }
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // The listener is detached before anything else, so later SDK events cannot reach
                // this request's loginListener a second time.
                mPhoneNumberAuthHelper.setAuthListener(null);
                mPhoneNumberAuthHelper.hideLoginLoading();
                // A string containing 700000 is reported as 1007 and the page is quit, without the
                // generic 1001. A string containing 700001 quits the page and still falls through
                // to 1001. Any other failure leaves the page as it is and appends the raw SDK
                // string to the 1001 message.
                if (s.contains("700000")) {
                    loginListener.callback(1007, "取消登录", null);
                    mPhoneNumberAuthHelper.quitLoginPage();
                    return;
                }
                if (s.contains("700001")) {
                    mPhoneNumberAuthHelper.quitLoginPage();
                }
                loginListener.callback(1001, "获取Token失败: " + s, null);
            }
        });
        // Requests the token with a 5000 ms timeout; the result arrives on the listener installed
        // just above.
        mPhoneNumberAuthHelper.getLoginToken(activity, 5000);
    }

    /**
     * Returns null when setup has already run, when Utils.isLdPlayer() is true, when authSdkInfo
     * is null or empty, or when no helper is available. Otherwise it enables SDK logging, applies
     * the auth info and starts the environment check with argument 2. Its temporary listener
     * pre-accelerates the login page when the reply contains 600024. checkLoginWay later replaces
     * that listener.
     */
    public PhoneNumberAuthHelper initOneKeyLogin(String authSdkInfo) {
        if (isInitOkL || Utils.isLdPlayer() || authSdkInfo == null || authSdkInfo.isEmpty()) {
            return null;
        }
        isInitOkL = true;
        if (mPhoneNumberAuthHelper == null) {
            mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(AccountMgr.getInstance().getContext(), null);
        }
        if (mPhoneNumberAuthHelper == null) {
            return null;
        }
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(authSdkInfo);
        mPhoneNumberAuthHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                if (s.contains("600024")) {
                    accelerateLoginPage(5000);
                }
            }

            @Override
            public void onTokenFailed(String s) {

            }
        });
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
        return mPhoneNumberAuthHelper;
    }

    /**
     * Uses the one-click token to complete a pending third-party login with a bound phone; see the
     * bind branch of checkLoginWay.
     */
    public void authBind(Activity activity, LoginListener callback) {
        checkLoginWay(activity, true, callback);
    }

    /**
     * Uses the one-click token directly as the login credential.
     */
    public void authLogin(Activity activity, LoginListener callback) {
        checkLoginWay(activity, false, callback);
    }

    /**
     * Callers pass exactly one non-null callback, and dispatch follows a fixed priority:
     * loginListener (log in), then callback (bind), then checkThirdAccountBeanCallback (check
     * only). Channel, game and key values are read from AccountMgr before the activity starts and
     * copied into LoginParams.
     */
    private void getWXQQInfo(Context context, final String loginType, final LoginListener loginListener, final CZRequestCallback callback, final RequestCallback<CheckThirdAccountBean> checkThirdAccountBeanCallback) {
        String appKey = AccountMgr.getInstance().getAppKey();
        String gameId = AccountMgr.getInstance().getGameId();
        String channelId = AccountMgr.getInstance().getChannelId();
        String sunChannelId = AccountMgr.getInstance().getSunChannelId();

        context.getPackageName();
        LoginManager loginManager = LoginManager.getInstance();
        ThirdLoginListener thirdLoginListener = new ThirdLoginListener() {
            @Override
            public void loginSuccess(ThirdLoginResult thirdLoginResult) {
                // A login result goes to loginQQWX, which builds its own QQWXLoginInfo and leaves
                // mQQWXLoginInfo untouched.
                if (loginListener != null) {
                    loginQQWX(thirdLoginResult, loginListener);
                } else if (callback != null) {
                    bindQQWX(loginType, thirdLoginResult, callback);
                } else if (checkThirdAccountBeanCallback != null) {
                    // The check path saves the full identity before asking the server, so
                    // wxQQLogin can finish this login later, for example after a phone is bound.
                    mQQWXLoginInfo = new QQWXLoginInfo();
                    mQQWXLoginInfo.appId = thirdLoginResult.appId;
                    mQQWXLoginInfo.loginType = thirdLoginResult.loginType;
                    mQQWXLoginInfo.openId = thirdLoginResult.openId;
                    mQQWXLoginInfo.nickName = thirdLoginResult.nickName;
                    mQQWXLoginInfo.portraitUrl = thirdLoginResult.portraitUrl;
                    checkThirdAccount(loginType, thirdLoginResult.openId, thirdLoginResult.appId, checkThirdAccountBeanCallback);
                }
            }

            @Override
            public void loginFail(String error) {
                if (loginListener != null) {
                    loginListener.callback(1001, error, null);
                } else if (callback != null) {
                    callback.callback(false, error);
                } else if (checkThirdAccountBeanCallback != null) {
                    // In check mode a failure is reported as a bean with code 0 and the error text
                    // rather than as an exception, so the caller handles one result type.
                    CheckThirdAccountBean accountBean = new CheckThirdAccountBean();
                    accountBean.code = 0;
                    accountBean.message = error;
                    checkThirdAccountBeanCallback.callback(accountBean);
                }
            }
        };
        // Ignore repeated starts within two seconds
        if (System.currentTimeMillis() - loginManager.lastStartTime < 2000L) {
            return;
        }
        // This state is written only after the throttle test passes. A throttled call therefore
        // leaves the previous attempt's listener in place and never calls any of this call's
        // callbacks.
        loginManager.lastStartTime = System.currentTimeMillis();
        loginManager.callbackDone = false;
        // Stores the application context so that the stored reference does not keep the calling
        // Activity alive.
        loginManager.context = context.getApplicationContext();
        loginManager.loginType = loginType;
        loginManager.listener = thirdLoginListener;
        loginManager.packageName = context.getPackageName();
        LoginParams loginParams = LoginParams.getInstance();
        String packageName = loginManager.packageName;
        loginParams.gameId = gameId;
        loginParams.channelId = channelId;
        loginParams.sunChannelId = sunChannelId;
        loginParams.appKey = appKey;
        // The login host depends on the calling package. Two specific package names read
        // "new_app_login_host" and every other package reads "new_login_host".
        if (!packageName.equals("com.ld.dianquan") && !packageName.equals("com.ld.xdcloudphone")) {
            HostConfig.getInstance();
            loginParams.loginHost = HostConfig.getValue("new_login_host");
        } else {
            HostConfig.getInstance();
            loginParams.loginHost = HostConfig.getValue("new_app_login_host");
        }
        Intent intent = new Intent(loginManager.context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an application
        // context rather than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginManager.context.startActivity(intent);
    }

    public void qqLogin(Context context, final LoginListener callback) {
        getWXQQInfo(context, "qq", callback, null, null);
    }


    /**
     * Check-only QQ flow: its result goes to checkThirdAccount and also saves the identity for
     * wxQQLogin.
     */
    public void getQQAuthAndCheck(Context context, final RequestCallback<CheckThirdAccountBean> callback) {
        getWXQQInfo(context, "qq", null, null, callback);
    }

    public void getWXAuthAndCheck(Context context, final RequestCallback<CheckThirdAccountBean> callback) {
        getWXQQInfo(context, "wx", null, null, callback);
    }

    public void wxLogin(Context context, final LoginListener callback) {
        getWXQQInfo(context, "wx", callback, null, null);
    }

    /**
     * Bind-only QQ flow: the CZRequestCallback gets true only when the bind reply code is 1000.
     */
    public void bindQQ(Context context, final CZRequestCallback callback) {
        getWXQQInfo(context, "qq", null, callback, null);
    }

    public void bindWX(Context context, final CZRequestCallback callback) {
        getWXQQInfo(context, "wx", null, callback, null);
    }

    /**
     * Copies the five identity fields into a new QQWXLoginInfo with no bind-phone data, so this
     * path logs in with the third-party identity alone.
     */
    private void loginQQWX(ThirdLoginResult thirdLoginResult, final LoginListener callback) {
        QQWXLoginInfo loginInfo = new QQWXLoginInfo();
        loginInfo.appId = thirdLoginResult.appId;
        loginInfo.loginType = thirdLoginResult.loginType;
        loginInfo.openId = thirdLoginResult.openId;
        loginInfo.nickName = thirdLoginResult.nickName;
        loginInfo.portraitUrl = thirdLoginResult.portraitUrl;
        AccountMgr.getInstance().qqWxLogin(loginInfo, callback);
    }

    public void qrCodeLoginQRCode(LoginInfo loginInfo, LoginListener callback) {
        AccountApiImpl.getInstance().login(loginInfo, callback);
    }

    public void checkThirdAccount(String type, String openid, String appId, RequestCallback<CheckThirdAccountBean> callback) {
        AccountApiImpl.getInstance().checkThirdAccount(type, openid, appId, callback);
    }

    /**
     * Completes a login started by a check-only flow. It writes bindPhone and bindPhoneAuth into
     * the saved object itself, so those values stay on it for any later call. Without a prior
     * check it calls back with 1001 and a null session.
     */
    public void wxQQLogin(String bindPhone, String bindSession, LoginListener callback) {
        if (mQQWXLoginInfo != null) {
            mQQWXLoginInfo.bindPhone = bindPhone;
            mQQWXLoginInfo.bindPhoneAuth = bindSession;
            AccountMgr.getInstance().qqWxLogin(mQQWXLoginInfo, callback);
        } else {
            callback.callback(1001, "登录信息为空", null);
        }
    }


    /**
     * Fails immediately with payFail when no user is logged in. Otherwise it builds ChargeInfo
     * from the current session, the account config and ldPayInfo, then hands it to
     * PayApiImpl.showPay.
     */
    public void doPay(Activity activity, LdPayInfo ldPayInfo, final PayCallback payCallback) {
        if (!AccountApiImpl.getInstance().isLogin()) {
            payCallback.payFail("未登录");
            return;
        }
        ChargeInfo chargeInfo = new ChargeInfo();
        Session session = AccountApiImpl.getInstance().getCurSession();
        chargeInfo.username = session.userName;
        chargeInfo.uid = session.sessionId;
        // When isRechargeLdCoin is set, gameId and appSecret switch to fixed values.
        // originalGameId below still records the configured game id, so both ids reach the charge
        // request.
        chargeInfo.gameId = ldPayInfo.isRechargeLdCoin ? "10086" : AccountApiImpl.getInstance().getGameId();
        chargeInfo.channel = AccountApiImpl.getInstance().getChannelId();
        chargeInfo.sunChannel = AccountApiImpl.getInstance().getSunChannelId();
        chargeInfo.appSecret = ldPayInfo.isRechargeLdCoin ? "YOUR_LD_COIN_APP_SECRET" : AccountApiImpl.getInstance().getAppKey();
        chargeInfo.orderId = ldPayInfo.orderId;
        chargeInfo.amount = ldPayInfo.amount;
        chargeInfo.productId = ldPayInfo.productId;
        chargeInfo.productDesc = ldPayInfo.productDesc;
        chargeInfo.productName = ldPayInfo.productName;
        chargeInfo.roleId = ldPayInfo.roleId;
        chargeInfo.roleName = ldPayInfo.roleName;
        chargeInfo.serverId = ldPayInfo.serverId;
        chargeInfo.serverName = ldPayInfo.serverName;
        chargeInfo.payHost = ApiConfig.getInstance().getPayHost();
        chargeInfo.payH5Host = ApiConfig.getInstance().getPayH5Host();
        // A non-empty testHost replaces only payHost; payH5Host always comes from ApiConfig.
        if (ldPayInfo.testHost != null && !ldPayInfo.testHost.isEmpty()) {
            chargeInfo.payHost = ldPayInfo.testHost;
        }
        chargeInfo.token = AccountApiImpl.getInstance().getUserToken();
        chargeInfo.deviceId = AccountApiImpl.getInstance().getNewDeviceId();
        chargeInfo.uid = AccountApiImpl.getInstance().getCurSession().sessionId;
        chargeInfo.username = AccountApiImpl.getInstance().getCurSession().userName;
        chargeInfo.device_id = AccountApiImpl.getInstance().getDeviceId();
        chargeInfo.app_sdk_version = Integer.parseInt("2525");
        chargeInfo.originalGameId = AccountApiImpl.getInstance().getGameId();
        chargeInfo.payWay = ldPayInfo.payMethod;
        chargeInfo.callbackUrl = ldPayInfo.payCallback;
        chargeInfo.attach = ldPayInfo.attach;

        // Maps pay statuses onto the callback. -4 is a payFail asking for real-name verification,
        // 0 is paySuccess with order id, pay type and parameters, 1 is payFail with errorMsg, and
        // both 2 and 3 are payCancel.
        PayApiImpl.getInstance().showPay(activity, chargeInfo, new PayListener() {
            public void callback(int status, String orderID, String paytype, String payParam, String errorMsg) {
                if (status == -4) {
                    payCallback.payFail("需要实名认证");
                } else if (status == 0) {
                    payCallback.paySuccess(orderID, paytype, payParam);
                } else if (status == 1) {
                    payCallback.payFail(errorMsg);
                } else if (status == 2) {
                    payCallback.payCancel();
                } else if (status == 3) {
                    payCallback.payCancel();
                }
            }
        });
    }

    /**
     * Avatar upload with progress reporting through onAvatarImageUpload; as in the path-only
     * overload, 1000 means success.
     */
    public void uploadAvatar(String path, OSSProgressCallback<PutObjectRequest> progressCallback, final CZRequestCallback callback) {
        AccountApiImpl.getInstance().onAvatarImageUpload(path, progressCallback, new UploadImageListener() {
            @Override
            public void callBack(int code, String desc) {
                callback.callback(code == 1000, desc);
            }
        });
    }

}
