/*
 * Holds only the list, which is null when the reply has none.
 */
package com.ld.sdk.account.api.result;

import java.util.List;

/** Reply of the game guide list. */
public class StrategyBean {
    public List<StrategyListBean> strategyList;

    /** One guide; the server defines its fields. */
    public static class StrategyListBean {
    }
}
