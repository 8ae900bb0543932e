/*
 * Single-method callback that is handed a GatewayInfo value.
 */
package com.ld.sdk.account.api.result;

import gateway.GatewayInfo;

public interface NetGatewayListener {
    void callback(GatewayInfo info);
}
