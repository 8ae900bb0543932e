/*
 * Parses a JSON reply holding a numeric code, a message and an optional array of strings into a
 * result object with public fields.
 */
package com.ld.sdk.account.api.result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BespeakResult {

    public int code;
    public String info;
    public List<String> list;

    public static BespeakResult parse(String json){
        BespeakResult item = new BespeakResult();
        item.info = "";
        // Code 2 and empty info are the defaults; a parse failure replaces info with a fixed
        // message, but keeps any code already read.
        item.code = 2;
        try {
            JSONObject jsonObject = new JSONObject(json);

            String codeString = jsonObject.getString("code");
            item.info = jsonObject.getString("msg");

            item.code = Integer.parseInt(codeString);
            // The list stays null when data is absent, and any element that is not a string makes
            // the cast throw into the catch.
            if(jsonObject.opt("data") != null){
                item.list = new ArrayList<>();
                JSONArray data = jsonObject.optJSONArray("data");
                for(int i = 0;i < data.length(); i++){
                    item.list.add((String) data.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            item.info = "服务器数据异常！";
        }
        return item;
    }

}
