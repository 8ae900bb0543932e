/*
 * Enum that tags where a manage-tab refresh event came from.
 */
package refresh.event;

/**
 * Where a KEY_MANAGE_REFRESH event comes from. The manage tab prefers the instance the event names
 * for CLAW_CREATE and a new instance for MAIN_PAGE; a RENEW event only reloads.
 */
public enum RefreshSource {
    RENEW,
    CLAW_CREATE,
    MAIN_PAGE
}
