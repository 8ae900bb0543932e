/*
 * Callback given a status code and description plus balance fields as text, with vipdiscount as an
 * int.
 */
package com.ld.sdk.account.listener;

/** Account SDK callback (its callers name this interface and its one method). */
public interface LdBitListener {
    void ldBit(int code, String desc, String ldbitnum, String ldscore, String orderStatus, int vipdiscount, String ldbitcharge);
}
