/*
 * Serializable base for API responses, carrying payload, code, message and error. isSuccess
 * compares the code returned by getCode with the success code in ResponseCode.
 */
package cn.ld.network.entity;

import app.response.ResponseCode;

import java.io.Serializable;
import java.util.Objects;

/**
 * DESC：接口返回基类
 */
public class ApiResponse<T> implements Serializable {
    private final T data;
    private final Integer code;
    private final String msg;
    private final Throwable error;

    /**
     * The no-argument form leaves all four fields null.
     */
    public ApiResponse() {
        this(null, null, null, null);
    }

    public ApiResponse(T data, Integer code, String msg, Throwable error) {
        this.data = data;
        this.code = code;
        this.msg = msg;
        this.error = error;
    }

    /**
     * isSuccess reads the code through this getter, so a subclass override such as the one in
     * ApiEmptyResponse decides success.
     */
    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 是否成功
     */
    public final boolean isSuccess() {
        // A response with no code is not a success.
        return Objects.equals(getCode(), ResponseCode.SUCCESS.code);
    }
}
