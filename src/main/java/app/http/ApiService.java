/*
 * Declares two Retrofit calls: a POST of a raw body to user/getTicket and a GET of
 * ldAppStore/KefuUrl, both returning raw bodies.
 */
package app.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {

        @POST("user/getTicket")
        Call<ResponseBody> getTicket(@Body RequestBody requestBody);

    // 获取客服链接
    @GET("ldAppStore/KefuUrl")
    Call<ResponseBody> getKefuUrl();
}
