/*
 * Holds only msgType, an int that stays 0 unless set, so an unset message never counts as type 4.
 */
package com.ld.sdk.account.entry.info;

/** A message for the user; type 4 messages are not listed. */
public class AccountMsgInfo {
    public int msgType;
}
