package com.ld.sdk.charge;

import android.app.Activity;

import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.listener.PayListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for the maker's charge SDK (com.ld.sdk.charge), which is not in the tree and can't be
 * had. It has no payment page: every payment it is asked for fails (status 1), never paid.
 */
public class PayApiImpl {
    private static final PayApiImpl INSTANCE = new PayApiImpl();

    public static PayApiImpl getInstance() {
        return INSTANCE;
    }

    public void showPay(Activity activity, ChargeInfo chargeInfo, PayListener listener) {
        listener.callback(1, chargeInfo.orderId, chargeInfo.payWay, "", "charge SDK not available");
    }

    /** A WeChat pay answer for the charge SDK; with no payment started here there is nothing to finish. */
    public void wxPayResult(BaseResp resp) {
    }
}
