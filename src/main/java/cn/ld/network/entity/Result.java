/*
 * Plain asynchronous result with public code, message and data. isOk treats code 0 as success.
 */
package cn.ld.network.entity;

import java.io.Serializable;

/**
 * DESC：异步请求结果实体
 */
public class Result<T> implements Serializable, IResult {

    /**
     * The field defaults to 0, so a Result whose code is never assigned reports isOk as true.
     */
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }

    @Override
    public boolean isOk() {
        return code == 0;
    }

}
