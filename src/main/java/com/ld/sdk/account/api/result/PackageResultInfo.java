/*
 * Both lists hold the same ReceivedlistBean, so unreceived entries have the same id, game and code
 * fields; either list is null when the reply omits it.
 */
package com.ld.sdk.account.api.result;

import java.util.List;

/** Reply of the gift-package list: received and not yet received packages. */
public class PackageResultInfo extends ApiResponse<PackageResultInfo.DataBean> {
    public static class DataBean {
        public List<ReceivedlistBean> receivedlist;
        public List<ReceivedlistBean> unreceivedlist;

        /**
         * IAccountApi.addReceivePackage accepts one of these directly.
         */
        public static class ReceivedlistBean {
            public int id;
            public int gameid;
            public String gameName;
            public String packageCode;
            public String packageDesc;

            public ReceivedlistBean() {
            }
        }
    }
}
