/*
 * Turns a game lookup reply into one result object, taking the game's fields from the first entry
 * of the result array. The nested packageInfos array becomes a list of GiftBagItem built by the
 * private mapper. Status reports the outcome: 0 for empty input or an empty array, 200 once an
 * entry is found, and -1 if parsing fails.
 */
package com.ld.sdk.account.api.result;

import android.text.TextUtils;

import com.ld.sdk.account.entry.account.GiftBagItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameInfoResult extends BaseResult{

    public String gameName;
    public String gameId;
    public String packageName;
    public String downloadUrl;
    public String gameIconSlt;

    public List<GiftBagItem> giftBagItems;
    public int version_code;
    public int is_update;


    /**
     * Maps one gift package object; every field uses opt lookups, so missing keys give empty
     * strings or 0 instead of throwing.
     */
    private static GiftBagItem getNoticeInfo(JSONObject obj) {
        try {
            GiftBagItem info = new GiftBagItem();
            info.name = obj.optString("package_name");
            info.number = obj.optString("package_code");
            info.iconUrl = obj.optString("package_slt_url");
            info.packageId = obj.optString("id");
            info.gameId = obj.optString("gameid");
            info.desc = obj.optString("package_desc");
            info.package_number = obj.optInt("num");
            info.package_content = obj.optString("package_content");
            info.package_function = obj.optString("package_function");

            return info;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static GameInfoResult parseJson(String json) {
        GameInfoResult ret = new GameInfoResult();
        ret.status = 0;
        if(TextUtils.isEmpty(json)){ return ret; };

        try {
            JSONObject js = new JSONObject(json);

            // A missing or non-array result key throws here and leads to status -1, while an empty
            // array returns status 0.
            JSONArray array = js.getJSONArray("result");
            if(array == null || array.length() == 0){return ret; }

            JSONObject item = array.getJSONObject(0);

            // Status is set before the remaining reads, so a later failure still ends at -1
            // because the catch overwrites it, and fields already filled stay set.
            ret.status = 200;
            ret.gameName = item.optString("gamename");
            ret.gameId = item.optString("id");
            ret.packageName = item.optString("app_package_name");
            ret.downloadUrl = item.optString("app_download_url");
            ret.gameIconSlt = item.optString("game_slt_url");
            ret.version_code = item.optInt("version_code");
            ret.is_update = item.optInt("is_update");
            JSONArray noticeJson = item.optJSONArray("packageInfos");
            // giftBagItems stays null, not empty, when packageInfos is missing or empty.
            if(noticeJson != null && noticeJson.length() > 0) {
                ret.giftBagItems = new ArrayList<>();
                for (int i = 0; i < noticeJson.length(); i++) {
                    // An element that is not a JSON object fails the cast and sends parsing to the
                    // catch.
                    ret.giftBagItems.add(getNoticeInfo((JSONObject) noticeJson.get(i)));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ret.msg = "";
            ret.status = -1;
        }
        return ret;
    }
}
