/*
 * Contract for asynchronous results that can report success.
 */
package cn.ld.network.entity;

/**
 * DESC：异步请求结果接口类型
 */
public interface IResult {
    boolean isOk();
}
