/*
 * Parses a nickname update reply into status and message, reading either an update-nickname object
 * or an error object.
 */
package com.ld.sdk.account.api.result;

import android.text.TextUtils;

import org.json.JSONObject;

public class NickNameResult extends BaseResult {

    public static NickNameResult parse(String strJson) {
        NickNameResult item = new NickNameResult();
        item.msg = "";
        item.status = 0;

        if(TextUtils.isEmpty(strJson)){ return item; }
        try {
            JSONObject object = new JSONObject(strJson);
            JSONObject obj = null;
            // With no usable update-nickname object, status stays 0 and only the error's info is
            // read. If neither object exists, obj is null and the read throws, which gives status
            // -1.
            if (!object.isNull("update-nickname")) {
                obj = object.optJSONObject("update-nickname");
                item.status = Integer.parseInt(obj.getString("code"));
            } else {
                obj = object.optJSONObject("error");
            }
            item.msg = obj.getString("info");
        } catch (Exception e) {
            e.printStackTrace();
            item.msg = "";
            item.status = -1;
        }
        return item;
    }
}
