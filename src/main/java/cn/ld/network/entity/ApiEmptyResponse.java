/*
 * The response variant that carries no payload. Its data is always null, and its code, message and
 * error are kept both in its own fields and in the base class.
 */
package cn.ld.network.entity;

/**
 * 接口无返回数据的情况
 *
 */
public final class ApiEmptyResponse<T> extends ApiResponse<T> {

    private final Integer code;
    private final String msg;
    private final Throwable error;

    public ApiEmptyResponse(Integer code, String msg, Throwable error) {
        // Data is fixed to null. The base class receives the same values as these fields, so
        // inherited and overridden getters agree.
        super(null, code, msg, error);
        this.code = code;
        this.msg = msg;
        this.error = error;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public Throwable getError() {
        return error;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
