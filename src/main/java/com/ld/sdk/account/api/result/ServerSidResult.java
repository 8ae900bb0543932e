/*
 * Two plain fields; isRequestService defaults to false.
 */
package com.ld.sdk.account.api.result;

/** The server session id, and whether it should also be shared with the store provider. */
public class ServerSidResult {
    public String sid;
    public boolean isRequestService;
}
