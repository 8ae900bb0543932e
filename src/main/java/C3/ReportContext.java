/*
 * Supplies a DownloadWrapper with the service link, reusing the last one fetched. attachToken
 * hands a cached non-empty token straight to the wrapper's onAuthTicket. Otherwise it enqueues the
 * getKefuUrl request on the new_login_host service; on success it caches the body and passes it
 * on, and on any failure it passes a fixed page. The cache is the token field of the shared
 * instance that getInstance creates on first use.
 */
package C3;

import app.http.RetrofitFactory;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login role of app.device.info.ReportContext (kind 3, the shared instance): it keeps the
 * customer-service link once the app's server gave it (`token`) and hands it to a DownloadWrapper.
 * That class plays many unrelated roles and can't compile, so the QQ dialog's "contact service"
 * link reaches this role here, with that class's code and the answer handling of
 * app.pay.h5.DispatchWrapper kind 2 (also out of the build).
 */
public final class ReportContext {
    public static ReportContext instance;
    public Object token;

    public static ReportContext getInstance() {
        if (instance == null) {
            instance = new ReportContext();
        }
        return instance;
    }

    public void attachToken(DownloadWrapper wrapper) {
        if (token != null && !((String) token).isEmpty()) {
            // No request is made once a link is cached.
            wrapper.onAuthTicket((String) token);
        } else {
            RetrofitFactory.createService("new_login_host").getKefuUrl().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable e) {
                    wrapper.onAuthTicket("https://www.home-page.example");
                }

                /**
                 * The body string is both stored as the token and passed on. Any failure reading it falls back
                 * to the fixed page, as onFailure does.
                 */
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String body = response.body().string();
                        // Only a body that was read is cached, so after a failure the next call
                        // asks the server again.
                        token = body;
                        wrapper.onAuthTicket(body);
                    } catch (Exception e) {
                        e.printStackTrace();
                        wrapper.onAuthTicket("https://www.home-page.example");
                    }
                }
            });
        }
    }
}
