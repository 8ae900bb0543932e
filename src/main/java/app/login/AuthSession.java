/*
 * A process-wide singleton that starts WeChat sign-in and keeps the QR dialog and the QR sign-in
 * object as shared state for the handlers that answer later. The app id is read from the manifest
 * meta-data WECHATAPPID on every call, through LoginManager's context, so that context must be set
 * before any method here runs. The QR path is startLogin, which shows the dialog and then calls
 * generateQrCode; the ticket reply reaches DownloadWrapper as a string.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import C3.DownloadWrapper;
import app.http.RetrofitFactory;
import app.util.AppUtils;
import cn.ld.ldclaw.R;
import dialog.login.QrCodeDialog;
import dialog.login.QrRefreshClickListener;
import loginparams.LoginParams;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * WeChat sign-in for the relay screen: through the WeChat app (SendAuth, answered at
 * WXEntryActivity), or with a QR code a phone's WeChat scans (diffdev, answered at
 * QrCodeListener). The QR code needs an sdk_ticket from the app's server (user/getTicket).
 */
public final class AuthSession {
    /**
     * Private and set only once by getInstance, so every caller shares the same dialog and
     * diffDevApi fields.
     */
    private static AuthSession instance;
    /** The QR dialog while it is up. */
    public QrCodeDialog dialog;
    /** The QR sign-in, once a ticket came. */
    public IDiffDevOAuth diffDevApi;

    /**
     * synchronized, so two threads calling at once cannot create two sessions.
     */
    public static synchronized AuthSession getInstance() {
        if (instance == null) {
            instance = new AuthSession();
        }
        return instance;
    }

    public String getAppId() {
        return AppUtils.getMetaData(LoginManager.getInstance().context, "WECHATAPPID");
    }

    /**
     * Builds a fresh IWXAPI with the manifest app id only to ask whether WeChat is installed;
     * nothing is registered or kept.
     */
    public boolean isWxInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, getAppId()).isWXAppInstalled();
    }

    /** Asks the WeChat app for the user's authorisation. */
    public void login(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, getAppId());
        // registerApp runs on the same IWXAPI before sendReq, so the request goes out under the
        // registered app id.
        api.registerApp(getAppId());
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile, not only the open id.
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /** Shows the QR dialog and asks for its code. */
    public void startLogin(Activity activity) {
        QrCodeDialog qrDialog = new QrCodeDialog(activity, R.style.WXScanDialog);
        // Inflated with a null parent, so the root's XML layout params are not applied;
        // setContentView below attaches it to the dialog.
        View layout = LayoutInflater.from(activity).inflate(R.layout.ld_wx_qrcode_dialog_layout, null);
        // The dialog's view fields are filled before any listener or text uses them; both
        // QrRefreshClickListener instances act on this same dialog.
        qrDialog.statusContainer = (FrameLayout) layout.findViewById(R.id.qr_status_container);
        qrDialog.statusText = (TextView) layout.findViewById(R.id.qr_status_text);
        qrDialog.loadingView = (TextView) layout.findViewById(R.id.qr_refresh);
        qrDialog.messageText = (TextView) layout.findViewById(R.id.qr_message);
        qrDialog.qrImage = (ImageView) layout.findViewById(R.id.qr_image);
        layout.findViewById(R.id.qr_close).setOnClickListener(new QrRefreshClickListener(qrDialog, 0));
        qrDialog.loadingView.setOnClickListener(new QrRefreshClickListener(qrDialog, 1));
        // An outside touch does not cancel the dialog; the back key is not affected by this
        // setting.
        qrDialog.setCanceledOnTouchOutside(false);
        qrDialog.setContentView(layout);
        // Stored before show, so the ticket and QR handlers can reach the dialog that is on
        // screen.
        dialog = qrDialog;
        qrDialog.show();
        // Set after show and before the ticket request, so this text is visible while the request
        // is in flight.
        qrDialog.messageText.setText("正在生成二维码...");
        generateQrCode(activity);
    }

    /** Asks the app's server for an sdk_ticket; its answer goes on to the QR sign-in. */
    public void generateQrCode(Context context) {
        LoginParams params = LoginParams.getInstance();
        JSONObject body = new JSONObject();
        // A failing put is only logged, and the request still goes out with the fields added so
        // far.
        try {
            body.put("gameid", params.gameId);
            body.put("channelid", params.channelId);
            body.put("pchannelid", params.sunChannelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both callbacks below report to this one handler, which also receives this session.
        DownloadWrapper ticketHandler = new DownloadWrapper(14, this);
        // A service is created on every call for the new_login_host key, and the body is sent as
        // JSON.
        RetrofitFactory.createService("new_login_host")
                .getTicket(RequestBody.create(body.toString(), MediaType.get("application/json")))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A non-2xx status or a missing body becomes an empty string, so every
                            // failure reaches onAuthTicket as the same empty value.
                            ticketHandler.onAuthTicket(response.isSuccessful() && response.body() != null ? response.body().string() : "");
                        } catch (Exception e) {
                            // Reading the body can throw; that case is reported as an empty ticket
                            // too.
                            ticketHandler.onAuthTicket("");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures, timeouts included, reach onAuthTicket in the same way
                        // as a bad response.
                        ticketHandler.onAuthTicket("");
                    }
                });
    }
}
