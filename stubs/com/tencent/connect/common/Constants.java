package com.tencent.connect.common;

/** Stand-in for the QQ Connect SDK's constants: the request code of its login screen. */
public class Constants {
    public static final int REQUEST_LOGIN = 11101;
}
