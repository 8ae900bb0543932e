/*
 * Acts as the single account front end of the SDK, holding initialisation state, the logged-in
 * session and several per-user caches, and turning callbacks from the AccountApi and SdkApiClient
 * HTTP clients into listener calls with SDK result codes. Start-up runs init, then initSdk, which
 * resolves game and channel ids from InitInfo, manifest meta-data and channel sources, then
 * requestServerSid and, for most games, initBusiness. Init listeners wait in a queue until one of
 * those steps answers them. Login runs login, an optional getUserInfo, then loginResult, which
 * builds mLoginSession; later calls read sessionId, sign and loginInfo from it. Many branches
 * depend on the gameId string.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.ld.sdk.account.VerifyManager;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.BespeakResult;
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
import com.ld.sdk.account.api.result.NetGatewayListener;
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
import com.ld.sdk.account.channel.ChannelReader;
import com.ld.sdk.account.db.UserDataBase;
import com.ld.sdk.account.entry.VerifyCodeType;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.GameInfo;
import com.ld.sdk.account.entry.info.InitInfo;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.entry.info.PublicUserInfo;
import com.ld.sdk.account.entry.info.QQWXLoginInfo;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.entry.info.UserBirthdayInfo;
import com.ld.sdk.account.entry.info.VipInfo;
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
import com.ld.sdk.account.listener.VerifyActionListener;
import com.ld.sdk.account.listener.VerifyCodeCallback;
import com.ld.sdk.account.listener.VipInfoListener;
import com.ld.sdk.account.oaid.OaidCallback;
import com.ld.sdk.account.oaid.SAOaidHelper;
import com.ld.sdk.account.utils.AlarmHelper;
import com.ld.sdk.account.utils.ChannelUtil;
import com.ld.sdk.account.utils.Logger;
import com.ld.sdk.account.utils.ProviderUtils;
import com.ld.sdk.account.utils.SpChannelUtil;
import com.ld.sdk.account.utils.Utils;
import com.ld.sdk.common.tools.pref.UserPreference;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

import cache.SessionCache;
import gateway.GatewayInfo;

public class AccountMgr {
    /**
     * Default passed to Bundle.getInt so an id that is missing, or stored as a string rather than
     * an integer, can be told apart from a real integer id and sent to the string lookup.
     */
    private static final int INT_INVALID_VALUE = -1;

    private static final String TAG = "AccountMgr";
    /**
     * The three ids start as empty strings, so the equals checks in isLdApp and loginResult can
     * run before init without null checks; initSdk and modifyChannelId overwrite them.
     */
    private String gameId = "";
    private String channel = "";
    private String sunChannel = "";
    /**
     * Set to true by requestServerSid for LD apps or by resultInitData when business init
     * succeeds; nothing in this class sets it back to false.
     */
    private boolean isInit = false;

    /**
     * Human-verification state: the manMachine listener sets success and the captcha id and code
     * on submit, or cancel on cancel; resetSuccessStatus clears all four, and login reads the
     * success flag.
     */
    public boolean isVerifyInputCancel;
    public boolean isVerifyInputSuccess;
    public String mCaptchaId;
    public String mCaptchaCode;

    /**
     * Init listeners waiting for the init that is running; they are answered and cleared when the
     * sid request fails, when an LD app gets its sid, or in initCallback.
     */
    private List<RequestListener> mInitListeners = new ArrayList<>();
    private String mAppKey;//app key
    /**
     * Filled by requestServerSid and also written to device preferences; copied into every Session
     * built here and appended to getNewDeviceId.
     */
    private String mServerSid;//服务器返回的sid
    /**
     * Uid from the last register or login; loginResult compares it with the incoming uid to decide
     * whether to drop cached messages and packages, and ldDataReport sends it.
     */
    private String mUserId;
    private static AccountMgr instance;
    private Context mContext;//上下文
    /**
     * Session built by loginResult; isLogin needs it non-null with isLogin true, and logoutPage
     * only clears that flag, so getCurSession still returns the object after logout.
     */
    private Session mLoginSession;
    private InitResult mInitResult;
    /**
     * Stored only for games outside the list in loginResult and only when not auto-initialised;
     * logoutPage checks just whether it is null to decide on the exit broadcast.
     */
    private LoginListener mLoginListener;
    /**
     * True while an init is running, so later initSdk calls only queue their listener; every
     * completion path sets it back to false so a later init can start over.
     */
    private boolean isLoadInitData = false;
    private AccountApi mNewApiClient;
    /**
     * Set when InitInfo itself supplied the ids; it makes isLdApp return true whatever the game
     * id.
     */
    private boolean isAutoInit = false;
    private FileUpload mFileUpload;
    private boolean isAdServing = false;
    /**
     * Per-user caches (messages, received gifts, reserved game ids) that logoutPage sets back to
     * null.
     */
    private List<AccountMsgInfo> msgInfos;
    private List<PackageResultInfo.DataBean.ReceivedlistBean> mReceivedListBeans;
    private List<String> bespeakList;
    /**
     * Values are stored as "timestamp-headers" strings by setRequestHeaders and read or removed by
     * url; a ConcurrentHashMap rejects null keys, so a null key throws NullPointerException.
     */
    private final Map<String, String> eventTimestamps = new ConcurrentHashMap<>();

    /**
     * Lazily creates the one instance; synchronized so two first callers on different threads
     * cannot each create one.
     */
    public static synchronized AccountMgr getInstance() {
        if (null == instance) {
            instance = new AccountMgr();
        }
        return instance;
    }

    //注册上报过的用户ID
    private List<String> reportUserUid = new ArrayList<>();

    /**
     * True for the listed game ids or when auto-initialised; such apps count as initialised once
     * the server sid arrives, and initCallback throws their queued listeners away instead of
     * answering them.
     */
    private boolean isLdApp() {
        return gameId.equals("58") || gameId.equals("6666") || gameId.equals("8888")
                || gameId.equals("8787") || gameId.equals("2703") || gameId.equals("2406")
                || isAutoInit;
    }

    /**
     * Created on first use and reused by every request that goes through AccountApi.
     */
    public AccountApi getNewApiClient() {
        if (mNewApiClient == null) {
            mNewApiClient = new AccountApi();
        }
        return mNewApiClient;
    }

    /**
     * Runs the business init request; code 1008 makes it call itself again at once, with no count
     * or delay, and any other reply, including null, goes to resultInitData.
     */
    private void initBusiness() {
        getNewApiClient().initSdk2(new RequestCallback<ApiResponse<InitResult>>() {
            @Override
            public void callback(ApiResponse<InitResult> result) {
                if (result != null && result.code == 1008) {
                    initBusiness();
                } else {
                    resultInitData(result);
                }
            }
        });
    }

    /**
     * Returns 0 until business init has succeeded; getGiftData treats a 0 argument as "use this
     * value".
     */
    public int getLdStoreGameId() {
        if (mInitResult != null) {
            return mInitResult.ldStoreGameId;
        }
        return 0;
    }

    /**
     * 游戏初始化
     *
     * @param context 要求全程序生命周期都有效的Application的Context
     */
    public void init(final Context context, final InitInfo info, final RequestListener listener) {
        // Without the LD utils library, initSdk waits for SAOaidHelper when DeviceInfo has no oaid
        // yet; the oaid the helper returns is not used here, only the fact that it answered.
        if (DeviceInfo.hasLdUtilsLib()) {
            initSdk(context, info, listener);
        } else {
            String oaid = DeviceInfo.getOaid(context);
            if (oaid == null || oaid.isEmpty()) {
                SAOaidHelper.getOaid(context, new OaidCallback() {
                    @Override
                    public void callback(String oaid) {
                        initSdk(context, info, listener);
                    }
                });
            } else {
                initSdk(context, info, listener);
            }
        }
    }

    /**
     * 游戏初始化
     *
     * @param context 要求全程序生命周期都有效的Application的Context
     */
    private void initSdk(final Context context, final InitInfo info, final RequestListener listener) {
        // Only the first context is kept; later inits do not replace it, so pass an application
        // context as the javadoc asks, or call setContext.
        if (mContext == null) {
            mContext = context;
        }
        // Taken from every call, even one that returns early because init has already finished or
        // is running.
        isAdServing = info.isAdServing;
        // Once initialised, a repeat call is answered with success at once and never queued.
        if (isInit()) {
            listener.callback(1000, "初始化成功");
            return;
        }
        // The listener is queued before any checks, so a call made while an init is in flight is
        // answered when that init finishes rather than now.
        mInitListeners.add(listener);
        if (isLoadInitData) {
            return;
        }

        // An app secret is required; it becomes mAppKey and is also passed to SdkApiClient.init.
        if (info.appSecret == null || info.appSecret.equals("")) {
            listener.callback(1004, "参数错误！");
            return;
        }
        mAppKey = info.appSecret;
        UserDataBase.getInstance(context);
        ApiConfig.getInstance().setApiConfig(info);
        // When InitInfo carries a game id and isAutoInit, its ids are used as given and the
        // manifest is not read.
        if (info.gameId != null && !info.gameId.equals("") && info.isAutoInit) {
            gameId = info.gameId;
            channel = info.channel;
            sunChannel = info.sunChannel;
            isAutoInit = true;
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        // Integer meta-data is tried first under the LD_ prefixed key and then the
                        // plain key; sunChannel has only the SUN_CHANNEL_ID key. If any of the
                        // three is missing or not an integer, all three are re-read as strings
                        // below.
                        Integer gameId = applicationInfo.metaData.getInt("LD_GAME_ID", INT_INVALID_VALUE);
                        if (gameId == INT_INVALID_VALUE) {
                            gameId = applicationInfo.metaData.getInt("GAME_ID", INT_INVALID_VALUE);
                        }
                        Integer channelId = applicationInfo.metaData.getInt("LD_CHANNEL_ID", INT_INVALID_VALUE);
                        if (channelId == INT_INVALID_VALUE) {
                            channelId = applicationInfo.metaData.getInt("CHANNEL_ID", INT_INVALID_VALUE);
                        }
                        Integer sunChannelId = applicationInfo.metaData.getInt("SUN_CHANNEL_ID", INT_INVALID_VALUE);
                        if (gameId != INT_INVALID_VALUE && channelId != INT_INVALID_VALUE && sunChannelId != INT_INVALID_VALUE) {
                            this.gameId = String.valueOf(gameId).toString();
                            this.channel = String.valueOf(channelId).toString();
                            this.sunChannel = String.valueOf(sunChannelId).toString();
                        } else {
                            // String fallback: a value declared as text in the manifest lands here
                            // because getInt returned the default for it.
                            this.gameId = applicationInfo.metaData.getString("LD_GAME_ID", "");
                            if (this.gameId.equals("")) {
                                this.gameId = applicationInfo.metaData.getString("GAME_ID", "");
                            }
                            this.channel = applicationInfo.metaData.getString("LD_CHANNEL_ID", "");
                            if (this.channel.equals("")) {
                                this.channel = applicationInfo.metaData.getString("CHANNEL_ID", "");
                            }
                            this.sunChannel = applicationInfo.metaData.getString("SUN_CHANNEL_ID", "");
                        }
                        // Runs only when meta-data exists; if the manifest has no meta-data the
                        // ids keep their earlier values and no error is reported here.
                        if (this.gameId.equals("") || this.channel.equals("") || this.sunChannel.equals("")) {
                            listener.callback(2000, "游戏渠道配置错误！");
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.callback(2001, "游戏渠道配置异常！");
                return;
            }
        }
        try {
            // Channel source order: ChannelReader first, falling back to the ChannelUtil value if
            // it throws; then the SharedPreferences channel if the result is empty; then
            // ChannelUtil again if still empty.
            String channel = ChannelUtil.getChannel(context);
            try {
                channel = ChannelReader.getChannel(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (channel == null || channel.isEmpty()) {
                channel = SpChannelUtil.getSpChannel(context, context.getPackageName());
            }

            if (channel == null || channel.isEmpty()) {
                channel = ChannelUtil.getChannel(context);
            }

            // The channel string is "channel-sunChannel"; for example "100-200" gives channel 100
            // and sunChannel 200, while "100" alone or "-200" leaves both fields unchanged.
            if (channel != null && !channel.isEmpty()) {
                String[] channelArray = channel.split("-");
                if (channelArray.length >= 2 && channelArray[0] != null && !channelArray[0].isEmpty() && channelArray[1] != null && !channelArray[1].isEmpty()) {
                    this.channel = channelArray[0];
                    this.sunChannel = channelArray[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.d(TAG, "gameId:" + this.gameId);
        Logger.d(TAG, "channelId:" + this.channel);
        Logger.d(TAG, "sunChannelId:" + sunChannel);

        // This uses the channel field, since the local channel variable is out of scope; game 6666
        // gets fixed defaults when either id is not numeric.
        if (gameId.equals("6666") && !Utils.isDigit(channel)) {
            channel = "14600";
        }

        if (gameId.equals("6666") && !Utils.isDigit(sunChannel)) {
            sunChannel = "14601";
        }

        // If either id is still not numeric, both are replaced by InfoInit's values, even when one
        // of them was valid.
        if (!Utils.isDigit(channel) || !Utils.isDigit(sunChannel)) {
            channel = info.channel;
            sunChannel = info.sunChannel;
        }

        // SdkApiClient must receive the final ids before any request below, including the sid
        // request.
        SdkApiClient.getInstance(mContext).init(gameId, channel, sunChannel, info.appSecret, info.isNewHot);

        // The account file is only loaded here when the LD utils library is absent.
        if (!DeviceInfo.hasLdUtilsLib()) {
            AccountFileSystem.getInstance().loadAppAccount(mContext);
        }
        // Set before the sid request so any init call made while it is in flight only queues its
        // listener.
        isLoadInitData = true;
        requestServerSid(new RequestListener() {
            @Override
            public void callback(int code, String desc) {
                // On sid failure every queued listener gets 1001 with the server's message, and
                // clearing the loading flag lets the next init call start from the top.
                if (code != 1000) {
                    Log.d(TAG, "getServerId error : code = " + code + "，desc = " + desc);
                    isLoadInitData = false;
                    for (RequestListener queued : new ArrayList<>(mInitListeners)) {
                        queued.callback(1001, desc);
                    }
                    mInitListeners.clear();
                } else {
                    // For LD apps, every queued listener is answered as soon as the sid arrives.
                    // Game 58 stops here. Other LD apps still run initBusiness, and initCallback
                    // then finds the queue already answered.
                    if (isLdApp()) {
                        isLoadInitData = false;
                        isInit = true;
                        for (RequestListener queued : new ArrayList<>(mInitListeners)) {
                            queued.callback(1000, desc);
                        }
                        mInitListeners.clear();
                        if (gameId.equals("58")) {
                            return;
                        }
                    }
                    // Non-LD apps are answered only after this business init completes, through
                    // resultInitData and initCallback.
                    initBusiness();
                }
            }
        });
    }

    //初始化返回数据
    private void resultInitData(ApiResponse<InitResult> result) {
        // Clears the loading flag first on every path; null becomes 1001, a non-success reply
        // passes its own code and message, and success stores InitResult before notifying.
        isLoadInitData = false;
        if (result == null) {
            Log.d(TAG, "initSdk error : result data = null");
            initCallback(1001, "网络异常！");
        } else if (!result.isSuccess()) {
            Log.d(TAG, "initSdk error : code = " + result.code + "，desc = " + result.message);
            initCallback(result.code, result.message);
        } else {
            Log.d(TAG, "initSdk success");
            this.isInit = true;
            this.mInitResult = result.data;
            initCallback(1000, result.message);
        }
    }

    /**
     * LD apps were already answered when the sid arrived, so their queue is dropped and a
     * business-init failure is not reported to them.
     */
    private void initCallback(int code, String desc) {
        if (isLdApp()) {
            mInitListeners.clear();
            return;
        }
        if (mInitListeners != null && !mInitListeners.isEmpty()) {
            for (RequestListener listener : mInitListeners) {
                listener.callback(code, desc);
            }
            mInitListeners.clear();
        }
    }

    /**
     * 游戏反初始化
     */
    public void unInitSdk() {
        // Only the alarm is cancelled; init state and the session are left as they are.
        if (mContext != null) {
            AlarmHelper.cancelAlarm(mContext);
        }
    }

    /**
     * 用户注册
     */
    public void registerAccount(final AccountInfo regInfo, final RequestListener listener) {
        // Registration needs a finished init; VerifyDesc returns an empty string when the input is
        // valid, otherwise a message that is passed to the listener with 1004.
        if (!isInit) {
            listener.callback(2002, "用户未初始化！");
            return;
        }
        String validLogin = VerifyDesc.accountRegister(regInfo.userName, regInfo.password, regInfo.confirmNewPwd);
        if (!validLogin.equals("")) {
            listener.callback(1004, validLogin);
            return;
        }
        // Success needs code 200 and non-null data; the uid is kept so ldDataReport can send
        // REGISTER once for it.
        getNewApiClient().register(regInfo, new RequestCallback<LoginResultInfo>() {
            @Override
            public void callback(LoginResultInfo result) {
                if (result == null || result.code != 200 || result.data == null) {
                    listener.callback(1001, result == null ? "网络异常！" : result.message);
                } else {
                    mUserId = result.data.uid;
                    listener.callback(1000, result.message);
                    ldDataReport("REGISTER");
                }
            }
        });
    }

    /**
     * On success the QR code string from the server is passed as the listener's desc.
     */
    public void getLoginQRCode(final RequestListener listener) {
        getNewApiClient().getLoginQrcode(new RequestCallback<ApiResponse<String>>() {
            @Override
            public void callback(ApiResponse<String> result) {
                if (result != null && result.isSuccess()) {
                    listener.callback(1000, result.data);
                } else {
                    listener.callback(1001, result == null ? "获取二维码失败" : result.message);
                }
            }
        });
    }

    /**
     * 取消登录请求
     */
    public void cancelLogin() {
        // Cancels the in-flight request registered under the "login" tag in SdkApiClient.
        SdkApiClient.getInstance(mContext).cancelRequest("login");
    }

    /**
     * 用户登录
     */
    public void login(final LoginInfo info, final LoginListener listener) {
        // If not initialised, LD apps fetch the sid (which sets isInit for them) and then retry
        // login once with the same arguments; other apps get 2002 straight away.
        if (!isInit()) {
            if (isLdApp()) {
                requestServerSid(new RequestListener() {
                    @Override
                    public void callback(int code, String desc) {
                        if (code == 1000) {
                            login(info, listener);
                        } else {
                            listener.callback(2002, "用户未初始化！", null);
                        }
                        return;
                    }
                });
            } else {
                listener.callback(2002, "用户未初始化！", null);
            }
            return;
        }

        // VerifyDesc.checkLogin reports its own error through the listener, so this method just
        // returns.
        if (!VerifyDesc.checkLogin(info, listener)) {
            return;
        }

        getNewApiClient().login(info, new RequestCallback<LoginResultInfo>() {
            @Override
            public void callback(LoginResultInfo result) {
                // After a captcha was submitted the verify view is closed and the state reset; a
                // reply still asking for verification is then shown as a generic network error.
                if (isVerifyInputSuccess) {
                    AccountMgr.getInstance().resetSuccessStatus(true);
                    if (result != null && result.message.equals("请输入正确的验证信息")) {
                        result.message = "网络异常";
                    }
                }
                // loginWay codes follow the inline key; for example "qq" gives 3 and any unlisted
                // mode keeps 1.
                int loginWay = 1;
                if(info.loginmode.equals("phone"))//1=普通登录,2=手机网页登录,3=qq,4=微信,5=扫码
                {
                    loginWay = 2;
                }
                else if(info.loginmode.equals("qrcode"))
                {
                    loginWay = 5;
                }
                else if(info.loginmode.equals("wechat"))
                {
                    loginWay = 4;
                }
                else if(info.loginmode.equals("qq"))
                {
                    loginWay = 3;
                }
                else if(info.loginmode.equals("auto"))//自动登录沿用本地保存的登录方式
                {
                    // Auto login reuses the way stored with the saved account of the same uid; if
                    // none matches, loginWay stays 1.
                    List<PublicUserInfo> list = AccountFileSystem.getInstance().getUserAccountList(mContext);
                    for(PublicUserInfo info1 :list)
                    {
                        if(info1!=null && info1.userid!=null && info1.userid.equals(info.uid))
                        {
                            loginWay = info1.login_way;
                            break;
                        }
                    }
                }
                // isRefreshToken is copied only for code 200 replies; loginResult then stops after
                // saving the session, so no broadcast, report or listener callback happens for
                // that login.
                if (result != null && result.code == 200) {
                    result.isRefreshToken = info.isRefreshToken;
                }
                // The listener is not called here; it is answered by loginResult, either directly
                // or after the extra user-info request.
                getUserInfo(result, info.username, loginWay, listener);
            }
        });
    }

    /**
     * 登录获取 相关信息
     */
    private void getUserInfo(final LoginResultInfo info, final String username, final int loginWay, final LoginListener listene) {
        // The extra user-info request is skipped for failed logins and for games 8888 and 8787;
        // its own failure does not fail the login, it only leaves the coin, message and vip fields
        // as the login reply gave them.
        if (info == null || info.code != 200
                || gameId.equals("8888") || gameId.equals("8787")) {
            loginResult(info, username, loginWay, listene);
            return;
        }
        getNewApiClient().getUserInfo2(info.data.uid, info.data.sign, new RequestCallback<UserResultInfo>() {
            @Override
            public void callback(UserResultInfo result) {
                // Only the coin balance, message list and vip level are copied from the user-info
                // reply; every other login field is kept.
                if (result != null && result.code == 200) {
                    info.data.ldbit = result.data.ldBit;
                    info.data.msglist = result.data.msgList;
                    info.data.viplevel = result.data.vipLevel;
                }
                loginResult(info, username, loginWay, listene);
            }
        });
    }

    /**
     * 提交登录结果到前端 && 重置数据
     */
    public void loginResult(LoginResultInfo result, final String username, final int loginWay, final LoginListener listener) {
        // With no listener nothing is done, so not even the session is built.
        if (listener == null) {
            return;
        }
        if (result == null) {
            listener.callback(1001, "网络错误", null);
            return;
        }
        // The listener is kept only for games outside this list, and logoutPage uses it only to
        // decide whether to broadcast the exit intent.
        if (!gameId.equals("8888") && !gameId.equals("58") && !gameId.equals("6666") &&
                !gameId.equals("2703") && !gameId.equals("2406") && !isAutoInit) {
            mLoginListener = listener;
        }

        //解析数据 （转换 为Session）
        Session session = Session.getSession(mContext, username);
        LoginResultInfo.DataBean data = result.data;
        // Caches from the previous user are dropped when the new uid is not contained in the
        // stored mUserId string.
        if (mUserId != null && data != null && data.uid != null && !mUserId.contains(data.uid)) {
            clearData();//清楚对应的数据
        }
        // A new session is filled only when the reply carries data; with no data, mLoginSession
        // keeps whatever it held before.
        if (data != null) {
            mUserId = data.uid;
            session.sessionId = data.uid;
            session.hasPhone = data.isbindphone == 1;//是否绑定手机了
            session.sign = data.sign;
            session.userName = data.username;
            session.loginInfo = data.token;//自动登录凭证
            session.loginWay = loginWay;
            session.realName = data.realname;

            session.timestamp = data.timestamp;
            session.cardId = data.cardID;
            session.isAdult = data.isadult == 1;
            session.isRegister = data.isreg == 1;
            session.firstlogin = data.firstlogin == 1;
            // The nickname arrives URL-encoded; for example "a%20b" decodes to "a b", and a decode
            // error leaves the nickname from Session.getSession unchanged.
            try {
                if (data.nickname != null) {
                    //UTF 转码
                    session.nickName = URLDecoder.decode(data.nickname, "UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            session.avatarUrl = data.portraiturl; //头像url
            session.ldbit = data.ldbit + "";//柠檬币余额
            session.mobile = data.phone;//用户绑定的手机号

            session.notice = data.msglist;
            session.isbindwxqq = data.isbindwxqq; //绑定微信QQ  1绑定微信 2绑定QQ 3绑定微信和QQ
            session.gametimes = data.gametimes;
            session.createTime = data.createTime;
            session.ldYunVerify = data.ldYunVerify;
            session.popupsType = result.popupsType;
            // Device info and the current server sid are stamped on the session so later callers
            // can read them from it.
            session.deviceId = DeviceInfo.getDeviceInfo(mContext);
            session.sid = mServerSid;
            session.thirdAccountList = data.thirdAccountList;
            session.unsetPassword = data.unsetPassword;
            session.mustBindPhone = data.mustBindPhone;
            session.thirdAccountAccessToken = data.thirdAccountAccessToken;
            session.thirdAccountOpenId = data.thirdAccountOpenId;
            session.thirdAccountUnionId = data.thirdAccountUnionId;
            session.thirdPlatformRefreshToken = data.thirdPlatformRefreshToken;
            session.requiredFaceAuth = data.requiredFaceAuth;

            // The session is published before the reply code is examined, so a failed login with
            // data still replaces mLoginSession, though isLogin is only set to true on success.
            mLoginSession = session;
            session.vipLevel = data.viplevel + "";
        }

        // Failure callbacks receive this separate session carrying only the server's message,
        // popup type and title.
        Session errorSession = new Session();
        errorSession.errorMessage = result.message;
        errorSession.errorType = result.popupsType;
        errorSession.errorTitle = result.msgTitle;
        int code = result.code;
        // Code 12 (phone SMS verification needed) becomes 3004; when no session exists yet a blank
        // one with an empty mobile is sent instead.
        if (code == 12) {//需要验证手机号
            if (mLoginSession == null) {
                Session smsSession = new Session();
                smsSession.mobile = "";
                listener.callback(3004, "需要验证手机短信", smsSession);
            } else {
                listener.callback(3004, "需要验证手机短信", mLoginSession);
            }
        } else if (code == 1002) {
            listener.callback(1006, result.message, errorSession);
        } else {
            // Codes 27 and 31 are logins that succeeded with an extra step; they are rewritten to
            // 200 and the session is flagged for forced ID verification or for showing the notice.
            if (code == 27) {
                result.code = 200;
                mLoginSession.isForceVerifyCardId = true;
            } else if (code == 31) {
                result.code = 200;
                mLoginSession.isShowNotice = true;
            }
            code = result.code;
            // Error text: code 0 with no message uses the network-error text, any other failing
            // code with no message uses the parse-error text, otherwise the server message is
            // used.
            if (code != 200 || mLoginSession == null) {
                String desc = null;
                if (code == 0) {
                    if (result.message == null || result.message.isEmpty()) {
                        desc = "网络异常！";
                    } else {
                        desc = result.message;
                    }
                } else {
                    if (result.message == null || result.message.isEmpty()) {
                        desc = "数据解析异常";
                    } else {
                        desc = result.message;
                    }
                }

                // Most games get 1001, except QR-code logins (way 5) which get the raw server
                // code; games 58 and 6666 get the raw code and a session (created if missing)
                // carrying the popup type.
                if (!gameId.equals("58") && !gameId.equals("6666")) {
                    listener.callback(loginWay == 5?result.code:1001, desc, errorSession);
                } else {
                    if (mLoginSession == null) {
                        mLoginSession = new Session();
                    }
                    mLoginSession.popupsType = result.popupsType;
                    listener.callback(result.code, desc, mLoginSession);
                }
            } else {
                // Success: marks the session logged in and auto-login capable, saves it to the
                // account file and records the logged-in flag in preferences.
                mLoginSession.isLogin = true;
                mLoginSession.autoLogin = 1;
                //保存用户登录信息
                AccountFileSystem.getInstance().syncSaveUserData(mContext, mLoginSession);

                //保存是否登录状态
                UserPreference.getUserPreference().setPrefBoolean(mContext, "user_is_login_record", true);

                //存储登录时间
                if (gameId.equals("58") || gameId.equals("6666")) {
                    // Games 58 and 6666 store the login time and restart the alarm on each
                    // successful login.
                    UserPreference.getUserPreference().setPrefLong(mContext, "need_alarm_login_time", System.currentTimeMillis());
                    startTwoDaysAlarm();
                }

                //用于刷新token 返回
                if (result.isRefreshToken) {
                    // Token-refresh logins end here, after saving; the listener is not called for
                    // them.
                    return;
                }

                // The login broadcast goes only to this app's own package, and only for games 58
                // and 12345.
                if (gameId != null && (gameId.equals("58") || gameId.equals("12345")) && mContext != null) {
                    Intent intent = new Intent("com.ld.sdk.USER_LOGIN");
                    intent.setPackage(mContext.getPackageName());
                    mContext.sendBroadcast(intent);
                }

                // Prefetches the reserved-game list and sets up ImageUploader with the new uid
                // before the listener hears of the login.
                getUserBespeakInfo(null);
                ImageUploader.getInstance().init(mContext, mLoginSession.sessionId);

                // These four games also prefetch received and unreceived gifts into the caches.
                if (gameId.equals("58") || gameId.equals("6666")|| gameId.equals("8888") || gameId.equals("8787")) {
                    getPackageData(null);
                }
                // First logins are reported as REGISTER, which ldDataReport skips if this uid was
                // already reported.
                ldDataReport(session.firstlogin ? "REGISTER" : "LOGIN");
                listener.callback(1000, result.message, mLoginSession);
            }
        }
    }

    /**
     * Cancels any pending alarm before setting a new one, so each call restarts it.
     */
    private void startTwoDaysAlarm() {
        AlarmHelper.cancelAlarm(mContext);
        AlarmHelper.setTwoDaysAlarm(mContext);
    }

    /**
     * REGISTER is sent at most once per uid in this process; LOGIN is sent every time and the
     * server reply is ignored.
     */
    private void ldDataReport(String cmd) {
        if (cmd.equals("REGISTER") && reportUserUid.contains(mUserId)) {
            return;
        }
        if (cmd.equals("REGISTER")) {
            reportUserUid.add(mUserId);
        }
        SdkApiClient.getInstance(mContext).reportEvent(cmd, mUserId, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
            }
        });
    }

    /**
     * Returns the session's uid, or an empty string when no session or uid exists.
     */
    public String getUserId() {
        if (mLoginSession != null && mLoginSession.sessionId != null) {
            return mLoginSession.sessionId;
        }
        return "";
    }

    /**
     * Token and sign are the same value here: both return the session's sign, or an empty string.
     */
    public String getUserToken() {
        if (mLoginSession != null && mLoginSession.sign != null) {
            return mLoginSession.sign;
        }
        return "";
    }

    public String getSign() {
        if (mLoginSession != null && mLoginSession.sign != null) {
            return mLoginSession.sign;
        }
        return "";
    }

    /**
     * 游戏 退出登录
     */
    public void logoutPage(int code) {
        // Does nothing unless logged in; clears the login flag and per-user caches and keeps the
        // session object for getCurSession.
        if (!isLogin()) {
            return;
        }
        try {
            mLoginSession.isLogin = false;
            msgInfos = null;
            mReceivedListBeans = null;
            mGiftListBeans = null;
            bespeakList = null;

            if (gameId != null && (gameId.equals("58") || gameId.equals("12345")) && mContext != null) {
                Intent intent = new Intent("com.ld.sdk.USER_LOGOUT");
                intent.setPackage(mContext.getPackageName());
                mContext.sendBroadcast(intent);
            }

            // Empties both collections of the SessionCache singleton so nothing cached survives
            // the logout.
            SessionCache sessionCache = SessionCache.getInstance();
            ((ArrayList) sessionCache.entries).clear();
            sessionCache.lookup.clear();
            clearData();

            // Code 2 logs out on the server and saves the session with auto-login off, keeping the
            // stored token if there is one.
            if (code == 2) {
                loginOut();
                mLoginSession.autoLogin = 0;
                if (mLoginSession.loginInfo != null && !mLoginSession.loginInfo.equals("")) {
                    AccountFileSystem.getInstance().syncSaveUserData(mContext, mLoginSession);
                }
            } else if (code == 90) {
                // Code 90 also clears the stored token before saving, then continues as code 2.
                loginOut();
                mLoginSession.autoLogin = 0;
                mLoginSession.loginInfo = "";
                AccountFileSystem.getInstance().syncSaveUserData(mContext, mLoginSession);
                code = 2;
            }
            // Code 89, or having no stored login listener, ends here without a broadcast.
            if (mLoginListener == null || code == 89) {
                return;
            }
            String desc = "退出游戏";
            // Message and code mapping: 4 is account cancellation, 2 and 5 are logout, and 5 is
            // then sent as 2; for example, code 5 broadcasts code 2 with the logout text, and any
            // other code gets the exit-game text.
            if (code == 4) {
                desc = "注销账号";
            } else if (code == 2 || code == 5) {
                desc = "退出登录";
            }
            if (code == 5) {
                code = 2;
            }

            // The exit result reaches the app as an "ld_exit_login" broadcast limited to this
            // package, not through mLoginListener.
            Intent intent = new Intent();
            intent.putExtra("code", code);
            intent.putExtra("desc", desc);
            intent.setPackage(mContext.getPackageName());
            intent.setAction("ld_exit_login");
            mContext.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only messages and received gifts are dropped; logoutPage clears the gift and reserved-game
     * caches itself.
     */
    private void clearData() {
        msgInfos = null;
        mReceivedListBeans = null;
    }

    /**
     * Skipped for game 58 or with no session; the server reply is ignored, and the uid and token
     * are read when the request is built.
     */
    private void loginOut() {
        if (gameId.equals("58") || mLoginSession == null) {
            return;
        }
        getNewApiClient().logoutUser( mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {

            }
        });
    }

    public String getDeviceId() {
        return DeviceInfo.getAdIdentifier();
    }

    /**
     * Device info and server sid joined by a comma; before the sid arrives, string concatenation
     * makes the suffix "null".
     */
    public String getNewDeviceId() {
        return DeviceInfo.getDeviceInfo(mContext) + "," + mServerSid;
    }

    /**
     * Prefers the in-memory session, even after logout when its isLogin is false, and only reads
     * the newest saved account from the file when none exists.
     */
    public Session getCurSession(Context context) {
        if (mLoginSession != null) {
            return mLoginSession;
        }
        //未登录时从本地获取保存的登录信息
        return AccountFileSystem.getInstance().getUpToDataUserInfo(context);
    }

    public Session getCurSession() {
        return getCurSession(mContext);
    }

    /**
     * The session object alone is not enough; its isLogin flag must also be true.
     */
    public boolean isLogin() {
        return mLoginSession != null && mLoginSession.isLogin == true;
    }

    public boolean isInit() {
        return isInit;
    }

    public String getGameId() {
        return gameId;
    }

    public String getChannelId() {
        return channel;
    }

    public String getSunChannelId() {
        return sunChannel;
    }

    public String getServerSid() {
        return mServerSid;
    }

    public InitResult getInitResult() {
        return mInitResult;
    }

    public String getAppKey() {
        return mAppKey;
    }

    /**
     * ================================================================================
     * 实名认证
     * ================================================================================
     */
    public void verifyIdCard(final AccountInfo verifyInfo, final RequestListener listener) {
        // Needs both a logged-in session and a known uid, since the request is sent with mUserId.
        if (!isLogin() || mUserId == null || mUserId.equals("")) {
            listener.callback(2002, "用户未登录！");
            return;
        }
        String validVerify = VerifyDesc.verifyIdCard(verifyInfo.card, verifyInfo.realName);
        if (!validVerify.equals("")) {
            listener.callback(1004, validVerify);
            return;
        }
        // A reply that is null or not code 200 becomes 1001; otherwise the listener's code is the
        // server's authstatus rather than 1000.
        getNewApiClient().verifyIdCard(mUserId, verifyInfo.card, verifyInfo.realName, new RequestCallback<VerifyCardIdResultInfo>() {
            @Override
            public void callback(VerifyCardIdResultInfo result) {
                if (result == null || result.code != 200) {
                    listener.callback(1001, result == null ? "网络异常！" : result.message);
                } else {
                    // The session's ID data and adult flag are updated only when isSuccess also
                    // holds, not for every code 200 reply.
                    if (mLoginSession != null) {
                        if (result.isSuccess()) {
                            mLoginSession.cardId = verifyInfo.card;
                            mLoginSession.realName = verifyInfo.realName;
                            mLoginSession.isAdult = result.data.isadult == 1;
                            mLoginSession.authstatus = result.data.authstatus;
                        }
                    }
                    listener.callback(result.data.authstatus, result.message);
                }
            }
        });
    }

    /**
     * ================================================================================
     * 忘记密码操作
     * ================================================================================
     */
    public void findPassword(final AccountInfo findInfo, final RequestListener listener) {
        // No init or login check here; after validation the reply is mapped to 1000 or 1001 by
        // modifyPassword.
        String validFind = VerifyDesc.phoneAndCodePasswordValidation(findInfo.phone, findInfo.password, findInfo.verifyCode);
        if (!validFind.equals("")) {
            listener.callback(1004, validFind);
            return;
        }
        getNewApiClient().forgetPassword(findInfo.phone, findInfo.password, findInfo.verifyCode, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                modifyPassword(result, listener);
            }
        });
    }

    /**
     * ================================================================================
     * 绑定手机号
     * ================================================================================
     */
    public void bindPhone(final AccountInfo verifyInfo, final RequestListener listener) {
        // Sends mUserId as it stands, without a login check; on success dealVerifyResult records
        // the phone in the session.
        String validBang = VerifyDesc.phoneAndCodeValidation(verifyInfo.phone, verifyInfo.verifyCode);
        if (!validBang.equals("")) {
            listener.callback(1004, validBang);
            return;
        }
        getNewApiClient().bindPhone(mUserId, verifyInfo.phone, verifyInfo.verifyCode, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                dealVerifyResult(result, verifyInfo.phone, listener);
            }
        });
    }

    /**
     * Needs a session. isbindwxqq uses 1 for WeChat, 2 for QQ and 3 for both; for example, binding
     * WeChat while at 2 gives 3 and from any other value gives 1.
     */
    public void bindWX(String unionid, String openid, final RequestListener listener) {
        getNewApiClient().bindWechat(mLoginSession.sessionId, mLoginSession.loginInfo, unionid, openid, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (checkResult(result, listener)) {
                    if (result.isSuccess()) {
                        mLoginSession.isbindwxqq = mLoginSession.isbindwxqq == 2 ? 3 : 1;
                    }
                    autoLogin(listener);
                }
            }
        });
    }

    public void bindQQ(String accessToken, String openid, String unionid, final RequestListener listener) {
        getNewApiClient().bindQq(mLoginSession.sessionId, mLoginSession.loginInfo, accessToken, openid, unionid, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (checkResult(result, listener)) {
                    if (result.isSuccess()) {
                        mLoginSession.isbindwxqq = mLoginSession.isbindwxqq == 1 ? 3 : 2;
                    }
                    autoLogin(listener);
                }
            }
        });
    }

    /**
     * Counts only a non-null reply with code 200 as success and reports 1001 itself otherwise, so
     * callers only handle the success branch.
     */
    private boolean checkResult(ApiResponse result, final RequestListener listener) {
        boolean success = result != null && result.code == 200;
        if (!success && listener != null) {
            listener.callback(1001, result == null ? "网络异常！" : result.message);
        }
        return success;
    }

    /**
     * Game 2703 first repeats an auto login with the stored uid and token; in every case the
     * listener gets 1000 with the current bind value as text, for example "3" when both are bound.
     */
    private void autoLogin(final RequestListener listener) {
        if (gameId.equals("2703")) {
            LoginInfo info = new LoginInfo();
            info.uid = mLoginSession.sessionId;
            info.auth = mLoginSession.loginInfo;
            info.loginmode = "auto";
            login(info, new LoginListener() {
                @Override
                public void callback(int code, String desc, Session session) {
                    // The re-login's result is not checked; this runs whether it succeeded or not.
                    listener.callback(1000, "" + mLoginSession.isbindwxqq);
                }
            });
        } else {
            listener.callback(1000, "" + mLoginSession.isbindwxqq);
        }
    }

    /**
     * ================================================================================
     * 换绑手机号
     * ================================================================================
     */
    public void modifyPhone(final AccountInfo verifyInfo, final RequestListener listener) {
        // The new phone number is what gets validated, and on success it is stored in the session.
        String validBang = VerifyDesc.phoneAndCodeValidation(verifyInfo.newPhone, verifyInfo.verifyCode);
        if (!validBang.equals("")) {
            listener.callback(1004, validBang);
            return;
        }
        getNewApiClient().modifyPhone(mLoginSession.sessionId, mLoginSession.loginInfo, verifyInfo.phone, verifyInfo.newPhone, verifyInfo.verifyCode, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                dealVerifyResult(result, verifyInfo.newPhone, listener);
            }
        });
    }

    /**
     * ================================================================================
     * 解绑手机号
     * ================================================================================
     */
    public void unBindPhone(final AccountInfo verifyInfo, final RequestListener listener) {
        // Confirms the SMS code for the current phone with the "modifyphone" verification type.
        if (!isLogin()) {
            listener.callback(2002, "用户未登录！");
            return;
        }
        String validBang = VerifyDesc.phoneAndCodeValidation(verifyInfo.phone, verifyInfo.verifyCode);
        if (!validBang.equals("")) {
            listener.callback(1004, validBang);
            return;
        }

        getNewApiClient().verifySms(verifyInfo.phone, verifyInfo.verifyCode, "modifyphone", new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                dealVerifyResult(result, verifyInfo.phone, listener);
            }
        });
    }

    /**
     * After checkResult succeeds the session is marked as having the given phone and the listener
     * gets 1000.
     */
    private void dealVerifyResult(ApiResponse result, String phone, final RequestListener listener) {
        if (checkResult(result, listener)) {
            if (mLoginSession != null) {
                mLoginSession.hasPhone = true;
                mLoginSession.mobile = phone;
            }
            listener.callback(1000, result.message);
        }
    }

    /**
     * ================================================================================
     * 等待验证码
     * ================================================================================
     */
    public void waitCode(final String phone, final VerifyCodeType type, final RequestListener listener) {
        // Before init, LD apps fetch the sid and retry this call once; other apps get 1001 at
        // once.
        if (!isInit()) {
            if (isLdApp()) {
                requestServerSid(new RequestListener() {
                    @Override
                    public void callback(int code, String desc) {
                        if (code == 1000) {
                            waitCode(phone, type, listener);
                        } else {
                            listener.callback(1001, "用户未初始化！");
                        }
                    }
                });
            } else {
                listener.callback(1001, "用户未初始化！");
            }
            return;
        }
        String validPhone = VerifyDesc.phoneValidation(phone);
        if (!validPhone.equals("")) {
            listener.callback(1004, validPhone);
            return;
        }
        String strCode = getType(type);
        // getType maps the enum to the server's SMS type string; mUserId is still null if no one
        // has logged in or registered yet.
        getNewApiClient().sendSms(phone, strCode, mUserId, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (result == null || result.code != 200) {
                    listener.callback(1001, result == null ? "网络异常！" : result.message);
                } else {
                    listener.callback(1000, result.message);
                }
            }
        });
    }

    /**
     * This variant does not fetch a missing sid; every callback carries a third string, which is
     * empty on errors.
     */
    public void waitCode(final String phone, final VerifyCodeType type, final VerifyCodeCallback codeCallback) {
        if (!isInit()) {
            codeCallback.callback(1001, "用户未初始化！", "");
            return;
        }
        String validPhone = VerifyDesc.phoneValidation(phone);
        if (!validPhone.equals("")) {
            codeCallback.callback(1004, validPhone, "");
            return;
        }

        String strCode = getType(type);
        getNewApiClient().sendSms(phone, strCode, mUserId, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (result == null || result.code != 200) {
                    codeCallback.callback(1001, result == null ? "网络异常！" : result.message, "");
                } else {
                    // Gson puts a JSON number into an Object field as a Double, so a value of 60
                    // reaches the callback as "60.0".
                    Object data = result.data;
                    if (data instanceof String) {
                        codeCallback.callback(1000, result.message, (String) data);
                    } else if (data instanceof Double) {
                        codeCallback.callback(1000, result.message, String.valueOf(data));
                    } else {
                        codeCallback.callback(1000, result.message, "");
                    }
                }
            }
        });
    }

    /**
     * ================================================================================
     * 取短信验证结果
     * ================================================================================
     */
    public void smsVerify(String phone, String auth, final VerifyCodeType type, final RequestListener listener) {
        // No init check or phone validation; the reply is mapped to 1000 or 1001.
        String strCode = getType(type);
        getNewApiClient().verifySms(phone, auth, strCode, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (result == null || result.code != 200) {
                    listener.callback(1001, result == null ? "网络异常！" : result.message);
                } else {
                    listener.callback(1000, result.message);
                }
            }
        });
    }

    /**
     * Server names for the verification types; both login types map to "login", any other value
     * yields an empty string, and a null type throws NullPointerException in the switch.
     */
    private String getType(VerifyCodeType type) {
        String strCode = "";
        switch (type) {
            case TYPE_BANG_PHONE_CODE: {
                strCode = "bindphone";
                break;
            }
            case TYPE_FIND_PASSWORD_CODE: {
                strCode = "pwd";
                break;
            }
            case TYPE_UNBIND_PHONE_CODE: {
                strCode = "modifyphone";
                break;
            }
            case TYPE_USER_GET_PHONE_LOGIN_VERIFY_SMS:
            case TYPE_USER_GET_VERIFY_SMS_PHONE: {
                strCode = "login";
                break;
            }
            case TYPE_RECEIVE_PACKAGE: {
                strCode = "package";
                break;
            }
            case TYPE_LOGOFF_ACCOUNT: {
                strCode = "cancel";
                break;
            }
            case TYPE_SECOND_VERIFY: {
                strCode = "secondVerify";
                break;
            }
            case TYPE_BIND_WECHAT: {
                strCode = "bindwechat";
                break;
            }
            case TYPE_BIND_QQ: {
                strCode = "bindqq";
                break;
            }
        }
        return strCode;
    }

    /**
     * ================================================================================
     * 刷新验证码
     * ================================================================================
     */
    private void refreshCode(String captchaId) {
        // A null reply gives VerifyManager the network-error text and null data; otherwise an
        // empty message and the new captcha data.
        getNewApiClient().refreshCaptcha(captchaId, new RequestCallback<ManMachineVerifyBean>() {
            @Override
            public void callback(ManMachineVerifyBean result) {
                VerifyManager.getInstance().refreshResult(result != null ? "" : "网络错误" , result != null ? result.data : null);
            }
        });
    }

    /**
     * ================================================================================
     * 修改密码（旧密码，新密码）
     * ================================================================================
     */
    public void modifyPwdByOldPwd(final AccountInfo info, final RequestListener listener) {
        // checkLogin answers the listener itself with 2002 or 3000 when the session is missing.
        if (!checkLogin(listener)) {
            return;
        }
        // When the passwords fail validation the listener gets no callback from this method.
        if (!VerifyDesc.passwordValidation(mContext, info.password, info.confirmNewPwd)) {
            return;
        }
        getNewApiClient().modifyPassword(mLoginSession.sessionId, mLoginSession.loginInfo, info.oldPassword, info.password, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                modifyPassword(result, listener);
            }
        });
    }

    /**
     * ================================================================================
     * 获取上传配置
     * ================================================================================
     */
    public void getUploadAkSk(String fileName, final RequestCallback<UploadFileInfo> callback) {
        // Nothing reaches the callback when not logged in or when the request fails; only a
        // successful reply's data is passed on.
        if (!isLogin()) {
            return;
        }
        getNewApiClient().fetchUploadAkSk(mLoginSession.sessionId, mLoginSession.sign,
                gameId, fileName, new RequestCallback<ApiResponse<UploadFileInfo>>() {
            @Override
            public void callback(ApiResponse<UploadFileInfo> result) {
                if (result != null && result.isSuccess()) {
                    callback.callback(result.data);
                }
            }
        });
    }

    /**
     * ================================================================================
     * 上传文件
     * ================================================================================
     */
    public void uploadFile(final String filePath, final RequestListener listener) {
        // Not logged in means no callback at all.
        if (!isLogin()) {
            return;
        }
        // The server config is requested for the file name taken from the path.
        String fileName = Utils.splitVideoName1(filePath);
        getNewApiClient().getUploadFileConfig(mLoginSession.sessionId, mLoginSession.loginInfo, gameId, fileName, new RequestCallback<ApiResponse<UploadFileConfigBean>>() {
            @Override
            public void callback(ApiResponse<UploadFileConfigBean> result) {
                if (result != null && result.isSuccess()) {
                    // Only one upload is tracked in mFileUpload; when it finishes, its OSS client
                    // is released and the field set back to null.
                    mFileUpload = new FileUpload();
                    mFileUpload.init(mContext, filePath, result.data, new UploadImageListener() {
                        @Override
                        public void callBack(int code, String url) {
                            listener.callback(code, url);
                            mFileUpload.clearOSSClient();
                            mFileUpload = null;
                        }
                    });
                    return;
                }
                // Reached only when the config request was not successful; checkResult reports
                // 1001 when the reply is null or its code is not 200.
                checkResult(result, listener);
            }
        });
    }

    /**
     * ================================================================================
     * 注销账号短信验证
     * ================================================================================
     */
    public void cancelAccountVerify(String phone, String verifyCode, final RequestListener listener) {
        // Verifies the SMS code under the "cancel" type; the server message comes back with 1000
        // on success.
        getNewApiClient().verifySms(phone, verifyCode, "cancel", new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (checkResult(result, listener)) {
                    listener.callback(1000, result.message);
                }
            }
        });
    }

    private void modifyPassword(ApiResponse result, final RequestListener listener) {
        if (checkResult(result, listener)) {
            listener.callback(1000, result.message);
        }
    }

    /**
     * Returns false without a listener; otherwise 2002 before init and 3000 when not logged in,
     * and true only when both hold.
     */
    private boolean checkLogin(RequestListener listener) {
        if (listener == null) {
            return false;
        }
        if (!isInit()) {
            listener.callback(2002, "用户未初始化！");
            return false;
        }
        if (!isLogin()) {
            listener.callback(3000, "用户未登录！");
            return false;
        }
        return true;
    }

    /**
     * Bases the answer on a non-empty stored mobile, not on the hasPhone flag.
     */
    public boolean isBindPhone() {
        return mLoginSession != null && mLoginSession.mobile != null && !mLoginSession.mobile.isEmpty();
    }

    /**
     * Logs into another business with the current uid and token and fixed game and channel ids,
     * handing back a standalone Session; mLoginSession is not changed.
     */
    public void loginByOtherBusiness(final LoginListener listener) {
        if (mLoginSession == null || !mLoginSession.isLogin) {
            listener.callback(1001, "未登录", null);
            return;
        }
        LoginInfo info = new LoginInfo();
        info.uid = mLoginSession.sessionId;
        info.auth = mLoginSession.loginInfo;
        info.loginmode = "login_by_other_business";
        info.gameId = "3264";
        info.channelId = "17800";
        info.sunChannelId = "17815";
        getNewApiClient().login(info, new RequestCallback<LoginResultInfo>() {
            @Override
            public void callback(LoginResultInfo result) {
                if (result != null && result.code == 200) {
                    // Only ids, sign, name, token, phone, device info and sid are filled; other
                    // Session fields keep their defaults.
                    Session session = new Session();
                    session.sessionId = result.data.uid;
                    session.sign = result.data.sign;
                    session.userName = result.data.username;
                    session.loginInfo = result.data.token;
                    session.mobile = result.data.phone;
                    session.deviceId = DeviceInfo.getDeviceInfo(mContext);
                    session.sid = mServerSid;
                    listener.callback(1000, "登录成功", session);
                } else {
                    listener.callback(1001, "登录失败", null);
                }
            }
        });
    }

    /**
     * ================================================================================
     * 扫码登录
     * ================================================================================
     */
    public void loginQRcodeRefuse(String qrcode, final RequestListener listener) {
        // Rejects a QR-code login on this account; login is required and success maps to 1000.
        if (!isLogin()) {
            listener.callback(1001, "未登录");
            return;
        }
        getNewApiClient().refuseQrcodeLogin(mLoginSession.sessionId, mLoginSession.loginInfo, qrcode, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (checkResult(result, listener)) {
                    listener.callback(1000, result.message);
                }
            }
        });
    }

    /**
     * Tells the server the QR code was scanned by the logged-in account.
     */
    public void loginQRcodeScan(String qrcode, final RequestListener listener) {
        if (!isLogin()) {
            listener.callback(1001, "未登录");
            return;
        }
        getNewApiClient().scanQrcodeLogin(mLoginSession.sessionId, mLoginSession.loginInfo, qrcode, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (checkResult(result, listener)) {
                    listener.callback(1000, result.message);
                }
            }
        });
    }

    /**
     * Confirms the QR-code login; here code 21, not 200, is success.
     */
    public void loginQRcodeVerify(String qrcode, final RequestListener listener) {
        if (!isLogin()) {
            listener.callback(1001, "未登录");
            return;
        }
        getNewApiClient().verifyQrcodeLogin(mLoginSession.sessionId, mLoginSession.loginInfo, qrcode, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                // Any other code, or no reply, is reported as 1001.
                if (result != null && result.code == 21) {
                    listener.callback(1000, result.message);
                } else {
                    listener.callback(1001, result == null ? "网络异常！" : result.message);
                }
            }
        });
    }

    /**
     * ================================================================================
     * 生成用户名
     * ================================================================================
     */
    public void generateUsername(final RequestListener listener) {
        // Result codes: 0 with the generated name, 2 for server code 44, 1 otherwise, including
        // before init with an empty desc.
        if (!isInit()) {
            listener.callback(1, "");
            return;
        }
        getNewApiClient().generateUsername(new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                try {
                    // If data is not a String the cast throws inside the try and the listener is
                    // not called.
                    if (result != null && result.isSuccess()) {
                        listener.callback(0, (String) result.data);
                    } else if (result != null && (result.code == 44)) {
                        listener.callback(2, result.message);
                    } else {
                        listener.callback(1, result != null ? result.message : "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * ================================================================================
     * 保存图片到服务器
     * ================================================================================
     */
    public void onAvatarImageUpload(String localfile, OSSProgressCallback<PutObjectRequest> callback, final UploadImageListener listener) {
        // Upload helpers hand straight to the ImageUploader singleton, which loginResult sets up
        // with the uid.
        ImageUploader.getInstance().uploadAvatar(localfile, callback, listener);
    }

    /**
     * ================================================================================
     * 游戏圈图片上传
     * ================================================================================
     */
    public void onAvatarImageListUpload(List<String> localfiles, String topicId, OSSProgressCallback<PutObjectRequest> callback, UploadImageListListener listener) {
        // Image lists go under "appimg/article/" tagged with the topic id.
        ImageUploader.getInstance().uploadImages(localfiles, topicId, "appimg/article/", callback, listener);
    }

    /**
     * ================================================================================
     * 游戏圈文章图片上传
     * ================================================================================
     */
    public void onArticleImageUpload(String localfile, String topicId, OSSProgressCallback<PutObjectRequest> callback, final UploadImageListener listener) {
        ImageUploader.getInstance().uploadArticleImage(localfile, topicId, callback, listener);
    }

    public void onFeedbackImageUpload(String localfile, OSSProgressCallback<PutObjectRequest> callback, final UploadImageListener listener) {
        ImageUploader.getInstance().uploadFeedbackImage(localfile, callback, listener);
    }

    /**
     * Feedback image lists use topic "0" and the "appimg/feedback/" folder.
     */
    public void onFeedbackImageUpload(List<String> localfiles, OSSProgressCallback<PutObjectRequest> callback, final UploadImageListListener listener) {
        ImageUploader.getInstance().uploadImages(localfiles, "0", "appimg/feedback/", callback, listener);
    }

    public void onFeedbackVideoUpload(String localfile, OSSProgressCallback<PutObjectRequest> callback, final UploadImageListener listener) {
        ImageUploader.getInstance().uploadVideo(localfile, callback, listener);
    }

    /**
     * ================================================================================
     * 上报游戏统计信息
     * ================================================================================
     */
    public void entry_game(GameInfo info, final RequestListener gameListener) {
        // Needs a session; success reports 0 to the listener and failure 1001 through checkResult,
        // and with a null listener nothing is reported.
        getNewApiClient().uploadGameRole2(mLoginSession.sessionId, mLoginSession.sign, info, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (checkResult(result, gameListener) && gameListener != null) {
                    gameListener.callback(0, result.message);
                }
            }
        });
    }

    /**
     * ================================================================================
     * 解绑QQ微信
     * ================================================================================
     */
    public void unBindQQWX(final String type, final RequestListener listener) {
        // After the server confirms, the local bind value is lowered to match the type that was
        // unbound.
        getNewApiClient().unbindQqWx(mLoginSession.sessionId, mLoginSession.loginInfo, type, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (checkResult(result, listener)) {
                    updateBindStatus(type);
                    listener.callback(1000, result.message);
                }
            }
        });
    }

    /**
     * ================================================================================
     * 更新QQ微信解绑状态
     * ================================================================================
     */
    public void wenUnBindQQWX(final String type) {
        updateBindStatus(type);
    }

    /**
     * Only "WX"/"wx" and "QQ"/"qq" are recognised; for example, unbinding WeChat from 3 leaves 2
     * and from 1 leaves 0, and any other type changes nothing.
     */
    private void updateBindStatus(String type) {
        if (type.equals("WX") || type.equals("wx")) {
            mLoginSession.isbindwxqq = mLoginSession.isbindwxqq == 3 ? 2 : 0;
        } else if (type.equals("QQ") || type.equals("qq")) {
            mLoginSession.isbindwxqq = mLoginSession.isbindwxqq == 3 ? 1 : 0;
        }
    }

    /**
     * synchronized covers only starting the request; the reply is handled later by the callback.
     */
    public synchronized void requestServerSid(final RequestListener listener) {
        getNewApiClient().getServerSid2(new RequestCallback<ApiResponse<ServerSidResult>>() {
            @Override
            public void callback(ApiResponse<ServerSidResult> result) {
                // Code 1008 restarts the request at once, with no count or delay.
                if (result != null && result.code == 1008) {
                    requestServerSid(listener);
                } else if (result == null || !result.isSuccess()) {
                    listener.callback(1001, result == null ? "网络异常！" : result.message);
                } else {
                    // The sid is kept in memory and in device preferences before the listener is
                    // told.
                    mServerSid = result.data.sid;
                    UserPreference.getDevicePreference().setPrefString(mContext, "serverSid", result.data.sid);
                    // LD apps count as initialised as soon as they have a sid; other apps wait for
                    // business init.
                    if (isLdApp()) {
                        isInit = true;
                    }
                    listener.callback(1000, result.message);
                    // The sid is also shared through ProviderUtils, after the listener has been
                    // called, when the server asks for it.
                    if (result.data.isRequestService) {
                        ProviderUtils.saveServiceSid(mContext, mServerSid);
                    }
                }
            }
        });
    }

    /**
     * ================================================================================
     * 启动保活SDK
     * ================================================================================
     */
    public void startKeepAlive(final NetGatewayListener listener) {
        // Runs only for a logged-in user whose InitResult enables the online network, or for game
        // 6666 in any case.
        if (!isLogin()) {
            return;
        }
        if ((mInitResult == null || mInitResult.isOnlineNet != 1) && !gameId.equals("6666")) {
            return;
        }
        SdkApiClient.getInstance(mContext).getGameNetGateway(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse<GatewayInfo>>() {
            @Override
            public void callback(ApiResponse<GatewayInfo> result) {
                if (result == null || !result.isSuccess()) {
                    return;
                }
                // 网关数据无法转换为回调参数类型，只有空数据能传出
                if (result.data != null) {
                    throw new ClassCastException();
                }
                listener.callback(null);
            }
        });
    }

    /**
     * ================================================================================
     * 是否广告投放版本
     * ================================================================================
     */
    public boolean isAdServing() {
        return isAdServing;
    }

    /**
     * ================================================================================
     * 获取游戏时长
     * ================================================================================
     */
    public void getPlayTime(final PlayTimeListener timeListener) {
        // Reports 0 when not logged in; a failed request gives no callback.
        if (!isLogin()) {
            timeListener.callback(0);
            return;
        }
        getNewApiClient().getServerTime(mLoginSession.sessionId, new RequestCallback<ApiResponse<String>>() {
            @Override
            public void callback(ApiResponse<String> result) {
                try {
                    if (result != null && result.isSuccess()) {
                        // The server sends the time as text, for example "3600" becomes 3600; a
                        // parse error is caught and no callback is made.
                        timeListener.callback(Integer.parseInt(result.data));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * ================================================================================
     * 插件配置
     * ================================================================================
     */
    public void getPlugConfig(final RequestCallback<PlugBean> callback) {
        // Passes the plugin config through unchanged, including a null reply.
        getNewApiClient().getPlugConfig(new RequestCallback<PlugBean>() {
            @Override
            public void callback(PlugBean result) {
                callback.callback(result);
            }
        });
    }

    /**
     * ================================================================================
     * 公告 邮件消息
     * ================================================================================
     */
    //获取消息列表（去掉类型为4的消息）
    public void getMsgList(final MsgListener msgListener) {
        // Before init or login the listener gets null at once.
        if ((!isInit() || !isLogin()) && msgListener != null) {
            msgListener.callback(null);
            return;
        }
        // A cached non-empty list is returned without a request; it stays until clearData or
        // logout.
        if (msgInfos != null && !msgInfos.isEmpty() && msgListener != null) {
            msgListener.callback(msgInfos);
            return;
        }
        SdkApiClient.getInstance(mContext).getMyMsg(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse<List<AccountMsgInfo>>>() {
            @Override
            public void callback(ApiResponse<List<AccountMsgInfo>> result) {
                if (result == null || !result.isSuccess()) {
                    if (msgListener != null) {
                        msgListener.callback(null);
                    }
                    return;
                }
                msgInfos = result.data;

                if (msgInfos != null && !msgInfos.isEmpty()) {
                    // The break after removal ends the loop before its iterator can throw
                    // ConcurrentModificationException, so only the first type-4 message is removed
                    // per fetch.
                    for (AccountMsgInfo accountMsgInfo : msgInfos) {
                        if (accountMsgInfo.msgType == 4) {
                            msgInfos.remove(accountMsgInfo);
                            break;
                        }
                    }
                }
                if (msgListener != null) {
                    msgListener.callback(msgInfos);
                }
            }
        });
    }


    //获取通知消息
    public void getNotifyMsg(final MsgListener msgListener) {
        // Notification messages are not cached; failure gives the listener null.
        if (!isLogin()) {
            msgListener.callback(null);
            return;
        }
        SdkApiClient.getInstance(mContext).getNotifyMsg(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse<List<AccountMsgInfo>>>() {
            @Override
            public void callback(ApiResponse<List<AccountMsgInfo>> result) {
                if (result == null || !result.isSuccess()) {
                    if (msgListener != null) {
                        msgListener.callback(null);
                    }
                    return;
                }
                if (msgListener != null) {
                    msgListener.callback(result.data);
                }
            }
        });
    }


    /**
     * ================================================================================
     * 柠檬币接口
     * ================================================================================
     */
    public void getLdBitNum(final LdBitListener ldBitListener) {
        // Not logged in means no callback at all.
        if (!isLogin()) {
            return;
        }
        SdkApiClient.getInstance(mContext).getLdBitInfo(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<LdBitResultInfo>() {
            @Override
            public void callback(LdBitResultInfo result) {
                if (ldBitListener != null) {
                    // Failure still calls ldBit, with 1001, the error text, empty strings and a
                    // zero discount.
                    if (result == null || result.code != 200 || result.data == null) {
                        int code = 1001;
                        String desc = result == null ? "网络异常！" : result.message;
                        ldBitListener.ldBit(code, desc, "", "", "", 0, "");
                    } else {
                        ldBitListener.ldBit(1000, result.message, result.data.ldbitnum, result.data.ldscore,
                                result.data.order_status, result.data.vipdiscount, result.data.ldbitcharge);
                    }
                }
            }
        });
    }

    /**
     * :
     * ==========================================================================
     * vip会员信息查询
     * ==========================================================================
     */
    public void quickVipInfo(final UserVipInfoCallback vipInfoCallback) {
        // Not logged in, or a failed request, gives the callback an empty string.
        if (!isLogin()) {
            vipInfoCallback.callback("");
            return;
        }
        SdkApiClient.getInstance(mContext).getQuickVipInfo(mLoginSession.sessionId, mLoginSession.sign, new RequestCallback<ApiResponse<String>>() {
            @Override
            public void callback(ApiResponse<String> result) {
                if (vipInfoCallback == null) {
                    return;
                }
                if (result == null || !result.isSuccess()) {
                    vipInfoCallback.callback("");
                    return;
                }
                vipInfoCallback.callback(result.data);
            }
        });
    }

    /**
     * :
     * ==========================================================================
     * 收礼码验证
     * ==========================================================================
     */
    public void receivePackageCode(String packageCode, String captcha, String appScript, final ReceiveGiftCallback giftCallback) {
        // Needs a session; a null reply gives -2, otherwise the server code and message pass
        // through with the first received item's code, or an empty code.
        SdkApiClient.getInstance(mContext).receivePackage(packageCode, captcha, appScript, mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse<List<PackageResultInfo.DataBean.ReceivedlistBean>>>() {
            @Override
            public void callback(ApiResponse<List<PackageResultInfo.DataBean.ReceivedlistBean>> result) {
                if (result != null) {
                    String code = "";
                    // Only the first returned item's code is passed back.
                    if (result.data != null && !result.data.isEmpty()) {
                        code = result.data.get(0).packageCode;
                    }
                    giftCallback.callback(result.code, result.message, code);
                } else {
                    giftCallback.callback(-2, "网络错误", "");
                }
            }
        });
    }

    /**
     * :
     * ==========================================================================
     * 获取公告列表
     * ==========================================================================
     */
    public void getNotice(RequestCallback<NoticeBean> callback) {
        getNewApiClient().getNotice(callback);
    }


    /**
     * :
     * ==========================================================================
     * 获取默认气泡小红点
     * ==========================================================================
     */
    public void getBubble(final RequestCallback<BubbleBean> callback) {
        // Needs a session; failure gives the callback nothing.
        getNewApiClient().getBubble(mLoginSession.sessionId, mLoginSession.sign, new RequestCallback<ApiResponse<BubbleBean>>() {
            @Override
            public void callback(ApiResponse<BubbleBean> result) {
                if (result != null && result.isSuccess()) {
                    callback.callback(result.data);
                }
            }
        });
    }

    /**
     * ================================================================================
     * 获取攻略
     * ================================================================================
     */
    private List<StrategyBean.StrategyListBean> list;

    /**
     * Once a non-empty list is cached it is returned for every later call; logout does not clear
     * it.
     */
    public void getStrategyList(final StrategyListener strategyListener) {
        if (list != null && !list.isEmpty()) {
            strategyListener.callback(list);
            return;
        }
        // The request uses the current gameId; a failure answers null and leaves the cache
        // unchanged.
        SdkApiClient.getInstance(mContext).getStrategyList2(gameId, new RequestCallback<ApiResponse<StrategyBean>>() {
            @Override
            public void callback(ApiResponse<StrategyBean> result) {
                if (result != null && result.isSuccess()) {
                    list = result.data.strategyList;
                    strategyListener.callback(list);
                    return;
                }
                strategyListener.callback(null);
            }
        });
    }

    /**
     * 更新用户信息 昵称 头像
     */
    public void updateNickName(final AccountInfo info, final RequestListener listener) {
        // Needs init and login through checkLogin; an invalid nickname returns without a callback.
        if (!checkLogin(listener)) {
            return;
        }
        if (!VerifyDesc.nickNameValidation(mContext, info.nickName)) {
            return;
        }
        // The current avatar URL is sent with the new name so only the nickname changes; the
        // session is updated after the server agrees.
        getNewApiClient().updateUserInfo(mLoginSession.avatarUrl, info.nickName, mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (checkResult(result, listener)) {
                    mLoginSession.nickName = info.nickName;
                    listener.callback(1000, result.message);
                }
            }
        });
    }

    public void uploadPortrait(final String protraitUrl, final RequestListener listener) {
        if (!isLogin()) {
            listener.callback(3000, "用户未登录！");
            return;
        }
        // Sends the current nickname with the new portrait URL, mirroring updateNickName.
        getNewApiClient().updateUserInfo(protraitUrl, mLoginSession.nickName, mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (checkResult(result, listener)) {
                    mLoginSession.avatarUrl = protraitUrl;
                    listener.callback(1000, result.message);
                }
            }
        });
    }

    /**
     * 联运GameSDK更新 渠道
     */
    public void modifyChannelId(String channelId, String sunChannelId) {
        // Only these two fields change here; nothing else is re-initialised.
        this.channel = channelId;
        this.sunChannel = sunChannelId;
    }

    /**
     * 注销用户
     */
    public void tovoidUser(RequestListener listener) {
        // Needs a session; the broadcast goes out before the request whatever the server replies.
        if (mLoginSession == null) {
            listener.callback(1001, "未登录");
            return;
        }
        try {
            Intent intent = new Intent();
            // The caller's stack trace is attached to the broadcast as text.
            intent.putExtra("stack_trace_string", Log.getStackTraceString(new Throwable()));
            intent.setPackage(mContext.getPackageName());
            intent.setAction("ld.invoke.toVoidUser");
            mContext.sendBroadcast(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        getNewApiClient().toVoidUser(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                if (checkResult(result, listener)) {
                    listener.callback(1000, result.message);
                }
            }
        });
    }


    /**
     * The request uses mUserId rather than the session's sessionId.
     */
    public void delTrustDevice(String deviceId, RequestListener listener) {
        if (!isLogin()) {
            listener.callback(1001, "未登录");
            return;
        }
        getNewApiClient().deleteTrustDevice(mUserId, mLoginSession.loginInfo, deviceId, new RequestCallback<ApiResponse>() {
            @Override
            public void callback(ApiResponse result) {
                // Success reports 1000 and failure 1001, each with the matching message.
                if (result != null && result.isSuccess()) {
                    listener.callback(1000, result.message);
                } else {
                    listener.callback(1001, result != null ? result.message : "网络错误");
                }
            }
        });
    }

    /**
     * Returns an empty map rather than null when not logged in or when the request fails.
     */
    public void getTrustDevice(RequestCallback<LinkedTreeMap<String, TrustDeviceBean>> trustCallback) {
        if (!isLogin()) {
            trustCallback.callback(new LinkedTreeMap<String, TrustDeviceBean>());
            return;
        }
        getNewApiClient().getTrustDevices(mUserId, mLoginSession.loginInfo, new RequestCallback<ApiResponse<LinkedTreeMap<String, TrustDeviceBean>>>() {
            @Override
            public void callback(ApiResponse<LinkedTreeMap<String, TrustDeviceBean>> result) {
                if (result != null && result.isSuccess()) {
                    trustCallback.callback(result.data);
                } else {
                    trustCallback.callback(new LinkedTreeMap<String, TrustDeviceBean>());
                }
            }
        });
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Signing helpers delegate to the two clients: the body form to SdkApiClient, the header forms
     * to AccountApi.
     */
    public String getSignBody(String body) {
        return SdkApiClient.getInstance(mContext).buildSignedBody(body);
    }

    /**
     * Builds the signed request for the body through AccountApi.
     */
    public String getSignHeader(String body) {
        return getNewApiClient().buildSignedRequest(body);
    }

    public String getSignHeader(String appId, String timestamp, String nonce, String ldappid, String ldts, String bodyData) {
        return getNewApiClient().buildSignedRequest(appId, timestamp, nonce, ldappid, ldts, bodyData);
    }

    /**
     * 重置 验证成功和取消
     */
    public void resetSuccessStatus(boolean createView) {
        // Passing true also closes the verify view; the flags and captcha values are cleared in
        // every case.
        if (createView) {
            VerifyManager.getInstance().closeVerify();
        }
        isVerifyInputSuccess = false;
        isVerifyInputCancel = false;
        mCaptchaId = "";
        mCaptchaCode = "";
    }

    public void manMachine(String strJson, boolean isFresh) {
        // Gson gives null for empty input, which is treated below as a cancelled verification.
        ManMachineVerifyBean verifyBean = new Gson().fromJson(strJson, ManMachineVerifyBean.class);
        if (isFresh && verifyBean != null) {
            VerifyManager.getInstance().refreshResult(verifyBean.message, verifyBean.data);
            return;
        }
        // With no usable bean the verification counts as cancelled and no view is shown.
        if (verifyBean == null) {
            isVerifyInputCancel = true;
            return;
        }
        // The listener records the submitted captcha for login, asks for a new captcha on refresh,
        // and marks the verification cancelled on cancel.
        VerifyManager.getInstance().startVerify(mContext, verifyBean, new VerifyActionListener() {
            @Override
            public void submit(String captchaId, String captchaCode) {
                isVerifyInputSuccess = true;
                mCaptchaId = captchaId;
                mCaptchaCode = captchaCode;
            }

            @Override
            public void refresh(String captchaId, int type) {
                refreshCode(captchaId);
            }

            @Override
            public void cancel(String captchaId) {
                isVerifyInputCancel = true;
                isVerifyInputSuccess = false;
            }
        });
    }

    public void verifyShowToast(String s) {
        VerifyManager.getInstance().showToast(s);
    }

    /**
     * Stores timestamp and headers joined by a dash; for example "12" and "h" are stored as
     * "12-h".
     */
    public void setRequestHeaders(String key, String timestamp, String headers) {
        eventTimestamps.put(key, timestamp + "-" + headers);
    }

    public void removeRequestHeaders(String url) {
        eventTimestamps.remove(url);
    }

    public String getRequestHeaders(String url) {
        return eventTimestamps.get(url);
    }

    /**
     * Needs a session; the reserved-game list is cached only when the parsed code is 0, and the
     * listener, if any, gets code, info and list.
     */
    public void getUserBespeakInfo(final UploadImageListListener listener) {
        SdkApiClient.getInstance(mContext).getAppReserList(mLoginSession.sessionId, mLoginSession.loginInfo, new StringCallback() {
            @Override
            public void callback(String params) {
                BespeakResult result = BespeakResult.parse(params);
                if (result.code == 0) {
                    bespeakList = result.list;
                }
                if (listener != null) {
                    listener.callBack(result.code, result.info, result.list);
                }
            }
        });
    }

    /**
     * Success is found by looking for the substring "\"code\":0" in the raw reply; the cache is
     * updated only when a listener was given.
     */
    public void onBespeak(final String gameId, final RequestListener listener) {
        SdkApiClient.getInstance(mContext).reserveGame(gameId, mLoginSession.sessionId, mLoginSession.loginInfo, new StringCallback() {
            @Override
            public void callback(String params) {
                if (listener != null) {
                    // A reply like {"code":0,...} counts as success and the game id is added to
                    // the cache once.
                    boolean success = params.contains("\"code\":0");
                    if (success) {
                        if (bespeakList == null) {
                            bespeakList = new ArrayList<>();
                        }
                        if (!bespeakList.contains(gameId)) {
                            bespeakList.add(gameId);
                        }
                    }
                    listener.callback(success ? 0 : 1, success ? "预约成功" : "预约失败");
                }
            }
        });
    }


    /**
     * Compares the number's text with the cached ids; for example 12 matches "12".
     */
    public boolean isBespeak(int gameId) {
        if (bespeakList != null) {
            for (String id : bespeakList) {
                if (id.equals("" + gameId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Before init the listener gets null; a game id of 0 means the store game id from InitResult.
     */
    public void getGiftData(int gameId, final GameInfoListener listener) {
        if (!isInit()) {
            listener.listener(null);
            return;
        }
        if (gameId == 0) {
            gameId = getLdStoreGameId();
        }
        SdkApiClient.getInstance(mContext).getGameInfoById2(gameId, new RequestCallback<ApiResponse<List<GameInfoBean>>>() {
            @Override
            public void callback(ApiResponse<List<GameInfoBean>> result) {
                // Only the first game in a successful, non-empty list is returned.
                if (result != null && result.isSuccess() && !result.data.isEmpty()) {
                    listener.listener(result.data.get(0));
                } else {
                    listener.listener(null);
                }
            }
        });
    }

    /**
     * uid and game id are sent as empty strings when there is no session or InitResult.
     */
    public void onFunnel(String step, String value, final RequestListener listener) {
        String uid = mLoginSession != null ? mLoginSession.sessionId : "";
        // The store game id from InitResult is used, not the gameId field.
        String gameId = mInitResult != null ? mInitResult.ldStoreGameId + "" : "";
        SdkApiClient.getInstance(mContext).reportFunnel(step, value, uid, gameId, new StringCallback() {
            @Override
            public void callback(String params) {
                listener.callback(0, params);
            }
        });
    }

    /**
     * Not logged in, or a failed request, gives null; a null listener is skipped only inside the
     * reply.
     */
    public void getVipInfo(final VipInfoListener vipListener) {
        if (!isLogin()) {
            vipListener.callback(null);
            return;
        }
        SdkApiClient.getInstance(mContext).getVipInfo(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse<VipInfo>>() {
            @Override
            public void callback(ApiResponse<VipInfo> result) {
                if (vipListener == null) {
                    return;
                }
                if (result == null || !result.isSuccess()) {
                    vipListener.callback(null);
                    return;
                }
                vipListener.callback(result.data);
            }
        });
    }

    /**
     * Feeds a server login reply given as JSON through loginResult, with an empty username and
     * login way 1.
     */
    public void setLoginResult(String msg, LoginListener listener) {
        loginResult(new Gson().fromJson(msg, LoginResultInfo.class), "", 1, listener);
    }

    /**
     * InitResult flags: each reads 0 or false until business init has succeeded.
     */
    public int getRealAuth() {
        return mInitResult != null ? mInitResult.isRealAuth : 0;
    }

    /**
     * True only when InitResult's ispaylimit is 1.
     */
    public boolean isPayVerifyCard() {
        return mInitResult == null ? false : mInitResult.ispaylimit == 1;
    }

    public boolean isShowCoupon() {
        return mInitResult == null ? false : mInitResult.isCoupon == 1;
    }

    public boolean isOpenExitShowYunPhone() {
        return mInitResult == null ? false : mInitResult.cphLead == 1;
    }

    public boolean isOnHookShowYunPhone() {
        return mInitResult == null ? false : mInitResult.cphOnHookLead == 1;
    }

    public void getLDQVersionInfo(final RequestCallback<LDQInfoResult> ldqCallback) {
        SdkApiClient.getInstance(mContext).getPhoneStore(new RequestCallback<LDQInfoResult>() {
            @Override
            public void callback(LDQInfoResult result) {
                ldqCallback.callback(result);
            }
        });
    }

    /**
     * Not logged in, or a failed request, gives the callback null.
     */
    public void getNotifyCoupon(final CouponCallback couponCallback) {
        if (!isLogin()) {
            couponCallback.callback(null);
            return;
        }
        SdkApiClient.getInstance(mContext).getNotifyCoupon(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse<CouponResultInfo>>() {
            @Override
            public void callback(ApiResponse<CouponResultInfo> result) {
                if (result == null || !result.isSuccess()) {
                    if (couponCallback != null) {
                        couponCallback.callback(null);
                    }
                } else {
                    if (couponCallback != null) {
                        couponCallback.callback(result.data);
                    }
                }
            }
        });
    }

    /**
     * An empty UserBirthdayInfo replaces null when not logged in or on failure.
     */
    public void getBirthday(final BirthdayCardListener listener) {
        if (!isLogin()) {
            UserBirthdayInfo userBirthdayInfo = new UserBirthdayInfo();
            listener.callback(userBirthdayInfo);
            return;
        }
        SdkApiClient.getInstance(mContext).getUserBirthday(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse<UserBirthdayInfo>>() {
            @Override
            public void callback(ApiResponse<UserBirthdayInfo> result) {
                if (result == null || !result.isSuccess()) {
                    UserBirthdayInfo userBirthdayInfo = new UserBirthdayInfo();
                    listener.callback(userBirthdayInfo);
                } else {
                    listener.callback(result.data);
                }
            }
        });
    }

    /**
     * Calls are merged: the first starts the request and the rest only queue; for example, three
     * calls before the reply send one request and get three callbacks.
     */
    public void getActiveDetails(final LdBitDetailsListener ldBitDetailsListener) {
        if (ldBitDetailsListeners == null) {
            ldBitDetailsListeners = new ArrayList<>();
        }

        //已经存在 不再请求
        if (!ldBitDetailsListeners.isEmpty()) {
            // A request is already in flight, so this listener just waits for it.
            ldBitDetailsListeners.add(ldBitDetailsListener);
            return;
        }
        // Needs a session for the request below.
        ldBitDetailsListeners.add(ldBitDetailsListener);
        SdkApiClient.getInstance(mContext).getBillDetails(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<DetailsResult>() {
            @Override
            public void callback(DetailsResult result) {
                resultDetailsData(result);
            }
        });

    }

    /**
     * Listeners waiting for the bill-details reply; empty means no request is in flight.
     */
    private List<LdBitDetailsListener> ldBitDetailsListeners;

    /**
     * Every waiting listener gets the same result, null included, and clearing the list lets the
     * next call send a new request.
     */
    private void resultDetailsData(final DetailsResult result) {
        if (ldBitDetailsListeners != null) {
            for (LdBitDetailsListener ldBitDetailsListener : ldBitDetailsListeners) {
                if (ldBitDetailsListener != null) {
                    ldBitDetailsListener.detailsInfo(result);
                }
            }
            ldBitDetailsListeners.clear();
        }
    }

    /**
     * Same handling as getNotifyCoupon, for the user's own coupons.
     */
    public void getMyCoupon(final CouponCallback couponCallback) {
        if (!isLogin()) {
            couponCallback.callback(null);
            return;
        }
        SdkApiClient.getInstance(mContext).getMyCoupon(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse<CouponResultInfo>>() {
            @Override
            public void callback(ApiResponse<CouponResultInfo> result) {
                if (result == null || !result.isSuccess()) {
                    if (couponCallback != null) {
                        couponCallback.callback(null);
                    }
                } else {
                    if (couponCallback != null) {
                        couponCallback.callback(result.data);
                    }
                }
            }
        });
    }

    /**
     * Returns the cached received list without a request; it may be null.
     */
    public void getMyPackage(final PackageCallback packageCallback) {
        packageCallback.callback(mReceivedListBeans);
    }

    /**
     * Without login the callback, if any, gets null; the reply fills both gift caches.
     */
    public void getPackageData(final PackageCallback packageCallback) {
        if (!isLogin()) {
            if (packageCallback != null) {
                packageCallback.callback(null);
            }
            return;
        }
        SdkApiClient.getInstance(mContext).getMyPackage(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<PackageResultInfo>() {
            @Override
            public void callback(PackageResultInfo result) {
                if (result == null) {
                    if (packageCallback != null) {
                        packageCallback.callback(null);
                    }
                    return;
                }
                // This game's received gifts are moved to the front, in reverse order; for
                // example, A (another game), B and C (this game) become C, B, A.
                if (result.isSuccess() && result.data.receivedlist != null) {
                    if (mInitResult != null) {
                        // Reordering needs InitResult's store game id; without it the list is kept
                        // as the server sent it.
                        List<PackageResultInfo.DataBean.ReceivedlistBean> list2 = new ArrayList<>();
                        for (PackageResultInfo.DataBean.ReceivedlistBean receivedlistBean : result.data.receivedlist) {
                            if (receivedlistBean.gameid == mInitResult.ldStoreGameId) {
                                list2.add(0, receivedlistBean);
                            } else {
                                list2.add(receivedlistBean);
                            }
                        }
                        mReceivedListBeans = list2;
                    } else {
                        mReceivedListBeans = result.data.receivedlist;
                    }
                }
                // Unreceived gifts are copied into mGiftListBeans and also returned to the
                // callback.
                if (result.isSuccess()) {
                    List<PackageResultInfo.DataBean.ReceivedlistBean> list = new ArrayList<>();
                    if (result.data.unreceivedlist != null) {
                        list.addAll(result.data.unreceivedlist);
                    }
                    mGiftListBeans = list;
                    if (packageCallback != null) {
                        packageCallback.callback(list);
                    }
                } else {
                    if (packageCallback != null) {
                        packageCallback.callback(null);
                    }
                }
            }
        });
    }

    /**
     * True only when logged in and a received gift has this id.
     */
    public boolean isReceivePackage(int id) {
        if (isLogin() && mReceivedListBeans != null) {
            for (PackageResultInfo.DataBean.ReceivedlistBean receivedlistBean : mReceivedListBeans) {
                if (receivedlistBean.id == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unreceived gifts from the last getPackageData; addReceivePackage moves a claimed one into
     * the received list.
     */
    private List<PackageResultInfo.DataBean.ReceivedlistBean> mGiftListBeans;

    /**
     * A cached unreceived gift with this id that is not yet received is put at the front as it is;
     * otherwise a new item is built from the arguments.
     */
    public void addReceivePackage(int id, String gameName, String packageCode, String packageDesc) {
        try {
            if (mReceivedListBeans == null) {
                mReceivedListBeans = new ArrayList<>();
            }
            if (mGiftListBeans != null && !mGiftListBeans.isEmpty()) {
                for (PackageResultInfo.DataBean.ReceivedlistBean giftBean : mGiftListBeans) {
                    if (giftBean.id == id && !mReceivedListBeans.contains(giftBean)) {
                        mReceivedListBeans.add(0, giftBean);
                        return;
                    }
                }
            }
            // The built item carries only the id, game name, gift code and description.
            PackageResultInfo.DataBean.ReceivedlistBean receivedlistBean = new PackageResultInfo.DataBean.ReceivedlistBean();
            receivedlistBean.id = id;
            receivedlistBean.gameName = gameName;
            receivedlistBean.packageCode = packageCode;
            receivedlistBean.packageDesc = packageDesc;
            mReceivedListBeans.add(0, receivedlistBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the item at the front without checking for duplicates.
     */
    public void addReceivePackage(PackageResultInfo.DataBean.ReceivedlistBean receivedlistBean) {
        try {
            if (mReceivedListBeans == null) {
                mReceivedListBeans = new ArrayList<>();
            }
            mReceivedListBeans.add(0, receivedlistBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is matched against each received item's id, not a game id field; an empty
     * string means no match.
     */
    public String querGiftCode(String gameId) {
        if (mReceivedListBeans != null) {
            for (PackageResultInfo.DataBean.ReceivedlistBean receivedlistBean : mReceivedListBeans) {
                if (gameId.equals(receivedlistBean.id + "")) {
                    return receivedlistBean.packageCode;
                }
            }
        }
        return "";
    }

    /**
     * Refreshes the caches, then returns the received list instead of the unreceived list that
     * getPackageData passes.
     */
    public void getNewMyPackage(final PackageCallback packageCallback) {
        getPackageData(new PackageCallback() {
            @Override
            public void callback(List<PackageResultInfo.DataBean.ReceivedlistBean> list) {
                packageCallback.callback(mReceivedListBeans);
            }
        });
    }

    /**
     * "qq" uses QQ mode with an empty appid, any other type uses "wechat" with the given appid;
     * the openId is sent as auth and as outopenid.
     */
    public void qqWxLogin(QQWXLoginInfo info, LoginListener listener) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.auth = info.openId;

        if (info.loginType.equals("qq")) {
            loginInfo.loginmode = "qq";
            loginInfo.appid = "";
        } else//微信登录
        {
            loginInfo.appid = info.appId;
            loginInfo.loginmode = "wechat";
        }

        loginInfo.nickname = info.nickName;
        loginInfo.portraiturl = info.portraitUrl;
        loginInfo.outopenid = info.openId;
        if (info.bindPhone != null || loginInfo.bindPhoneAuth != null) {
            loginInfo.bindPhone = info.bindPhone;
            loginInfo.bindPhoneAuth = info.bindPhoneAuth;
        }
        login(loginInfo, listener);
    }

    /**
     * Not logged in, or a failed request, gives no callback; page is passed to the server as
     * given.
     */
    public void getMsgData(int page, final RequestCallback<List<MsgDataBean>> msgCallback) {
        if (!isLogin()) {
            return;
        }
        getNewApiClient().getMsgData2(mLoginSession.sessionId, mLoginSession.sign, gameId, page,
                new RequestCallback<ApiResponse<List<MsgDataBean>>>() {
                    @Override
                    public void callback(ApiResponse<List<MsgDataBean>> result) {
                        if (result != null && result.isSuccess()) {
                            msgCallback.callback(result.data);
                        }
                    }
                });
    }

    /**
     * Fire-and-forget: the reply is checked but nothing is done with it.
     */
    public void reportMsgBrowse(JSONArray jsonArray, int pos) {
        if (!isLogin()) {
            return;
        }
        getNewApiClient().reportMsgBrowse2(mLoginSession.sessionId, gameId, jsonArray, pos, new RequestCallback<ApiResponse<Boolean>>() {
            @Override
            public void callback(ApiResponse<Boolean> result) {
                if (result != null && result.isSuccess()) {
                    return;
                }
            }
        });
    }

    /**
     * Needs a session; the raw reply, null included, goes to the callback.
     */
    public void getFaceAuthResult(String tokenId, final RequestCallback<ApiResponse<GetFaceAuthResultBean>> callback) {
        getNewApiClient().getFaceAuthResult(mLoginSession.sessionId, mLoginSession.loginInfo, tokenId, new RequestCallback<ApiResponse<GetFaceAuthResultBean>>() {
            @Override
            public void callback(ApiResponse<GetFaceAuthResultBean> result) {
                if (callback != null) {
                    callback.callback(result);
                }
            }
        });
    }

    public void requestFaceAuth(String tokenId, final RequestCallback<ApiResponse<RequestFaceAuthBean>> callback) {
        getNewApiClient().requestFaceAuth(mLoginSession.sessionId, mLoginSession.loginInfo, tokenId, new RequestCallback<ApiResponse<RequestFaceAuthBean>>() {
            @Override
            public void callback(ApiResponse<RequestFaceAuthBean> result) {
                if (callback != null) {
                    callback.callback(result);
                }
            }
        });
    }

    /**
     * No session gives null; otherwise the raw reply is passed on.
     */
    public void checkRisk(final RequestCallback<ApiResponse<CheckRiskBean>> callback) {
        if (mLoginSession == null) {
            callback.callback(null);
            return;
        }
        getNewApiClient().checkRisk(mLoginSession.sessionId, mLoginSession.loginInfo, new RequestCallback<ApiResponse<CheckRiskBean>>() {
            @Override
            public void callback(ApiResponse<CheckRiskBean> result) {
                if (callback != null) {
                    callback.callback(result);
                }
            }
        });
    }

    /**
     * A fresh sid is fetched before every check, so this works before init.
     */
    public void checkThirdAccount(final String access_token, final String openid, final String third_platform_flag, RequestCallback<CheckThirdAccountBean> resultCallback) {
        requestServerSid(new RequestListener() {
            @Override
            public void callback(int code, String desc) {
                //获取sid成功
                if (code == 1000) {
                    getNewApiClient().checkThirdAccount(access_token, openid, third_platform_flag, new RequestCallback<CheckThirdAccountBean>() {
                        @Override
                        public void callback(CheckThirdAccountBean result) {
                            resultCallback.callback(result);
                        }
                    });
                } else {
                    // Without a sid the caller gets code 101 and an empty data object instead of
                    // null.
                    CheckThirdAccountBean accountBean = new CheckThirdAccountBean();
                    accountBean.code = 101;
                    accountBean.message = "未初始化";
                    accountBean.data = new CheckThirdAccountBean.DataBean();
                    resultCallback.callback(accountBean);
                }
            }
        });
    }
}
