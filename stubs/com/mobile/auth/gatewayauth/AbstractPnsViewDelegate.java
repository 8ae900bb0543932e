package com.mobile.auth.gatewayauth;

import android.view.View;

/** Stand-in for the Aliyun phone-number-verification SDK's delegate of a custom auth-page layout. */
public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
