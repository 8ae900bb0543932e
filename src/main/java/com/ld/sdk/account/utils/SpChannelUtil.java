/*
 * Stores and looks up string key/value pairs in an encrypted JSON file on external storage, at the
 * path given by ApiConfig's channel file setting. getSpChannel and setSpChannel both call read,
 * which loads the whole file and decrypts it with AesUtil, and then parseJson, which turns the
 * text into a map. setSpChannel then serialises the map with toJsonString and passes it to write,
 * which encrypts it and overwrites the file. A key that is already present is never replaced.
 * Every failure is printed and swallowed, so callers get null or no write instead of an exception.
 */
package com.ld.sdk.account.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ld.sdk.account.api.ApiConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SpChannelUtil {

    /**
     * Returns the stored value for key, or null when storage is not mounted, the file is absent or
     * cannot be parsed, or the key is missing. Without the storage permission it instead returns
     * what ProviderUtils gives for the store authority, and key is ignored; the package named
     * below gets null in that case.
     */
    public static String getSpChannel(Context mContext, String key) {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if (Utils.checkPermission(mContext)) {
                    String info = read(Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getChannelFile());
                    Map<String, String> map = parseJson(info);
                    if (map != null && map.containsKey(key)) {
                        return map.get(key);
                    }
                }else {
                    if (!mContext.getPackageName().equals("com.android.flysilkworm")) {
                        return ProviderUtils.getEindex(mContext, ProviderUtils.getLdStoreAuthority());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a flat map of every top-level entry, and getString turns non-string values such as
     * numbers into their text. Any parse error yields null rather than a partial map, so a caller
     * sees the same null for a bad file as for a missing one.
     */
    private static Map<String, String> parseJson(String json) {
        if (json == null) {
            return null;
        }
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<?> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = (String) jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }

    /**
     * Lines are joined with no separator, so the stored ciphertext must not depend on line breaks.
     * An empty file comes back as an empty string without decryption; a missing file or any read
     * or decryption error gives null.
     */
    private static String read(String path) {
        try {
            StringBuffer sb = new StringBuffer();
            File file = new File(path);
            if (!file.exists() || !file.isFile()) {
                return null;
            }
            String line;
            BufferedReader reader = new BufferedReader(new FileReader(file));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            String result = sb.toString();
            if (!TextUtils.isEmpty(result)) {
                AesUtil aesUtil = new AesUtil();
                result = aesUtil.getDesString(result);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setSpChannel(String key, String value) {
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                String path = Environment.getExternalStorageDirectory() + ApiConfig.getInstance().getChannelFile();
                String pathInfo = read(path);
                Map<String, String> info;
                if (pathInfo == null) {
                    info = new HashMap<>();
                } else {
                    info = parseJson(pathInfo);
                }
                // Only absent keys are written, so the first value stored for a key stays and a
                // later call with a new value does nothing. If the existing file does not parse,
                // info is null here and the resulting exception means nothing is written.
                if (!info.containsKey(key)) {
                    info.put(key, value);
                    String infoStr = toJsonString(info);
                    write(infoStr, path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static String toJsonString(Map<String, String> map) {
        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject(map);
            String jsonString = jsonData.toString();
            return jsonString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void write(String report, String path) {
        try {
            File file = new File(path);
            // Keeps everything up to and including the last slash; for example, "/sdcard/a/b.txt"
            // gives "/sdcard/a/".
            String floderPath = path.substring(0, path.lastIndexOf("/") + 1);
            File floder = new File(floderPath);
            // If the directory does not exist, create a multi-level directory
            if (!floder.exists() || !floder.isDirectory()) {
                floder.mkdirs();
            }
            // Create the file if it does not exist
            if (!file.exists() || !file.isFile()) {
                file.createNewFile();
            }
            // Opening with append set to false truncates the file, so each write replaces the
            // whole file with the new ciphertext.
            FileWriter writer = new FileWriter(file, false);

            AesUtil aesUtil = new AesUtil();
            writer.write(aesUtil.getEncString(report));

            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
