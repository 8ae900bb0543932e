/*
 * Converts LiveData changes into typed callbacks. onChanged casts the value to ApiResponse, calls
 * at most one of onSuccess, onEmpty, onFailed or onError according to its runtime subtype, and
 * always ends with onFinally.
 */
package app.response;

import androidx.lifecycle.Observer;

import cn.ld.network.entity.ApiEmptyResponse;
import cn.ld.network.entity.ApiErrorResponse;
import cn.ld.network.entity.ApiFailedResponse;
import cn.ld.network.entity.ApiResponse;
import cn.ld.network.entity.ApiSuccessResponse;

public abstract class ResponseObserver implements Observer {
    @Override
    public final void onChanged(Object value) {
        ApiResponse response = (ApiResponse) value;
        if (response instanceof ApiSuccessResponse) {
            this.onSuccess(((ApiSuccessResponse) response).getResponse());
        } else if (response instanceof ApiEmptyResponse) {
            this.onEmpty();
        } else if (response instanceof ApiFailedResponse) {
            this.onFailed(((ApiFailedResponse) response).getCode(), ((ApiFailedResponse) response).getMsg());
        } else if (response instanceof ApiErrorResponse) {
            this.onError(((ApiErrorResponse) response).getThrowable());
        }
        this.onFinally();
    }

    public abstract void onEmpty();

    public abstract void onError(Throwable throwable);

    public abstract void onFailed(Integer code, String str);

    public abstract void onFinally();

    public abstract void onSuccess(Object data);
}
