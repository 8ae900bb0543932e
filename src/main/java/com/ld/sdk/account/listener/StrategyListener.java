/*
 * Callback handed the list entries of a StrategyBean.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface StrategyListener {
    void callback(java.util.List<com.ld.sdk.account.api.result.StrategyBean.StrategyListBean> list);
}
