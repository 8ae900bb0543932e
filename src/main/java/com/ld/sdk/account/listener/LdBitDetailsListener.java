/*
 * Callback receiving a DetailsResult, the reply type of the ldbill call.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface LdBitDetailsListener {
    void detailsInfo(com.ld.sdk.account.api.result.DetailsResult result);
}
