/*
 * Pay methods whose constants carry every display detail, so a list can be built straight from
 * ALL_METHODS without switches. Only Alipay carries the badge, both icons are 24dp, and each entry
 * maps to the PayChannel used when paying.
 */
package app.order;

import com.ld.module_create.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pay.PayChannel;

/** The pay methods the purchase page lists: icon, name, icon size (dp), "recommended" badge, channel. */
public enum OrderRecord {
    ALIPAY(R.drawable.create_ic_pay_alipay, R.string.create_pay_alipay, 24f, true, PayChannel.ALIPAY),
    WECHAT(R.drawable.create_ic_pay_wechat, R.string.create_pay_wechat, 24f, false, PayChannel.WECHAT);

    /** Every method in display order: Alipay, then WeChat. */
    public static final List<OrderRecord> ALL_METHODS = Collections.unmodifiableList(Arrays.asList(ALIPAY, WECHAT));

    public final int iconRes;
    public final int nameRes;
    public final float iconSize;
    public final boolean badge;
    public final PayChannel payType;

    OrderRecord(int iconRes, int nameRes, float iconSize, boolean badge, PayChannel payType) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.iconSize = iconSize;
        this.badge = badge;
        this.payType = payType;
    }
}
