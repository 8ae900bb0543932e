package com.ld.sdk.account.entry.info;

/** Account server data; the server defines its fields and nothing in the app reads them. */
public class UserBirthdayInfo {
}
