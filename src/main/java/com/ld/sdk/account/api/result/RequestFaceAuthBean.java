package com.ld.sdk.account.api.result;

/** Account server reply body; the server defines its fields and nothing in the app reads them. */
public class RequestFaceAuthBean {
}
