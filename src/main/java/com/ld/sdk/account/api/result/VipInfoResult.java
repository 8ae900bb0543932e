/*
 * Parses a VIP lookup reply into a type flag and a description, using status 0 and a fixed message
 * for empty or unparseable input.
 */
package com.ld.sdk.account.api.result;

import android.text.TextUtils;

import org.json.JSONObject;

public class VipInfoResult {

    public String desc;
    public int status;


    public static VipInfoResult parseJson(String json) {
        VipInfoResult ret = new VipInfoResult();
        if(TextUtils.isEmpty(json)){
            ret.desc = "网络错误";
            ret.status = 0;
            return ret;
        }
        try {
            JSONObject js = new JSONObject(json);

            JSONObject item = js.getJSONObject("vip");
            // desc stays null for any type other than 1.
            ret.status = Integer.parseInt(item.getString("type"));
            if (ret.status == 1) {
                // 只有标志位为1时，才有其他信息
                ret.desc = item.getString("info");
            }

        } catch (Exception e) {
            e.printStackTrace();
            ret.desc = "无法获取VIP信息";
            ret.status = 0;
        }
        return ret;
    }

}
