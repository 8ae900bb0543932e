/*
 * Callback whose one method takes a GameInfoBean, the element type that getGameInfoById returns in
 * a list.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface GameInfoListener {
    void listener(com.ld.sdk.account.api.result.GameInfoBean info);
}
