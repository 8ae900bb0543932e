/*
 * ReportContext is one class whose fields hold different things depending on which constructor
 * built it, recorded in kind. The kind 3 singleton signs request parameters: it drops empty
 * values, adds a timestamp and appkey, serializes the sorted map to JSON and stores an uppercase
 * hex digest under "sign". Download-related objects are created lazily under the object's lock by
 * getQueue, getStore, getSession and getTracker, and getTracker prunes and re-keys stored task
 * records once before first use. collectDeviceInfo gathers device identifiers, caches them in
 * DeviceIds statics and returns them with the game and channel ids. The Context constructor
 * prepares an inflated view and window layout parameters, and kind 2 formats a comma-separated
 * record in toString.
 */
package app.device.info;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import app.http.RetrofitFactory;
import app.login.LoginManager;
import app.pay.h5.DispatchWrapper;
import app.util.AppUtils;
import cache.Caches;
import connection.DownloadComponent;
import database.Database;
import database.ModelDatabase;
import database.ModelList;
import database.ModelStore;
import deps.Dependency;
import download.DownloadWrapper;
import holder.ComponentHolder;
import init.InitConfig;
import model.FileModel;
import output.OutputCreator;
import support.DeviceIds;
import support.LazyFactory;
import text.TextChecks;
import util.DownloadUtil;
import wiring.Binding;

public final class ReportContext {

    /**
     * Set by getInstance on first call to a kind 3 object whose sortedParams is a TreeMap, which
     * signParams casts to.
     */
    public static ReportContext instance;
    /**
     * Chooses what the Object fields hold; toString formats a record only for kind 2 and falls
     * back to Object.toString otherwise.
     */
    public final int kind;

    /**
     * Typed Object because each constructor stores different types here: the Context constructor
     * puts a Context, View, TextView and LayoutParams in these fields, while the lazy getters fill
     * them with their own objects when null.
     */
    public Object gameId;
    public Object channelId;
    public Object pChannelId;
    public Object appKey;
    public Object windowBounds;

    /**
     * Kind 4 setup; sortedParams is built by Caches.create from 150 and a DownloadWrapper that
     * refers back to this object.
     */
    public ReportContext(Dependency gameId, Dependency channelId, Dependency pChannelId, Dependency appKey, Binding windowBounds, Binding token) {
        kind = 4;
        sortedParams = Caches.create(150, new DownloadWrapper(28, this));
        this.gameId = gameId;
        this.channelId = channelId;
        this.pChannelId = pChannelId;
        this.appKey = appKey;
        this.windowBounds = windowBounds;
        this.token = token;
    }

    public Object token;
    public Object sortedParams;

    /**
     * Leaves every Object field null, so each lazy getter builds its value on its first call.
     */
    public ReportContext(int kind) {this.kind = kind;}

    public static ReportContext getInstance() {
        if (instance == null) {
            ReportContext context = new ReportContext(3);
            // A TreeMap keeps keys in ascending order, so the JSON that signParams hashes lists
            // them in a fixed order regardless of the caller's HashMap order.
            context.sortedParams = new TreeMap<>();
            instance = context;
        }
        return instance;
    }

    /**
     * Walks the stored task list, normalizes each record's status, keeps records that still have
     * resumable data in their temp file and removes the rest, re-keying kept records when their id
     * changes.
     */
    public static void processTasks(ModelList taskList) {
        Iterator iterator = taskList.iterator();
        DownloadComponent component = ComponentHolder.instance.getStore();
        long now = System.currentTimeMillis();
        try {
            while (iterator.hasNext()) {
                FileModel fileModel = (FileModel) iterator.next();
                int oldStatus = fileModel.getStatus();
                AtomicLong progress = fileModel.progress;
                // Statuses 3, 2 and -1, and status 1 with progress above zero, all become -2;
                // status 1 with zero progress keeps its status and is removed further down.
                if (oldStatus == 3 || fileModel.getStatus() == 2 || fileModel.getStatus() == -1
                        || fileModel.getStatus() == 1 && progress.get() > 0L) {
                    fileModel.setStatus((byte) -2);
                }
                String f = fileModel.getTempPath();

                if (f != null) {
                    File file = new File(f);
                    // A paused download that an older version wrote straight to its target moves to
                    // the temp path, so that it can resume from there.
                    if (fileModel.getStatus() == -2 && DownloadUtil.isPathValid(fileModel, fileModel.path)) {
                        File targetFile = new File(fileModel.getTargetPath());
                        if (!file.exists() && targetFile.exists()) {
                            targetFile.renameTo(file);
                        }
                    }
                    // Kept: a record with data in its temp file whose target is not written yet.
                    if ((fileModel.getStatus() != 1 || progress.get() > 0L)
                            && (fileModel.getTargetPath() == null ? false : DownloadUtil.isPathValid(fileModel, f))
                            && !new File(fileModel.getTargetPath()).exists()) {
                        int oldId = fileModel.id;
                        // The id is recomputed from url, path and the directory flag, so it
                        // follows the current id scheme rather than the stored one.
                        int newId = component.generateId(fileModel.url, fileModel.path, fileModel.pathIsDirectory);
                        if (newId != oldId) {
                            fileModel.id = newId;
                            // byOldId maps the previous id to the model, so lookups by an old id
                            // still reach the record.
                            taskList.byOldId.put(oldId, fileModel);
                        }

                        // byNewId is optional; when present, every kept record is filed under its
                        // current id, whether or not that id changed.
                        SparseArray index = taskList.byNewId;
                        if (index != null) {
                            index.put(fileModel.id, fileModel);
                        }
                        // Skips the removal below; only kept records reach this point.
                        continue;
                    }
                }
                // Reached when there is no temp path, the temp path is not valid, the target
                // already exists, or the status is 1 with no progress.
                iterator.remove();
            }
        } finally {
            DownloadUtil.release(LazyFactory.current);
            taskList.finish();
        }
    }

    /**
     * Creates pChannelId once under double-checked locking; both branches build
     * DownloadComponent(1), so the check's effect is that getQueue runs first. The returned
     * wrapper holds a URLConnection that openConnection has not yet connected.
     */
    public DownloadWrapper openUrl(String url) throws IOException {
        if (pChannelId == null) {
            synchronized (this) {
                if (pChannelId == null) {
                    pChannelId = (InitConfig) getQueue().value == null ? new DownloadComponent(1) : new DownloadComponent(1);
                }
            }
        }
        URL target = new URL(url);
        DownloadWrapper wrapper = new DownloadWrapper(5, false);
        wrapper.value = target.openConnection();
        return wrapper;
    }

    /**
     * Creates the ModelDatabase in windowBounds once, after making sure the queue exists, and runs
     * processTasks over its wrapper, models and parts before the first caller gets it.
     */
    public Database getTracker() {
        if (windowBounds != null) {
            return (ModelDatabase) this.windowBounds;
        }

        synchronized (this) {
            if (this.windowBounds == null) {
                getQueue();
                this.windowBounds = new ModelDatabase();

                ModelDatabase tracker = (ModelDatabase) this.windowBounds;
                DownloadWrapper wrapper = tracker.wrapper;
                ModelStore store = tracker.store;
                SparseArray models = store.models;
                SparseArray parts = store.parts;
                processTasks(new ModelList(wrapper, models, parts));
            }
        }

        return (ModelDatabase) this.windowBounds;
    }

    /**
     * Double-checked lazy creation; the other getters call this first and read its value.
     */
    public DownloadWrapper getQueue() {
        if (gameId != null) {
            return (DownloadWrapper) this.gameId;
        }
        synchronized (this) {
            if (this.gameId == null) this.gameId = new DownloadWrapper(10);
        }
        return (DownloadWrapper) this.gameId;
    }

    /**
     * Same lazy pattern as getSession, storing a DownloadComponent(2) in token.
     */
    public DownloadComponent getStore() {
        if (token != null) {
            return (DownloadComponent) this.token;
        }

        synchronized (this) {
            if (this.token == null) {
                token = (InitConfig) getQueue().value == null ? new DownloadComponent(2) : new DownloadComponent(2);
            }
        }

        return (DownloadComponent) this.token;
    }

    /**
     * A non-empty token is handed to the wrapper at once; otherwise a request is enqueued, with a
     * DispatchWrapper that holds this object and the wrapper so the response can reach them.
     */
    public void attachToken(DownloadWrapper wrapper) {
        if (token != null && !((String) token).isEmpty()) {
            wrapper.onAuthTicket((String) token);
        } else {
            RetrofitFactory.getInstance().getClient("").createClient().enqueue(new DispatchWrapper(this, wrapper, 2, false));
        }
    }

    /**
     * Each identifier is looked up once and cached in a DeviceIds static; later calls reuse it,
     * except the oaid and Android ID, which are read again for their own keys.
     */
    public HashMap collectDeviceInfo() {
        Context ctx = LoginManager.getInstance().context;
        HashMap params = new HashMap();
        //查询手机串号
        String imei = DeviceIds.imei;
        // An IMEI of "0" is treated as missing in the lookups below, the same as null or empty.
        if (imei == null || imei.equals("")) {
            try {
                boolean needOaid = false;
                // The flag is true only when READ_PHONE_STATE is granted, and it gates the
                // telephony lookup.
                if (ctx.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, ctx.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    needOaid = true;
                }
                // The telephony device id is tried only below API 29; the stored oaid and then the
                // Android ID are the fallbacks in order.
                if (Build.VERSION.SDK_INT < 29) {
                    if (needOaid) {
                        imei = DeviceIds.imei;
                        if (imei == null || imei.equals("") || DeviceIds.imei.equals("0")) {
                            DeviceIds.imei = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                        }
                    }
                }

                //读取sp里oaid字段

                imei = DeviceIds.imei;
                if (imei == null || imei.equals("") || DeviceIds.imei.equals("0")) {
                    DeviceIds.imei = ctx.getSharedPreferences("SpUtil", Context.MODE_PRIVATE).getString("oaid", "");
                }

                imei = DeviceIds.imei;
                if (imei == null || imei.equals("") || DeviceIds.imei.equals("0")) {
                    DeviceIds.imei = DeviceIds.getAndroidId(ctx);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        imei = DeviceIds.imei;

        String deviceId2 = "";
        try {
             deviceId2 = android.os.Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String cmid = "";
        try {
            cmid = android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Two system properties are tried in order; an empty result is cached and not retried,
        // while a null one is looked up again on the next call.
        if (DeviceIds.machineId == null) {

            try {
                DeviceIds.machineId = AppUtils.getSystemProperty(ctx, "ro.product.cmid");
                if (DeviceIds.machineId == null || DeviceIds.machineId.equals("")) {
                    DeviceIds.machineId = AppUtils.getSystemProperty(ctx, "phone.mechineid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: IMEI "abc", brand "X", model "Y" and a null machine id give "abc,X,Y,null",
        // since string concatenation writes null as "null".
        params.put("deviceid", imei + "," + deviceId2 + "," + cmid + "," + DeviceIds.machineId);

        params.put("gameid", (String) gameId);

        params.put("channelid", (String) channelId);
        params.put("pchannelid", (String) pChannelId);

        // When both properties are empty, openId becomes "100", so it is never null or empty after
        // the first call.
        if (DeviceIds.openId == null) {
            try {
                DeviceIds.openId = AppUtils.getSystemProperty(ctx, "ro.product.copenid");
                if (DeviceIds.openId == null || DeviceIds.openId.equals("")) {
                    DeviceIds.openId = AppUtils.getSystemProperty(ctx, "phone.openid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (DeviceIds.openId == null || DeviceIds.openId.equals("")) {
                DeviceIds.openId = "100";
            }
        }
        params.put("openid", DeviceIds.openId);

        params.put("", String.valueOf(new File("/system/lib/libldutils.so").exists()));
        params.put("", "10");

        //android版本
        String deviceVersion = "";
        try {
            deviceVersion = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("", deviceVersion);

        //手机mac
        if (DeviceIds.mac == null) {
            try {
                DeviceIds.mac = ((WifiManager)ctx.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                if (DeviceIds.mac.equals("")) {
                    DeviceIds.mac = DeviceIds.getMacAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        params.put("deviceMac", DeviceIds.mac);
        // Read straight from preferences, so it can differ from the oaid that was cached earlier
        // as the IMEI fallback.
        params.put("deviceOaid", ctx.getSharedPreferences("SpUtil", Context.MODE_PRIVATE).getString("oaid", ""));
        params.put("deviceUuid", "");
        params.put("deviceImei", imei);
        params.put("deviceAndroid", DeviceIds.getAndroidId(ctx));
        params.put("deviceBrand", deviceId2);
        params.put("deviceModel", cmid);

        return params;
    }

    public OutputCreator getSession() {
        if (appKey != null) {
            return (OutputCreator) this.appKey;
        }
        synchronized (this) {
            if (this.appKey == null) {
                appKey = (InitConfig) getQueue().value == null ? new OutputCreator(3) : new OutputCreator(3);
            }
        }
        return (OutputCreator) this.appKey;
    }

    /**
     * Mutates the caller's map: removes null and empty-string values, adds a millisecond timestamp
     * and finally a "sign" entry; the appkey is added only to the sorted copy that is hashed.
     */
    public void signParams(HashMap params) {
        TreeMap h = (TreeMap) sortedParams;

        for (Iterator iterator = params.keySet().iterator(); iterator.hasNext(); ) {
            Object key = iterator.next();
            Object value = params.get(key);

            // Example: {"a": "", "b": null, "c": "1"} keeps only "c" before the timestamp is
            // added.
            if ((value instanceof String) && value.equals("")) {
                iterator.remove();
            } else if (value == null) {
                iterator.remove();
            }
        }


        long now = System.currentTimeMillis();

        params.put("timestamp", String.valueOf(now));
        // sortedParams is reused across calls, so clearing it stops keys from an earlier call
        // being signed.
        h.clear();

        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Every value is signed as its string form, for example Integer 5 as "5".
            Object value = entry.getValue() != null ? entry.getValue().toString() : "";
            h.put((String) entry.getKey(), value);
        }

        h.put("appkey", (String) appKey);

        // A caller-supplied "sign" entry never becomes part of the hash input.
        h.remove("sign");

        JSONObject json = new JSONObject(h);
        String jsonString = json.toString();

        // Removes every backslash, such as those JSON escaping puts before quotes or slashes, so
        // the hashed text has none.
        while (jsonString.contains("\\")) {
            jsonString = jsonString.replace("\\", "");
        }

        String md5 = "";
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                byte[] instance = MessageDigest.getInstance("").digest(jsonString.getBytes());

                int digestLength = instance.length;
                int i = 0;
                // Each byte is masked to 0..255 and padded to two hex digits: byte -1 becomes "ff"
                // and byte 10 becomes "0a", giving two characters per digest byte.
                for (; i < digestLength; i++) {
                    String sha = Integer.toHexString(instance[i] & 0xff);

                    if (sha.length() == 1)
                        sha = "0" + sha;
                    md5 += sha;
                }

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        if(md5!=null){
            md5 = md5.toUpperCase();
        }else{
            md5 = "";
        }
        params.put("sign", md5);
    }

    @Override
    public String toString() {
        // The record is a formatted date followed by comma-joined fields; the last three are cut
        // to 20 characters. A 25-character value keeps its first 20, and shorter or empty values
        // are appended unchanged.
        switch (kind) {
            case 2:
                String record = (String) sortedParams;
                String deviceId = (String) token;

                SimpleDateFormat f3 = new SimpleDateFormat("");
                StringBuffer buffer = new StringBuffer(f3.format(Calendar.getInstance().getTime()))
                        .append("," + (String) gameId).append("," + (String) channelId).append("," + (String) pChannelId)
                        .append("," + (String) appKey)
                        .append(",").append(TextChecks.isEmpty((String) windowBounds) || ((String) windowBounds).length() < 20 ? (String) windowBounds : ((String) windowBounds).substring(0, 20))
                        .append(",").append(TextChecks.isEmpty(deviceId) || deviceId.length() < 20 ? deviceId : deviceId.substring(0, 20))
                        .append(",").append(TextChecks.isEmpty(record) || record.length() < 20 ? record : record.substring(0, 20));
                return buffer.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 0: keeps the context, an inflated view and its TextView, with a Rect and two int[2]
     * arrays for later use.
     */
    public ReportContext(Context context) {
        kind = 0;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        windowBounds = new Rect();
        token = new int[2];
        sortedParams = new int[2];
        gameId = context;
        appKey = params;
        View view = LayoutInflater.from(context).inflate(2131492891, null);
        channelId = view;
        pChannelId = (TextView) view.findViewById(2131296756);
        // The title is the class's simple name, "ReportContext".
        params.setTitle(ReportContext.class.getSimpleName());
        params.packageName = context.getPackageName();
        params.type = 1002;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = 2131820549;
        // Not focusable and not touchable, so key focus and touches go to the windows beneath
        // instead of this one.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }
}
