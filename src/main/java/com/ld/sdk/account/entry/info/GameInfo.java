/*
 * Role snapshot with every field held as text, even level, money and powerNum, so numeric values
 * must be converted to strings before they are set.
 */
package com.ld.sdk.account.entry.info;

/** A game role as reported to the server. */
public class GameInfo {
    public String level;
    public String roleId;
    public String roleName;
    public String partyName;
    public String serverId;
    public String money;
    public String serverName;
    public String roleType;
    public String vipLevel;
    public String powerNum;
}
