/*
 * Plays one of several unrelated roles, picked by the constructor and by kind, with first and
 * second holding that role's collaborators. The roles are: an action-mode delegate that also
 * refreshes window insets; HTTP and login callbacks that forward their results; a linked queue
 * built from two AtomicReferences; a grouped LRU map of LruNode entries in a circular list around
 * a sentinel head, indexed by a HashMap; a table of counted locks; and a web payment flow. In that
 * flow, pay shows a loading dialog and formats the order. It then tries an app task, falls back to
 * fetchPayResult over HTTP, stores any trade_token, and in its finally block dismisses loading and
 * reports. Each method only works on an instance whose first and second have the types it casts
 * to; on other instances it fails with ClassCastException.
 */
package app.pay.h5;

import viewcompat.ViewAnimatorCompat;
import app.view.ViewCompat2;
import app.view.ViewCompatHelper;

import appcontext.ContextHolder;

import imageref.ImageReference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.L_2;
import androidx.recyclerview.widget.N_2;
import androidx.recyclerview.widget.n0_2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;

import delegate.ActionBarHolder;
import delegate.ActionModeCallback;
import delegate.AnimationListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import reactive.ObservableSource;
import reactive.SchedulerHelper;
import reactive.SourceObserver;

import app.device.info.ReportContext;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import mapping.MapFunction;
import mapping.TaskScheduler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import operators.VendorSelectDialogFragment;

import encoder.EncodeOptions;
import encoder.ImageEncoder;

import actionmode.ActionModeHandle;
import actionmode.ActionModeListener;

import queue.ElementQueue;

import disposable.DisposableHandle;

import functions.ObjectHelper;

import resultformat.KeyStrategy;
import timing.TimedValue;
import encoding.EncodeResult;
import reflect.ReflectionUtils;
import textinput.DynamicLayoutFactory;
import textinput.EditTextWatcher;
import bitmappool.BitmapReference;
import bitmappool.LruKey;
import bitmappool.LruNode;
import tid.TidHolder;
import tid.TidRecorder;
import tasks.IntObjectTask;
import tasks.LockEntry;
import tasks.LockPool;
import selection.SelectionCursor;
import selection.SelectionProvider;
import bitmapencode.BitmapEncoder;
import bitmapencode.BitmapResource;
import cache.ObjectCache;
import errors.ErrorReporter;
import resultcode.PayResultCodes;
import util.MultiClassKey;
import util.Preconditions;
import http.HttpRequester;
import httpimpl.HttpRequesterImpl;
import queuenode.QueueNode;
import insets.InsetsValues;
import app.dispatch.RunnableTask;
import login.LoginResultHandler;
import session.SessionStore;
import deviceinfo.AlipayCallbackReceiver;
import deviceinfo.AlipayPayTask;
import device.info.AlipayServiceConnection;
import deviceinfo.AppPreferences;
import device.info.DeviceInfo;
import deviceinfo.DeviceReporter;
import support.ui.CompatCallbackWrapper;
import support.ui.DialogRunnable;
import download.DownloadWrapper;
import store.AppStore;
import app.base.BaseActivity;
import app.pay.AppUtils;
import stats.ErrorLogger;
import app.jsbridge.JsCommand;

/**
 * Multi-purpose dispatcher; {@code kind} selects which role an instance plays
 * and what {@code first} and {@code second} hold.
 */
public final class DispatchWrapper implements Callback, ImageEncoder, ActionModeListener, MapFunction, LoginListener,
        SourceObserver, ElementQueue {

    /** Time of the last {@link #pay(String)} call, used to reject repeated requests. */
    public static long lastCallTimeMs = -1L;
    /**
     * Only apply and toString branch on it here; the constructors record it to mark which role
     * first and second were set up for.
     */
    public final int kind;
    public Object first;
    public Object second;

    /**
     * The caller must pass collaborators whose types match the role that kind selects.
     */
    public DispatchWrapper(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean onCreateActionMode(ActionModeHandle mode, Menu menu) {
        return ((ActionModeListener) first).onCreateActionMode(mode, menu);
    }

    @Override
    public Object apply(Object value) {
        // Kind 15 stamps the value with a time; every other kind maps the value to a source and
        // wraps it.
        switch (kind) {
            case 15:
                {
                    // The unit held in first decides both how the current time is read and the
                    // unit stored with the value.
                    TimeUnit unit = (TimeUnit) first;
                    long now = SchedulerHelper.now(unit);
                    return new TimedValue(value, now, unit);
                }
            default:
                {
                    // The mapper held in second must produce a non-null ObservableSource; null is
                    // rejected with the message below before any wrapping.
                    Object source = ((MapFunction) second).apply(value);
                    ObjectHelper.requireNonNull(source, "The mapper returned a null ObservableSource");
                    ObservableSource observable = (ObservableSource) source;
                    TaskScheduler scheduler = (TaskScheduler) first;
                    // The input value and the scheduler from first travel with the mapped source
                    // into the returned object.
                    TidHolder mapper = new TidHolder(scheduler, 22, value);
                    return new VendorSelectDialogFragment(observable, mapper, 3);
                }
        }
    }

    @Override
    public boolean onActionItemClicked(ActionModeHandle mode, MenuItem item) {
        return ((ActionModeListener) first).onActionItemClicked(mode, item);
    }

    @Override
    public boolean onPrepareActionMode(ActionModeHandle mode, Menu menu) {
        // Asks the sub-decor to re-apply window insets before delegating, so the layout reflects
        // the action mode being prepared.
        ViewGroup subDecor = ((ActionBarHolder) second).subDecor;
        WeakHashMap animators = ViewCompat2.animators;
        ViewCompatHelper.requestApplyInsets(subDecor);
        return ((ActionModeListener) first).onPrepareActionMode(mode, menu);
    }

    @Override
    public void callback(int code, String message, Session session) {
        ((LoginResultHandler) first).onResult(code, message);
        // Only code 1000 with a non-null session counts as success; 1000 with a null session falls
        // through to the failure path. The result handler in first is told in both cases.
        if (code == 1000 && session != null) {
            ((SessionStore) second).save(session.sessionId, session.sign);
            LiveEventBus.get("KEY_LOGIN_SUCCESS").post("");
            return;
        }
        LiveEventBus.get("KEY_LOGIN_FAILURE").post("");
        com.bumptech.glide.e_2.n(message);
    }

    @Override
    public void clear() {
        // Drains by polling, and stops as soon as a poll yields null or the queue reads empty
        // after a poll.
        while (poll() != null && !isEmpty()) {}
    }

    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        // Expects an ImageReference whose get returns a BitmapDrawable; its bitmap is wrapped with
        // the pool from first and handed to the encoder in second, whose answer is returned.
        ImageReference reference = (ImageReference) data;
        BitmapEncoder encoder = (BitmapEncoder) second;
        Bitmap bitmap = ((BitmapDrawable) reference.get()).getBitmap();
        BitmapReference pool = (BitmapReference) first;
        return encoder.encode(new BitmapResource(pool, bitmap), file, options);
    }

    @Override
    public void onDestroyActionMode(ActionModeHandle mode) {
        ((ActionModeListener) first).onDestroyActionMode(mode);
        // Teardown runs after the delegate in first has finished its own cleanup.
        ActionBarHolder holder = (ActionBarHolder) second;
        // A pending popup show is cancelled so the popup does not appear after the mode has ended.
        if (holder.actionModePopup != null) {
            holder.window.getDecorView().removeCallbacks(holder.showActionModePopup);
        }
        if (holder.actionModeView != null) {
            ViewAnimatorCompat fadeAnim = holder.fadeAnim;
            // Any earlier fade is cancelled first, so two animators never drive the same view's
            // alpha.
            if (fadeAnim != null) {
                fadeAnim.cancel();
            }
            ViewAnimatorCompat animator = ViewCompat2.animate(holder.actionModeView);
            animator.alpha(0.0F);
            holder.fadeAnim = animator;
            animator.setListener(new AnimationListener(2, this));
        }
        ((ActionModeCallback) holder.callback).onSupportActionModeFinished(holder.actionMode);
        // Cleared only after onSupportActionModeFinished, so that callback still receives the
        // ending mode.
        holder.actionMode = null;
        ViewGroup subDecor = holder.subDecor;
        WeakHashMap animators = ViewCompat2.animators;
        // Insets are re-applied again now that the action mode no longer occupies the sub-decor.
        ViewCompatHelper.requestApplyInsets(subDecor);
        holder.afterActionModeFinished();
    }

    /**
     * Opens BaseActivity with args[0] as url, then blocks the calling thread on the AlipayPayTask
     * class monitor until some other thread calls notify on it; calling this on the UI thread
     * would block the UI.
     */
    public String launchWebPage(JsCommand command) {
        String[] args = command.args;
        Intent intent = new Intent((Activity) first, BaseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", args[0]);
        // A cookie is passed only when there are exactly two args; any other count sends the url
        // alone.
        if (args.length == 2)
            bundle.putString("cookie", args[1]);
        intent.putExtras(bundle);
        ((Activity) first).startActivity(intent);
        synchronized (AlipayPayTask.class) {
            try {
                AlipayPayTask.class.wait();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and yields the empty result.
                return KeyStrategy.emptyResult();
            }
        }
        // TextUtils.isEmpty(null) is true, so after waking this also returns
        // KeyStrategy.emptyResult().
        return TextUtils.isEmpty(null) ? KeyStrategy.emptyResult() : null;
    }

    public AppStore getStore() {
        // Only the application context is kept, so the store never holds on to an activity.
        Context applicationContext = ((ContextHolder) second).context.getApplicationContext();
        AppStore instance = AppStore.instance;
        // Fast path reads without locking; the check is repeated under the class lock so two
        // racing threads cannot both build a store.
        if (instance != null) {
            return instance;
        }
        AppStore current;
        synchronized (AppStore.class) {
            current = AppStore.instance;
            if (current == null) {
                return AppStore.instance = new AppStore(applicationContext);
            }
        }
        return current;
    }

    /**
     * Shows loading, posts the request to the gateway, turns the reply's form.onload object into
     * JsCommand entries and records any tid pair. It then dismisses loading and runs the first
     * type-2 command; without one, it returns a code-based result.
     */
    public String fetchPayResult(String request) {
        CompatCallbackWrapper wrapper = (CompatCallbackWrapper) second;
        if (wrapper != null) {
            Activity activity = (Activity) wrapper.activity;
            if (activity != null) {
                activity.runOnUiThread(new DialogRunnable(wrapper, 0));
            }
        }
        int resultCode = 0;
        try {
            HttpRequester requester = new HttpRequesterImpl(1);
            Context applicationContext = ((Activity) first).getApplicationContext();
            if (applicationContext != null) {
                TextUtils.isEmpty("https://mobilegw.alipay.com/mgw.htm");
            }
            // send the request and get the raw response
            String o = requester.request(applicationContext, request, "https://mobilegw.alipay.com/mgw.htm", true).body;

            JSONObject json = null;
            if (!TextUtils.isEmpty(o)) {
                try {
                    json = new JSONObject(o);
                } catch (Exception e) {

                }
            }
            JSONObject form = json.optJSONObject("form");
            JSONObject onload = form.optJSONObject("onload");
            List<JsCommand> commands = JsCommand.parseCommands(onload);
            // store any tid carried by the commands
            for (int j = 0; j < commands.size(); j++) {
                // Type-3 commands with exactly three args whose first is "tid" carry a name in
                // args[1] and a value in args[2].
                if (commands.get(j).type == 3) {
                    String[] args = commands.get(j).args;
                    if (args.length == 3 && TextUtils.equals("tid", args[0])) {
                        Context context = ContextHolder.getInstance().context;

                        final TidHolder subNode = TidHolder.create();
                        // Both parts must be non-empty; otherwise nothing is recorded.
                        if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                            subNode.name = args[1];
                            subNode.value = args[2];

                            final TidRecorder recorder = new TidRecorder(context);
                            // Recording failures are swallowed, and the finally block closes the
                            // recorder whether or not record threw.
                            try {
                                recorder.record(DeviceInfo.getInstance(context).getImsi(),
                                        DeviceInfo.getInstance(context).getImei(),
                                        (String) subNode.name,
                                        (String) subNode.value);
                            } catch (Exception e) {
                            } finally {
                                recorder.close();
                            }
                        }
                    }

                }
            }
            // Loading is dismissed before the page launch because launchWebPage blocks. Since
            // dismissLoading nulls second, the call in the finally block does nothing further.
            dismissLoading();

            // Only the first type-2 command is run; returning from inside try still runs the
            // finally block.
            for (int j = 0; j < commands.size(); j++) {
                if (commands.get(j).type == 2) {
                    JsCommand command = commands.get(j);
                    return launchWebPage(command);
                }
            }
        } catch (IOException e) {
            // A network failure maps to the 6002-based code and is logged under "net" when a
            // logger is installed.
            resultCode = PayResultCodes.fromCode(6002);
            ErrorLogger logger = AppUtils.logger;
            if (null != logger) {

                logger.log("net",
                        e.getClass().getSimpleName(), e);
            }
        } catch (Throwable catchedT) {
            // Any other failure, such as a parse error, is logged as "biz" and leaves resultCode
            // at zero.
            AppUtils.logError("biz", "H5PayDataAnalysisError", catchedT);
        } finally {
            dismissLoading();
        }
        // Zero means no network error was recorded. For example, a reply with no type-2 command
        // ends here and reports the 4000-based code.
        if (resultCode == 0) {
            resultCode = PayResultCodes.fromCode(4000);
        }
        return KeyStrategy.result(PayResultCodes.codeOf(resultCode), PayResultCodes.memoOf(resultCode));
    }

    @Override
    public boolean isEmpty() {
        // The queue reads empty when the consumer's current node is the same node the producer
        // last appended.
        return (QueueNode) ((AtomicReference) second).get() == (QueueNode) ((AtomicReference) first).get();
    }

    /**
     * Posts DialogRunnable kind 1 to the UI thread to hide loading, then nulls second even when
     * the activity is null, so later calls do nothing.
     */
    public void dismissLoading() {
        CompatCallbackWrapper wrapper = (CompatCallbackWrapper) second;
        if (wrapper != null) {
            Activity context = (Activity) wrapper.activity;

            if (context != null) {
                context.runOnUiThread(new DialogRunnable(wrapper, 1));
            }

            second = null;
        }
    }

    /**
     * Walks indices from fromIndex toward toIndex, excluding toIndex, one step at a time; for
     * example, 5 to 2 visits 5, 4, 3. Equal indices visit nothing and return null.
     */
    public View findOneViewWithinBounds(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        n0_2 flags = (n0_2) second;
        L_2 callback = (L_2) first;
        int parentStart = callback.d();
        int parentEnd = callback.c();
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptable = null;
        for (; fromIndex != toIndex; fromIndex += step) {
            View child;
            switch (callback.a) {
                case 0:
                    child = ((N_2) callback.b).u(fromIndex);
                    break;
                default:
                    child = ((N_2) callback.b).u(fromIndex);
                    break;
            }
            int childStart = callback.b(child);
            int childEnd = callback.a(child);
            // The four positions go into the flags object in second, which isViewWithinBounds also
            // fills, so the two calls must not overlap.
            flags.b = parentStart;
            flags.c = parentEnd;
            flags.d = childStart;
            flags.e = childEnd;
            // A preferred match returns at once. A zero flag set skips its test.
            if (preferredFlags != 0) {
                flags.a = preferredFlags;
                if (flags.a()) {
                    return child;
                }
            }
            // An acceptable match is only remembered, and later matches in walk order replace
            // earlier ones.
            if (acceptableFlags != 0) {
                flags.a = acceptableFlags;
                if (flags.a()) {
                    acceptable = child;
                }
            }
        }
        return acceptable;
    }

    public Object get(LruKey key) {
        HashMap entries = (HashMap) second;
        LruNode entry = (LruNode) entries.get(key);
        // A new key gets a fresh entry. A found entry keeps its original key, so the duplicate
        // lookup key passed in is recycled.
        if (entry == null) {
            entry = new LruNode(key);
            entries.put(key, entry);
        } else {
            key.recycle();
        }
        // unlink the entry and move it right after the head
        LruNode prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
        (entry.next = (entry.prev = (LruNode) first).next).prev = entry;
        entry.prev.next = entry;
        ArrayList values = entry.values;
        int size;
        if (values != null) {
            size = values.size();
        } else {
            size = 0;
        }
        // Values come off the end of the list, so within one key they return in reverse of put
        // order. For example, putting A then B makes get return B first. A key with no values
        // returns null but stays linked.
        if (size > 0) {
            ArrayList entryValues = entry.values;
            size--;
            return entryValues.remove(size);
        }
        return null;
    }

    public boolean isViewWithinBounds(View view) {
        n0_2 flags = (n0_2) second;
        L_2 callback = (L_2) first;
        int parentStart = callback.d();
        int parentEnd = callback.c();
        int childStart = callback.b(view);
        int childEnd = callback.a(view);
        // Fills the same shared flags fields as findOneViewWithinBounds before running a fixed
        // check.
        flags.b = parentStart;
        flags.c = parentEnd;
        flags.d = childStart;
        flags.e = childEnd;
        // flags requiring the child to lie fully inside the parent bounds
        flags.a = 24579;
        return flags.a();
    }

    public void deliverTypeface(TypefaceResult result) {
        Handler handler = (Handler) second;
        DownloadWrapper callback = (DownloadWrapper) first;
        int status = result.result;
        // Status 0 delivers the typeface; any other status is posted as-is. Both paths run on the
        // handler's thread, not the caller's.
        if (status == 0) {
            Typeface typeface = result.typeface;
            handler.post(new RunnableTask(callback, 6, typeface));
            return;
        }
        handler.post(new StatusRunnable(status, 0, callback));
    }

    @Override
    public int getEncodeStrategy(EncodeOptions options) {
        // The same strategy is returned for every options value.
        return 2;
    }

    @Override
    public boolean offer(Object value) {
        // Null is refused because poll uses null to mean empty.
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        QueueNode node = new QueueNode();
        node.value = value;
        ((QueueNode) ((AtomicReference) first).getAndSet(node)).lazySet(node);
        return true;
    }

    @Override
    public void onError(Throwable e) {
        ((SourceObserver) first).onError(e);
    }

    @Override
    public void onFailure(Call call, Throwable e) {
        ((DownloadWrapper) first).onAuthTicket("https://www.home-page.example");
    }

    @Override
    public void onResponse(Call call, Response response) {
        DownloadWrapper wrapper = (DownloadWrapper) first;
        ReportContext context = (ReportContext) second;
        try {
            // The body can be read only once, so the string is kept, stored on the report context,
            // and then passed on. Any exception, including a null body, falls back to the same
            // address as onFailure.
            String body = ((ResponseBody) response.body()).string();
            context.token = body;
            wrapper.onAuthTicket(body);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            wrapper.onAuthTicket("https://www.home-page.example");
            return;
        }
    }

    @Override
    public void onSubscribe(DisposableHandle disposable) {
        ((SourceObserver) first).onSubscribe(disposable);
    }

    @Override
    public void onSuccess(Object value) {
        Object mapped;
        try {
            // The mapper in second must return non-null; a null result or a thrown error goes to
            // onError instead of onSuccess.
            mapped = ((IntObjectTask) second).apply(value);
            ObjectHelper.requireNonNull(mapped, "The mapper function returned a null value.");
        } catch (Throwable e) {
            // Fatal errors are rethrown here instead of being routed to onError.
            ErrorReporter.throwIfFatal(e);
            onError(e);
            return;
        }
        ((SourceObserver) first).onSuccess(mapped);
    }

    public synchronized String pay(String strOrderInfo) {
        long now = SystemClock.elapsedRealtime();

        // Accepts a call only when at least 3000 ms have passed since the last accepted one. For
        // example, after an accepted call at 10000, a call at 12000 is rejected and one at 13000
        // proceeds. Rejected calls do not move the timestamp.
        if (now - lastCallTimeMs >= 3000L) {
            lastCallTimeMs = now;

            CompatCallbackWrapper wrapper = (CompatCallbackWrapper) second;
            if (wrapper != null) {
                Activity activity = (Activity) wrapper.activity;
                if (activity != null) {
                    activity.runOnUiThread(new DialogRunnable(wrapper, 0));
                }
            }

            // The flag is static and is never reset here, so after one order with this service,
            // later orders on any instance also get prefix stripping.
            if (strOrderInfo.contains("service=alipay.acquire.mr.ord.createandpay")) {
                ReflectionUtils.createAndPay = true;
            }
            if (ReflectionUtils.createAndPay) {
                // 53 and 52 are the lengths of the two prefixes, including the trailing "?"; since
                // startsWith matched, indexOf is 0 and only the query part remains.
                if (strOrderInfo.startsWith("https://wappaygw.alipay.com/home/exterfaceAssign.htm?")) {
                    strOrderInfo = strOrderInfo.substring(strOrderInfo.indexOf("https://wappaygw.alipay.com/home/exterfaceAssign.htm?")
                            + 53);
                } else if (strOrderInfo.startsWith("https://mclient.alipay.com/home/exterfaceAssign.htm?")) {
                    strOrderInfo = strOrderInfo.substring(strOrderInfo.indexOf("https://mclient.alipay.com/home/exterfaceAssign.htm?")
                            + 52);
                }
            }

            String result;
            try {
                Context context = (Activity) first;
                EncodeResult info = new EncodeResult(19);
                info.versionName = "";
                info.packageName = "";
                String tradeToken = null;
                info.context = null;

                try {
                    // If the package lookup fails, versionName and packageName stay empty and
                    // context stays null before formatting.
                    PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    info.versionName = pi.versionName;
                    info.packageName = pi.packageName;
                    info.context = context.getApplicationContext();
                } catch (Exception e) {
                }

                String strReq = info.format(strOrderInfo);

                // The app task is tried only for non-expressGateway requests when AppPreferences
                // allows it; everything else goes straight to the HTTP path.
                if (!strReq.contains("paymethod=\"expressGateway\"") && AppPreferences.canPayWithAlipay((Activity) first)) {
                    Activity act = (Activity) first;
                    IntObjectTask handler = new IntObjectTask(21, this);

                    AlipayPayTask task = new AlipayPayTask();
                    task.connection = new AlipayServiceConnection(task);
                    task.receiver = new AlipayCallbackReceiver(task);
                    task.activity = act;
                    task.handler = handler;

                    result = task.execute(strReq);
                    // The activity reference is dropped from the task once execute returns.
                    task.activity = null;

                    // A "failed" result triggers the HTTP fallback; an empty result becomes the
                    // empty result string.
                    if (!TextUtils.equals(result, "failed")) {
                        if (TextUtils.isEmpty(result))
                            result = KeyStrategy.emptyResult();
                    } else {
                        result = fetchPayResult(strReq);
                    }
                } else {
                    result = fetchPayResult(strReq);
                }
                //从返回信息中获取并储存trade_token
                Context ctx = ((Activity) first).getApplicationContext();//接受的是Application
                try {
                    if (!TextUtils.isEmpty(result)) {
                        // Segments are split on ';', and a segment shaped result={...} is split on
                        // '&'. For example, result={a=1&trade_token="abc"} yields abc.
                        String[] resultList = result.split(";");

                        for (int i = 0; i < resultList.length; i++) {
                            if (resultList[i].startsWith("result={") && resultList[i].endsWith("}")) {

                                String grossResultList = resultList[i];

                                String[] grossItemList = grossResultList.substring("result={".length(), grossResultList.length() - "}".length()).split("&");

                                for (int j = 0; j < grossItemList.length; j++) {
                                    // The quoted form is checked first so the quotes are stripped;
                                    // the unquoted form keeps the rest as it is.
                                    if (grossItemList[j].startsWith("trade_token=\"")
                                            && grossItemList[j].endsWith("\"")) {

                                        String item = grossItemList[j];
                                        tradeToken = item.substring(
                                                "trade_token=\"".length(),
                                                item.length() - "\"".length());
                                        // Break leaves only the inner loop, so a later result
                                        // segment can overwrite the token.
                                        break;
                                    }
                                    if (grossItemList[j].startsWith("trade_token=")) {
                                        tradeToken = grossItemList[j].substring(
                                                "trade_token=".length());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(tradeToken)) {
                        AppPreferences.saveString(ctx, "pref_trade_token", tradeToken);
                    }
                } catch (Throwable catchedTT) {
                    AppUtils.logError("biz", "SaveTradeTokenError", catchedTT);
                }
            } catch (Throwable tr) {
                // Any failure in the payment path becomes the empty result.
                result = KeyStrategy.emptyResult();
            } finally {
                DeviceReporter reporter = DeviceReporter.getInstance();
                Context appContext = ((Activity) first).getApplicationContext();
                // The device report runs on a new thread so pay is not held up by it. The payment
                // report gets strOrderInfo as it stands after any prefix stripping.
                new Thread(new RunnableTask(reporter, appContext, 15, false)).start();
                dismissLoading();
                AppUtils.reportPaymentResult(((Activity) first).getApplicationContext(), strOrderInfo);
            }
            return result;
        }
        // Rejected calls get code 5000 and a fixed message, with no loading dialog and no
        // reporting.
        return KeyStrategy.result(5000, "\u91cd\u590d\u8bf7\u6c42");
    }

    @Override
    public Object poll() {
        // The consumer reference holds the last consumed node, which serves as the dummy; the next
        // element hangs off that node's own reference.
        AtomicReference consumer = (AtomicReference) second;
        AtomicReference current = (QueueNode) consumer.get();
        QueueNode next = (QueueNode) current.get();
        if (next != null) {
            Object value = next.value;
            // The value is cleared because this node becomes the new dummy and should no longer
            // hold the element.
            next.value = null;
            consumer.lazySet(next);
            return value;
        }
        // A tail that differs from the current node means a producer is in the middle of offer, so
        // the loop spins until the link appears.
        if (current != (QueueNode) ((AtomicReference) first).get()) {
            QueueNode pending;
            // the producer has swapped the tail but not linked it yet
            do {
                pending = (QueueNode) current.get();
            } while (pending == null);
            Object value = pending.value;
            pending.value = null;
            consumer.lazySet(pending);
            return value;
        }
        return null;
    }

    public void put(LruKey key, Object value) {
        HashMap entries = (HashMap) second;
        LruNode entry = (LruNode) entries.get(key);
        // New entries are linked just before head, the least recently used end, so a key that is
        // put but never fetched with get is among the first that removeLast reaches.
        if (entry == null) {
            entry = new LruNode(key);
            entry.prev = entry;
            // link the new entry right before the head
            LruNode head = (LruNode) first;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            entries.put(key, entry);
        } else {
            // The map keeps the key already stored, so the duplicate passed in is recycled.
            key.recycle();
        }
        if (entry.values == null) {
            entry.values = new ArrayList<>();
        }
        entry.values.add(value);
    }

    public void putClassKeyList(Class modelClass, Class resourceClass, Class transcodeClass, List list) {
        // Locks on the cache itself, so puts from different callers do not interleave; the key
        // combines all three classes.
        synchronized ((ObjectCache) second) {
            ((ObjectCache) second).put(new MultiClassKey(modelClass, resourceClass, transcodeClass), list);
            return;
        }
    }

    /**
     * Decrements the holder count under this instance's lock. For example, with two holders, the
     * first release leaves one and the entry stays; the second removes the entry and returns it to
     * the pool.
     */
    public void releaseLock(String key) {
        LockEntry entry;
        synchronized (this) {
            Object found = ((HashMap) first).get(key);
            // Releasing a key that is not in the table fails here.
            Preconditions.checkNotNull(found, "Argument must not be null");
            entry = (LockEntry) found;
            int count = entry.interestedThreads;
            if (count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key
                        + ", interestedThreads: " + entry.interestedThreads);
            }
            if ((entry.interestedThreads = count - 1) == 0) {
                LockEntry removed = (LockEntry) ((HashMap) first).remove(key);
                // The entry removed must be the same one that was decremented; anything else means
                // the table changed underneath.
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry
                            + ", but actually removed: " + removed + ", safeKey: " + key);
                }
                ((LockPool) second).offer(removed);
            }
        }
        // Unlocking happens outside the synchronized block, so the table lock is not held while
        // the entry's lock is released.
        entry.lock.unlock();
    }

    public Object removeLast() {
        LruNode head = (LruNode) first;
        // Walks backward from the least recently used end and returns the last value of the first
        // entry that still has values; reaching head means all entries are empty, which gives
        // null.
        LruNode last = head.prev;
        while (true) {
            boolean equals = last.equals(head);
            Object key = last.key;
            Object value = null;
            if (equals) {
                return null;
            }
            ArrayList values = last.values;
            int size;
            if (values != null) {
                size = values.size();
            } else {
                size = 0;
            }
            if (size > 0) {
                ArrayList entryValues = last.values;
                size--;
                value = entryValues.remove(size);
            }
            if (value != null) {
                return value;
            }
            // drop the empty entry and continue with the previous one
            LruNode prev = last.prev;
            prev.next = last.next;
            last.next.prev = prev;
            ((HashMap) second).remove(key);
            ((LruKey) key).recycle();
            // The entry's own prev pointer is untouched by the unlink, so the walk continues with
            // its old neighbour.
            last = last.prev;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return "Bounds{lower=" + (InsetsValues) first + " upper=" + (InsetsValues) second + "}";
            case 6:
                {
                    StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                    LruNode head = (LruNode) first;
                    // Lists keys from head.next around to head, from most to least recently used.
                    // For example, two keys print as GroupedLinkedMap( {k1:2}, {k2:0} ).
                    LruNode current = head.next;
                    int hadAtLeastOneItem = 0;
                    while (!current.equals(head)) {
                        builder.append('{');
                        builder.append(current.key);
                        builder.append(':');
                        ArrayList values = current.values;
                        builder.append(values != null ? values.size() : 0);
                        builder.append("}, ");
                        current = current.next;
                        hadAtLeastOneItem = 1;
                    }
                    // Removes the trailing ", " left after the last entry.
                    if (hadAtLeastOneItem != 0) {
                        builder.delete(builder.length() - 2, builder.length());
                    }
                    return builder.append(" )").toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * The boolean is not read; the arguments run second then first, the reverse of the
     * three-argument constructor.
     */
    public DispatchWrapper(Object second, Object first, int kind, boolean unused) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    public DispatchWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                first = Choreographer.getInstance();
                // Looper.myLooper gives the calling thread's looper, or null on a thread without
                // one.
                second = Looper.myLooper();
                return;
            case 6:
                // Kind 6 starts a grouped LRU map with a sentinel head and an empty index.
                first = new LruNode(null);
                second = new HashMap<>();
                return;
            case 8:
                first = new HashMap<>();
                second = new LockPool(0);
                return;
            case 13:
                first = new AtomicReference<>();
                second = new ObjectCache(0);
                return;
            case 14:
                // Kind 14 leaves both fields null.
                return;
            case 19:
                {
                    AtomicReference producer = new AtomicReference<>();
                    first = producer;
                    AtomicReference consumer = new AtomicReference<>();
                    second = consumer;
                    // One dummy node becomes both the producer tail and the consumer position, so
                    // isEmpty starts true.
                    QueueNode node = new QueueNode();
                    consumer.lazySet(node);
                    QueueNode previous = (QueueNode) producer.getAndSet(node);
                    return;
                }
            default:
                first = new Path();
                second = null;
                return;
        }
    }

    public DispatchWrapper(SelectionProvider provider) {
        kind = 9;
        first = provider;
        ArrayList list = new ArrayList<>();
        second = list;
        // Kind 9 starts the list with one cursor over the provider.
        list.add(new SelectionCursor(provider, new int[]{1}));
    }

    public DispatchWrapper(L_2 callback) {
        kind = 7;
        first = callback;
        n0_2 flags = new n0_2();
        flags.a = 0;
        second = flags;
    }

    public DispatchWrapper(EditText editText) {
        kind = 5;
        first = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        second = watcher;
        // The watcher is attached before the factory is installed, so it is already in place when
        // the editable factory changes.
        editText.addTextChangedListener(watcher);
        if (DynamicLayoutFactory.instance == null) {
            Object lock;
            lock = DynamicLayoutFactory.lock;
            synchronized (lock) {
                // Double-checked creation under the factory's lock, so every EditText shares one
                // factory. A failed class lookup is ignored, and the factory is still published.
                if (DynamicLayoutFactory.instance == null) {
                    DynamicLayoutFactory factory = new DynamicLayoutFactory();
                    try {
                        DynamicLayoutFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                DynamicLayoutFactory.class.getClassLoader());
                    } catch (Throwable e) {}
                    DynamicLayoutFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(DynamicLayoutFactory.instance);
    }
}
