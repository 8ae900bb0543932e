/*
 * Packs many unrelated helpers into one class: each constructor sets the int type, which decides
 * what target holds, and each method casts target to the one kind it needs. Type 6 holds a SQLite
 * store of download tasks (table filedownloader) and their per-connection byte ranges
 * (filedownloaderConnection). Type 1 runs tasks on a small thread pool, and type 14 turns a server
 * ticket into a signed QR login. Other types hold a ContentInfo or builder, a URLConnection, a
 * swipe behavior, or a strategy for the DownloadStore methods. A method whose cast does not match
 * target throws ClassCastException.
 */
package download;

import app.view.ViewCompat2;
import app.view.ContentCompat;
import app.view.ContentInfoSource;
import app.view.ContentPayload;

import app.pay.h5.DispatchWrapper;
import app.device.info.ReportContext;
import dialog.login.LoginClickListener;
import app.login.AuthSession;
import app.login.QrCodeListener;
import app.util.AppUtils;
import app.util.HexDigits;

import accessibility.ClipOwner;
import accessibility.ConnectionHolder;
import accessibility.LegacyHelper;
import accessibility.ReceiverHelper;
import base.LazyFactory;
import base.ResultUtils;
import callback.ProgressCallback;
import clip.ClipDataApi25;
import common.Config;
import common.Constants;
import common.NamedThreadFactory;
import content.ContextHolder;
import database.DatabaseHelper;
import database.DownloadDatabase;
import encode.EncodeResult;
import holder.ResultHolder;
import listener.FileListener;
import model.ConnectionModel;
import model.FileModel;
import model.StartOptions;
import pair.ModelPair;
import text.TextViewHolder;
import viewmodel.ModelHelper;
import viewmodel.ValueFactory;
import viewmodel.ViewModelAdapter;
import viewmodel.ViewModelImpl;

import android.app.Dialog;
import android.app.Notification;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadWrapper implements FileListener, Callback, DownloadStore, ClipOwner, DownloadDatabase, ProgressCallback, ContentCompat, ContentInfoSource {
    // Selects which of the wrapped roles this instance plays.
    public final int type;
    /**
     * Role-specific state chosen by the constructor, such as a database, executor holder,
     * strategy, ContentInfo, builder or another wrapper; methods cast it without checking type.
     */
    public Object target;

    public DownloadWrapper(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    /**
     * Leaves target null, and the boolean is ignored.
     */
    public DownloadWrapper(int i, boolean z) {
        this.type = i;
    }

    public DownloadWrapper(int i) {
        this.type = i;
        // Type values not listed here fall to the default branch and get a download strategy as
        // target.
        switch (i) {
            case 1: {
                ExecutorHolder executorHolder = new ExecutorHolder();
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                executorHolder.queue = queue;
                // Three core and three maximum threads on an unbounded queue means the pool never
                // grows past three threads; a fourth or fifth task waits in the queue until one of
                // the first three finishes.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 3, 15L, TimeUnit.SECONDS, queue,
                        new NamedThreadFactory("LauncherTask"));
                // Lets even core threads exit after 15 idle seconds, so an idle pool holds no
                // threads.
                executor.allowCoreThreadTimeOut(true);
                executorHolder.executor = executor;
                this.target = executorHolder;
                return;
            }
            case 2:
                this.target = new SparseArray();
                return;
            case 6:
                // Opens the download database at schema version 4 once and keeps the writable
                // handle as target for every query and update method below.
                this.target = new DatabaseHelper(LazyFactory.context, "filedownloader.db", null, 4).getWritableDatabase();
                return;
            case 10:
                this.target = null;
                return;
            case 12:
                // API 26 and later get a ReceiverHelper and older releases a LegacyHelper; both
                // are given this wrapper.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new ReceiverHelper(this);
                    return;
                } else {
                    this.target = new LegacyHelper(this);
                    return;
                }
            default:
                // The remote or local strategy is chosen from the global config when the wrapper
                // is built, so later config changes do not swap it.
                this.target = Config.instance.useRemote ? new RemoteStrategy() : new LocalStrategy();
                return;
        }
    }

    public DownloadWrapper(TextView textView) {
        this.type = 26;
        this.target = new TextViewHolder(textView);
    }

    public DownloadWrapper(EditText editText) {
        this.type = 25;
        this.target = new DispatchWrapper(editText);
    }

    public DownloadWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 17;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ClipDataApi25(uri, clipDescription, uri2);
        } else {
            this.target = new EncodeResult(uri, clipDescription, uri2, 2);
        }
    }

    public DownloadWrapper(ContentInfo contentInfo) {
        this.type = 9;
        // getClass() throws NullPointerException on null, so a null ContentInfo fails here rather
        // than at first use.
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    public DownloadWrapper(ClipData clipData, int i) {
        this.type = 8;
        this.target = F2.b_2.e(clipData, i);
    }

    public DownloadWrapper(Context context) {
        this.type = 29;
        this.target = new ContextHolder(context, 1);
    }

    /**
     * Type 27 expects a ModelPair and builds a ViewModelAdapter from its two halves; every other
     * type treats target as a ReportContext and passes seven of its fields to ViewModelImpl.
     */
    @Override
    public Object createHelper() {
        switch (this.type) {
            case 27: {
                ModelPair modelPair = (ModelPair) this.target;
                return new ViewModelAdapter((ValueFactory) modelPair.first, (EncodeResult) modelPair.second);
            }
            default: {
                ReportContext reportContext = (ReportContext) this.target;
                return new ViewModelImpl((ResultHolder) reportContext.gameId, (ResultHolder) reportContext.channelId, (ResultHolder) reportContext.pChannelId, (ResultHolder) reportContext.appKey, (ModelHelper) reportContext.windowBounds, (ModelHelper) reportContext.token, (EncodeResult) reportContext.sortedParams);
            }
        }
    }

    /**
     * Always reports the callback as not handled.
     */
    public boolean handleCallback(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Looks up one task row by id through a bound parameter and maps the first match with
     * fromCursor, returning null when no row matches; the cursor is closed on both the normal and
     * the exception path.
     */
    @Override
    public FileModel findTask(int i) {
        Cursor cursor = null;
        FileModel fromCursor;
        try {
            SQLiteDatabase database = (SQLiteDatabase) this.target;
            int value = Constants.value;
            Locale locale = Locale.ENGLISH;
            cursor = database.rawQuery("SELECT * FROM filedownloader WHERE _id = ?", new String[]{Integer.toString(i)});
            fromCursor = cursor.moveToNext() ? DownloadWrapper.fromCursor(cursor) : null;
        } catch (Throwable throwable) {
            if (cursor != null) {
                cursor.close();
            }
            throw throwable;
        }
        cursor.close();
        return fromCursor;
    }

    /**
     * Rebuilds a FileModel from the cursor's current row by column name, so column order does not
     * matter but every named column must be present.
     */
    public static FileModel fromCursor(Cursor cursor) {
        FileModel restoredModel = new FileModel();
        restoredModel.id = cursor.getInt(cursor.getColumnIndex("_id"));
        restoredModel.url = cursor.getString(cursor.getColumnIndex("url"));
        String path = cursor.getString(cursor.getColumnIndex("path"));
        // pathAsDirectory is stored as a short; only 1 reads as true, so 0 or any other value
        // gives false.
        boolean dir = cursor.getShort(cursor.getColumnIndex("pathAsDirectory")) == 1;
        restoredModel.path = path;
        restoredModel.pathAsDirectory = dir;
        // Status is stored as a short and narrowed back to the byte codes the mark methods write,
        // such as -2, -1, 2, 3 or 5.
        restoredModel.setStatus((byte) cursor.getShort(cursor.getColumnIndex("status")));
        restoredModel.setSoFar(cursor.getLong(cursor.getColumnIndex("sofar")));
        restoredModel.setTotal(cursor.getLong(cursor.getColumnIndex("total")));
        restoredModel.errMsg = cursor.getString(cursor.getColumnIndex("errMsg"));
        restoredModel.eTag = cursor.getString(cursor.getColumnIndex("etag"));
        restoredModel.filename = cursor.getString(cursor.getColumnIndex("filename"));
        restoredModel.connectionCount = cursor.getInt(cursor.getColumnIndex("connectionCount"));
        return restoredModel;
    }

    /**
     * target must be a DownloadStore, such as the strategy set by the default constructor branch.
     */
    @Override
    public void attach(Context context) {
        ((DownloadStore) this.target).attach(context);
    }

    /**
     * Rewrites only the connectionCount column of the task row and leaves the other columns as
     * they are.
     */
    @Override
    public void updateConnectionCount(int i, int count) {
        ContentValues values = new ContentValues();
        values.put("connectionCount", Integer.valueOf(count));
        ((SQLiteDatabase) this.target).update("filedownloader", values, "_id = ? ", new String[]{Integer.toString(i)});
    }

    /**
     * Status -2 marks the task pending and records how many bytes were already downloaded.
     */
    @Override
    public void markPending(int i, long soFar) {
        ContentValues values = new ContentValues();
        values.put("status", Byte.valueOf((byte) -2));
        values.put("sofar", Long.valueOf(soFar));
        this.updateRow(i, values);
    }

    /**
     * target must be a ContentInfo.Builder here, as it must in setExtras and setUri.
     */
    @Override
    public void setFlags(int i) {
        F2.b_2.i((ContentInfo.Builder) this.target, i);
    }

    public ConnectionHolder findConnection(int i) {
        return null;
    }

    /**
     * Closes the connection's input stream and swallows any IOException, so a failed close goes
     * unreported.
     */
    public void closeStream() {
        try {
            ((URLConnection) this.target).getInputStream().close();
        } catch (IOException iOException) {
        }
    }

    public ConnectionHolder findConnectionInfo(int i) {
        return null;
    }

    /**
     * A connection that is not an HttpURLConnection returns 0 instead of a status code.
     */
    public int getResponseCode2() throws IOException {
        URLConnection connection = (URLConnection) this.target;
        if (connection instanceof HttpURLConnection) {
            return ((HttpURLConnection) connection).getResponseCode();
        }
        return 0;
    }

    /**
     * Synchronized on this wrapper. Wraps the task in a kind-1 MineClickListener and hands it to
     * the pool built by the type-1 constructor, so the task runs asynchronously.
     */
    public synchronized void enqueue(DownloadTask task) {
        ExecutorHolder executorHolder = (ExecutorHolder) this.target;
        ((ThreadPoolExecutor) executorHolder.executor).execute(new MineClickListener(1, task));
    }

    /**
     * Handles the ticket response body. Type 14 parses it and, on success, starts a QR login. Type
     * 19 and every other type open the string as a URI from the LoginClickListener's context.
     */
    public void onAuthTicket(String accountToken) {
        switch (this.type) {
            case 14: {
                AuthSession authSession = (AuthSession) this.target;
                authSession.getClass();
                // An empty body, as passed by onFailure or by an unsuccessful onResponse, leaves
                // code at -1 and so takes the failure branch below.
                boolean empty = TextUtils.isEmpty(accountToken);
                int code = -1;
                String ticket;
                if (empty) {
                    ticket = "网络错误";
                } else {
                    try {
                        JSONObject object = new JSONObject(accountToken);
                        int optInt = object.optInt("code");
                        ticket = object.optString("data");
                        code = optInt;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        ticket = "服务器数据错误，请联系客服！";
                    }
                }
                // Only codes 200 and 100 count as success; for example {"code":500} moves a
                // showing dialog to status -6 and stops.
                if (code != 200 && code != 100) {
                    Dialog dialog = authSession.dialogHolder;
                    if (dialog != null && dialog.isShowing()) {
                        authSession.dialogHolder.updateStatus(-6);
                    }
                } else {
                    // Success path: takes a fresh OAuth instance, then builds a nonce seeded with
                    // the app id, a random number below 10000 and the current time.
                    authSession.oauth = DiffDevOAuthFactory.getDiffDevOAuth();
                    SecureRandom random = new SecureRandom();
                    byte[] randomBytes = new byte[16];
                    random.nextBytes(randomBytes);
                    String seed = authSession.getAppId() + random.nextInt(10000) + System.currentTimeMillis();
                    String nonce;
                    try {
                        MessageDigest nonceDigest = MessageDigest.getInstance("md5");
                        nonceDigest.update(seed.getBytes());
                        // digest(randomBytes) feeds the 16 random bytes after the seed before
                        // finishing, so the nonce is MD5 over seed plus random bytes, rendered
                        // below as 32 hex characters.
                        byte[] byArray = nonceDigest.digest(randomBytes);
                        StringBuilder stringBuilder = new StringBuilder(32);
                        for (int i = 0; i < byArray.length; i++) {
                            byte value = byArray[i];
                            String[] digits = HexDigits.digits;
                            // Each byte gives two table lookups, high nibble first. The unsigned
                            // shift and mask keep negative bytes in 0 to 15, so 0xA3 gives indices
                            // 10 and 3.
                            stringBuilder.append(digits[value >>> 4 & 0xF]);
                            stringBuilder.append(digits[value & 0xF]);
                        }
                        nonce = stringBuilder.toString();
                    } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                        throw new RuntimeException(noSuchAlgorithmException);
                    }
                    // The time is read again here, so it can differ from the time inside the nonce
                    // seed; this later value is the one sent and signed.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    HashMap<String, String> params = new HashMap<>();
                    params.put("appid", authSession.getAppId());
                    params.put("noncestr", nonce);
                    params.put("sdk_ticket", ticket);
                    params.put("timestamp", timestamp);
                    Set<String> keys = params.keySet();
                    ArrayList<String> sortedKeys = new ArrayList<>(keys);
                    // Sorting gives appid, noncestr, sdk_ticket, timestamp. The signed string is
                    // therefore "appid=..&noncestr=..&sdk_ticket=..&timestamp=..".
                    Collections.sort(sortedKeys);
                    // Builds "key=value" pairs joined by '&' in sorted key order for the signature.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < sortedKeys.size(); i++) {
                        String key = sortedKeys.get(i);
                        if (i == 0) {
                            builder.append(key);
                            builder.append("=");
                            builder.append(params.get(key));
                        } else {
                            builder.append("&");
                            builder.append(key);
                            builder.append("=");
                            builder.append(params.get(key));
                        }
                    }
                    String signSource = builder.toString();
                    byte[] signDigest;
                    try {
                        // SHA-1 over the sorted key=value string forms the signature passed to
                        // auth.
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
                        messageDigest.update(signSource.getBytes());
                        signDigest = messageDigest.digest();
                    } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
                        noSuchAlgorithmException.printStackTrace();
                        signDigest = null;
                    }
                    StringBuffer buffer = new StringBuffer(signDigest.length * 2);
                    for (int n = 0; n < signDigest.length; n++) {
                        // Masking gives 0 to 255, and single digits are padded, so byte 0x0A
                        // becomes "a" and then "0a"; the 20-byte digest yields 40 lowercase hex
                        // characters.
                        String hex = Integer.toHexString(signDigest[n] & 0xFF);
                        if (hex.length() == 1) {
                            buffer.append("0".concat(hex));
                        } else {
                            buffer.append(hex);
                        }
                    }
                    String signature = buffer.toString();
                    // Stops any auth already running on this OAuth object before starting the new
                    // QR request, whose results go to a QrCodeListener bound to the same session.
                    authSession.oauth.stopAuth();
                    authSession.oauth.auth(authSession.getAppId(), "snsapi_userinfo", nonce, timestamp, signature, new QrCodeListener(authSession));
                }
                return;
            }
            case 19: {
                AppUtils.openUri(((LoginClickListener) this.target).context, accountToken);
                return;
            }
            default: {
                AppUtils.openUri(((LoginClickListener) this.target).context, accountToken);
                return;
            }
        }
    }

    @Override
    public byte getStatus(int n) {
        return ((DownloadStore) this.target).getStatus(n);
    }

    @Override
    public boolean isDownloading(int n) {
        return ((DownloadStore) this.target).isDownloading(n);
    }

    @Override
    public void onPrepared(int n) {
    }

    @Override
    public boolean isRunning() {
        return ((DownloadStore) this.target).isRunning();
    }

    /**
     * Removes every connection row of task i; i is an int, so the concatenated SQL holds only a
     * number.
     */
    @Override
    public void deleteConnections(int i) {
        ((SQLiteDatabase) this.target).execSQL("DELETE FROM filedownloaderConnection WHERE id = " + i);
    }

    @Override
    public boolean swipeDismiss(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (!swipeDismissBehavior.canSwipeDismissView(view)) return false;
        // Layout direction 1 is right-to-left.
        boolean rtl = view.getLayoutDirection() == 1;
        // In a left-to-right layout, direction 1 moves the view left by its width and direction 0
        // moves it right. Right-to-left swaps the two, and any other direction moves it right.
        int direction = swipeDismissBehavior.swipeDirection;
        // Slides the view off to the left or right depending on swipe direction and layout direction.
        ViewCompat2.offsetLeftAndRight(view, direction == 0 && rtl || direction == 1 && !rtl ? -view.getWidth() : view.getWidth());
        // Alpha 0 hides the view once it has been moved off by its width.
        view.setAlpha(0.0f);
        return true;
    }

    /**
     * Status 5 records a warning with the exception's text and leaves sofar unchanged.
     */
    @Override
    public void markWarning(Exception exception, int n) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("errMsg", exception.toString());
        contentValues.put("status", Byte.valueOf((byte) 5));
        this.updateRow(n, contentValues);
    }

    @Override
    public void onCancel(int n) {
    }

    @Override
    public void pause() {
        ((DownloadStore) this.target).pause();
    }

    /**
     * Returns true when at least one task row with this id was deleted; its connection rows stay
     * in filedownloaderConnection.
     */
    @Override
    public boolean remove(int n) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
        String[] stringArray = new String[]{String.valueOf(n)};
        return sQLiteDatabase.delete("filedownloader", "_id = ?", stringArray) != 0;
    }

    /**
     * A null model only logs a warning. Otherwise findTask decides between updating the existing
     * row and inserting a new one, writing every column from toContentValues.
     */
    @Override
    public void saveModel(FileModel fileModel) {
        SQLiteDatabase database = (SQLiteDatabase) this.target;
        if (fileModel == null) {
            ResultUtils.warn(this, "update but model == null!");
            return;
        }
        if (this.findTask(fileModel.id) != null) {
            ContentValues contentValues = fileModel.toContentValues();
            String[] stringArray = new String[]{String.valueOf(fileModel.id)};
            database.update("filedownloader", contentValues, "_id = ? ", stringArray);
            return;
        }
        ContentValues contentValues = fileModel.toContentValues();
        database.insert("filedownloader", null, contentValues);
    }

    /**
     * Status 2 marks completion and stores the final total, ETag and file name, leaving sofar as
     * last written.
     */
    @Override
    public void markCompleted(long total, String etag, String filename, int i) {
        ContentValues values = new ContentValues();
        values.put("status", Byte.valueOf((byte) 2));
        values.put("total", Long.valueOf(total));
        values.put("etag", etag);
        values.put("filename", filename);
        this.updateRow(i, values);
    }

    @Override
    public boolean isStarted() {
        return ((DownloadStore) this.target).isStarted();
    }

    /**
     * Shared by the mark and progress methods; when no row has this id, the update changes nothing
     * and raises no error.
     */
    public void updateRow(int i, ContentValues contentValues) {
        String[] stringArray = new String[]{String.valueOf(i)};
        ((SQLiteDatabase) this.target).update("filedownloader", contentValues, "_id = ? ", stringArray);
    }

    /**
     * Inserts one per-connection range row built from the model's own column values.
     */
    @Override
    public void insertConnection(ConnectionModel connectionModel) {
        ContentValues contentValues = connectionModel.toContentValues();
        ((SQLiteDatabase) this.target).insert("filedownloaderConnection", null, contentValues);
    }

    /**
     * Matches on both task id and connection index, so only that one connection's offset moves.
     */
    @Override
    public void updateOffset(int i, int i2, long offset) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("currentOffset", Long.valueOf(offset));
        String[] stringArray = new String[]{Integer.toString(i), Integer.toString(i2)};
        ((SQLiteDatabase) this.target).update("filedownloaderConnection", contentValues, "id = ? AND connectionIndex = ?", stringArray);
    }

    /**
     * Collects every connection row of task i in the order the database returns them; the list is
     * empty, not null, when there are none.
     */
    @Override
    public ArrayList findConnections(int i) {
        ArrayList<ConnectionModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = (SQLiteDatabase) this.target;
            int value = Constants.value;
            Locale locale = Locale.ENGLISH;
            cursor = database.rawQuery("SELECT * FROM filedownloaderConnection WHERE id = ?", new String[]{Integer.toString(i)});
            while (cursor.moveToNext()) {
                ConnectionModel connectionModel = new ConnectionModel();
                // The id comes from the argument rather than the row, and the WHERE clause makes
                // the two equal.
                connectionModel.id = i;
                connectionModel.index = cursor.getInt(cursor.getColumnIndex("connectionIndex"));
                connectionModel.startOffset = cursor.getLong(cursor.getColumnIndex("startOffset"));
                connectionModel.currentOffset = cursor.getLong(cursor.getColumnIndex("currentOffset"));
                connectionModel.endOffset = cursor.getLong(cursor.getColumnIndex("endOffset"));
                list.add(connectionModel);
            }
        } catch (Throwable throwable) {
            if (cursor != null) {
                cursor.close();
            }
            throw throwable;
        }
        cursor.close();
        return list;
    }

    /**
     * Status 3 marks an active download along with its latest byte count.
     */
    @Override
    public void markProgress(int i, long soFar) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", Byte.valueOf((byte) 3));
        contentValues.put("sofar", Long.valueOf(soFar));
        this.updateRow(i, contentValues);
    }

    /**
     * Status -1 records an error with its text and the bytes reached so far.
     */
    @Override
    public void markError(int i, long soFar, Throwable throwable) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("errMsg", throwable.toString());
        contentValues.put("status", Byte.valueOf((byte) -1));
        contentValues.put("sofar", Long.valueOf(soFar));
        this.updateRow(i, contentValues);
    }

    /**
     * Writes sofar, total, ETag and connection count together, leaving status as it was.
     */
    @Override
    public void updateProgressInfo(int i, String string, long l, long l2, int n) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sofar", Long.valueOf(l));
        contentValues.put("total", Long.valueOf(l2));
        contentValues.put("etag", string);
        contentValues.put("connectionCount", Integer.valueOf(n));
        this.updateRow(i, contentValues);
    }

    /**
     * On a network failure, passes an empty body to the wrapper held as target, which sends
     * onAuthTicket down its failure path.
     */
    @Override
    public void onFailure(Call call, Throwable throwable) {
        ((DownloadWrapper) this.target).onAuthTicket("");
    }

    /**
     * Only a successful response with a body passes the body text on; any other response passes an
     * empty string, which onAuthTicket treats as a failure.
     */
    @Override
    public void onResponse(Call call, Response response) {
        DownloadWrapper downloadWrapper = (DownloadWrapper) this.target;
        try {
            if (response.isSuccessful() && response.body() != null) {
                downloadWrapper.onAuthTicket(((ResponseBody) response.body()).string());
                return;
            }
            downloadWrapper.onAuthTicket("");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Empties both tables, task rows first and then connection rows.
     */
    @Override
    public void clear() {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.target;
        sQLiteDatabase.delete("filedownloader", null, null);
        sQLiteDatabase.delete("filedownloaderConnection", null, null);
    }

    /**
     * Discards the result of remove, so a missing id goes unnoticed.
     */
    @Override
    public void removeTask(int i) {
        this.remove(i);
    }

    @Override
    public void setExtras(Bundle bundle) {
        F2.b_2.k((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public boolean startDownload(String string, String string2, int n, boolean bl, StartOptions startOptions) {
        return ((DownloadStore) this.target).startDownload(string, string2, n, bl, startOptions);
    }

    /**
     * Type 9 prints the held ContentInfo, and type 11 prints fixed text around the Notification
     * held as target; every other type falls back to Object.toString.
     */
    @Override
    public String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 9: {
                ContentInfo contentInfo = (ContentInfo) this.target;
                return "ContentInfoCompat{" + contentInfo + "}";
            }
            case 11: {
                return "ForegroundServiceConfig{notificationId=17301506, notificationChannelId='filedownloader_channel', notificationChannelName='Filedownloader', notification=" + (Notification) this.target + ", needRecreateChannelId=true}";
            }
        }
    }

    @Override
    public void setUri(Uri uri) {
        F2.b_2.j((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * Builds a ContentInfo from the builder target, wraps it in a new type-9 wrapper and returns
     * that inside a ContentPayload.
     */
    @Override
    public ContentPayload build() {
        DownloadWrapper downloadWrapper;
        ContentInfo contentInfo = ((ContentInfo.Builder) this.target).build();
        downloadWrapper = new DownloadWrapper(contentInfo);
        return new ContentPayload(downloadWrapper);
    }
}
