/*
 * The no-argument constructor lets a JSON parser fill the public fields; the other two build a
 * reply in code. Only code decides isSuccess, while message, popupsType and msgTitle are carried
 * for display.
 */
package com.ld.sdk.account.api.result;

/**
 * The account server's reply envelope {code, message, data}. The server's success code is 200
 * (callers build {@code new ApiResponse<>(200, "", sid)} for a cached sid and then test isSuccess).
 */
public class ApiResponse<T> {
    public int code;
    public String message;
    public T data;
    public String popupsType;
    public String msgTitle;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ApiResponse(int code, String message, T data) {
        this(code, message);
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
