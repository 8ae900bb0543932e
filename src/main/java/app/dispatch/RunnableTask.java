/*
 * Bundles many unrelated small jobs into one Runnable: a constructor stores a kind code and two
 * untyped objects, and run() switches on the kind to cast them and perform one action. The jobs
 * cover activity recreation hooks, view animation reposting, event delivery, router interceptor
 * chains with a timeout, a bounded task loop, log upload and config fetch over RPC,
 * reactive-stream callbacks and a startup token validation report. Because payload and target are
 * plain Objects, each kind depends on its creator passing the matching types, and a mismatch fails
 * with a ClassCastException only when run() executes. Only kind 12 changes the instance's state,
 * by moving payload on to the next queued task so that it can redispatch itself.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.alibaba.android.arouter.core.InterceptorServiceImpl;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import appstate.ContextHolder;
import download.DownloadWrapper;
import common.EventHub;
import common.TaskRunner;
import core.Toolkit;
import coroutines.CoroutineBuilders;
import coroutines.Dispatcher;
import coroutines.StateOwner;
import digest.ConfigDigest;
import dispatchers.BoundedDispatcher;
import drag.DragHelper;
import env.EnvConfig;
import errors.ProcessingException;
import events.HubEvent;
import font.TypefaceCallback;
import function.ValueConsumer;
import latch.CancelableLatch;
import log.ThemeAttrResolver;
import nodes.StateNode;
import pending.PendingItem;
import pending.PendingItems;
import prefs.KeyStrategy;
import app.router.InterceptorRegistry;
import report.ReportRequest;
import rpc.RpcClient;
import rpcimpl.ConfigRpcClient;
import rpcimpl.LogRpcClient;
import rpcmodel.RpcResponse;
import rx.FragmentResultListener;
import rx.SerialDrainer;
import rx.SignalEntry;
import rx.SubscribeObserver;
import rx.SubscribeTask;
import scope.EmptyContext;
import device.info.DeviceInfo;
import settings.DynamicConfig;
import settings.PrefsStore;
import signal.Signal;
import store.DeviceIds;
import store.LazyFactory;
import store.ResultUtils;
import store.TokenCache;
import store.ViewBinder;
import app.device.DeviceUtils;
import text.ApkChannelReader;
import tracking.TaskListener;
import tracking.TaskTracker;
import tracking.TrackedTask;
import app.view.ViewUtilsApi19;
import validation.ValidationResult;

/**
 * Runnable that performs one of several small tasks, selected by {@code kind}.
 */
public final class RunnableTask implements Runnable {
    /**
     * Not final because kind 12 overwrites it with each dequeued task; every other kind only reads
     * it.
     */
    public Object payload;
    public final Object target;
    /**
     * Selects the branch in run(); any value outside 0 to 18 falls through to the default
     * serial-drain branch.
     */
    public final int kind;

    @Override
    public final void run() {
        // Counts tasks run inline by kind 12; it is a local, so each run() call starts a fresh
        // batch of 16.
        int i = 0;
        switch (kind) {
            // Records the activity being recreated in the callbacks object, for use by later
            // lifecycle events.
            case 0 -> ((RecreationCallbacks) payload).recreatingActivity = target;
            case 1 -> ((Application) target).unregisterActivityLifecycleCallbacks((RecreationCallbacks) payload);
            case 2 -> {
                Object activity = payload;
                Object config = target;
                try {
                    // The stop method that takes a reason string is used when it was found;
                    // otherwise the older stop method without a reason is called with the same
                    // activity and flag.
                    Method method = RecreationReflection.performStopWithReason;
                    if (method != null) {
                        method.invoke(config, activity, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreationReflection.performStop.invoke(config, activity, Boolean.FALSE);
                    }
                } catch (RuntimeException th) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; subclasses and other messages are swallowed without logging.
                    if (th.getClass() == RuntimeException.class && th.getMessage() != null && th.getMessage().startsWith("Unable to stop")) {
                        throw th;
                    }
                } catch (Throwable th2) {
                    // Failures that are not RuntimeExceptions, including reflection errors, are
                    // logged and dropped, so recreation continues.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th2);
                }
            }
            // The item is flagged as removed before it leaves the list, so a holder of the same
            // item can see that it is no longer pending.
            case 3 -> {
                ((PendingItem) payload).removed = true;
                ((PendingItems) target).items.remove((PendingItem) payload);
            }
            // Reposts itself on the view's animation timeline while the DragHelper held by the
            // behavior still reports that it is settling, and stops on the first frame where
            // settling ends or the helper is null.
            case 4 -> {
                DragHelper dragHelper = ((SwipeDismissBehavior) target).a;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ((View) payload).postOnAnimation(this);
                }
            }
            case 5 -> {
                EventHub event_bus = (EventHub) target;
                HubEvent event = (HubEvent) payload;
                // First lookup runs without a lock; a missing list is checked again under a lock
                // before giving up.
                LinkedList linkedList = (LinkedList) ((HashMap) event_bus.listeners).get("event.service.connect.changed");
                if (linkedList == null) {
                    // Interning makes every caller that uses this literal lock on the same String
                    // instance.
                    String interned = "event.service.connect.changed".intern();
                    synchronized (interned) {
                        linkedList = (LinkedList) ((HashMap) event_bus.listeners).get("event.service.connect.changed");
                        if (linkedList == null)
                            return;
                    }
                }
                // Delivery happens outside the lock, whichever lookup found the list.
                EventHub.deliver(linkedList, event);
            }
            case 6 -> {
                DownloadWrapper download_wrapper = (DownloadWrapper) payload;
                Typeface typeface = (Typeface) target;
                // A null callback means nobody is waiting any more, and the typeface is then
                // discarded.
                TypefaceCallback callback = (TypefaceCallback) download_wrapper.target;
                if (callback != null)
                    callback.onTypefaceReady(typeface);
            }
            case 7 -> ((ValueConsumer) payload).accept(target);
            case 8 -> {
                // The listener is told first, and the id is removed from the active set only after
                // onTaskFinished returns.
                TaskTracker cpader = (TaskTracker) target;
                TaskListener adapter = (TaskListener) cpader.host.listener;
                TrackedTask task = (TrackedTask) payload;
                adapter.onTaskFinished(task);
                // Boxing the id selects remove(Object), so on a List the id is removed as a value
                // and not used as an index.
                cpader.activeIds.remove(Integer.valueOf(task.id));
            }
            case 9 -> {
                InterceptorCallback interceptorCallback = (InterceptorCallback) target;
                Postcard iRouteGroup = (Postcard) payload;
                // The latch starts at the interceptor count; each interceptor that finishes counts
                // it down, starting from index 0.
                CancelableLatch wait = new CancelableLatch(InterceptorRegistry.interceptors.size());
                try {
                    InterceptorServiceImpl._execute(0, wait, iRouteGroup);
                    // Waits at most the postcard's timeout in seconds; if the timeout is 5 and two
                    // of three interceptors finish, the count stays at 1 and the timeout interrupt
                    // follows.
                    wait.await(iRouteGroup.getTimeout(), TimeUnit.SECONDS);
                    if (wait.getCount() > 0) {
                        interceptorCallback.onInterrupt(new ProcessingException("The interceptor processing timed out.", 3));
                    } else if (iRouteGroup.getTag() != null) {
                        interceptorCallback.onInterrupt((Throwable) iRouteGroup.getTag());
                    } else {
                        interceptorCallback.onContinue(iRouteGroup);
                    }
                } catch (Exception e2) {
                    // Any exception, including an interrupted wait, ends the chain through
                    // onInterrupt, so the callback always gets exactly one outcome unless the
                    // callback itself throws.
                    interceptorCallback.onInterrupt(e2);
                }
            }
            case 10 -> {
                try {
                    Window window = ((Activity) payload).getWindow();
                    if (window != null) {
                        // The Integer target is unboxed as the soft input mode flags; any failure,
                        // including a wrong target type, is ignored.
                        window.setSoftInputMode(((Integer) target));
                    }
                } catch (Exception ignored) {
                }
            }
            case 11 -> ((StateOwner) payload).onStateNode((StateNode) target);
            case 12 -> {
                BoundedDispatcher limited = (BoundedDispatcher) target;
                Dispatcher dispatcher = limited.dispatcher;
                // Run queued tasks inline; after 16 of them, yield back to the dispatcher if it needs to dispatch.
                do {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable th) {
                        // A failing task is reported and the loop moves on to the next one, so one
                        // exception does not stop the batch.
                        CoroutineBuilders.handleException(EmptyContext.INSTANCE, th);
                    }
                    Runnable next = limited.nextTask();
                    if (next == null) {
                        return;
                    }
                    // Payload now holds a task that has not run yet; if the loop exits here, the
                    // redispatched instance starts with that task.
                    payload = next;
                } while (++i < 16 || !dispatcher.isDispatchNeeded(limited));
                // Reached only after at least 16 tasks with the dispatcher asking to dispatch;
                // this same instance is resubmitted to let other work run.
                dispatcher.dispatch(limited, this);
            }
            case 13 -> startupReport();
            case 14 -> {
                Context context = (Context) payload;
                RpcClient client = new LogRpcClient();
                String statistic_str = (String) target;
                try {
                    // Any record left by an earlier failed send is resent first, and its key is
                    // removed only when the request returns a non-null response.
                    String statistic_record_str = PrefsStore.getString(context, "alipay_cashier_statistic_record");
                    if (!TextUtils.isEmpty(statistic_record_str) && client.request(context, statistic_record_str, "https://mcgw.alipay.com/sdklog.do", true) != null) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("alipay_cashier_statistic_record").commit();
                    }
                } catch (Throwable ignored) {
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // An empty statistic string is not sent; the leftover record above is still
                    // retried.
                    if (!TextUtils.isEmpty(statistic_str)) {
                        client.request(context, statistic_str, "https://mcgw.alipay.com/sdklog.do", true);
                    }
                } catch (IOException ignored) {
                    // An IOException while sending stores the current string under the record key,
                    // so the first block of a later run resends it; other failures drop it.
                    PrefsStore.putString(context, "alipay_cashier_statistic_record", statistic_str);
                } catch (Throwable ignored) {
                }
            }
            case 15 -> {
                DynamicConfig dynamic_config = (DynamicConfig) target;
                try {
                    // Fetches the dynamic config, applies it to the target object, then writes the
                    // result to preferences.
                    RpcClient client = new ConfigRpcClient(0);
                    Context context = (Context) payload;
                    String gatewayUrl = "";
                    try {
                        if (!TextUtils.isEmpty("https://mobilegw.alipay.com/mgw.htm")) {
                            gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";
                        }
                        RpcResponse response = client.request(context, "", gatewayUrl, true);
                        // A null response ends the task without touching the target or the stored
                        // config.
                        if (response == null) {
                            return;
                        }
                        String body = response.body;
                        if (!TextUtils.isEmpty(body)) {
                            try {
                                JSONObject sdkConfig = new JSONObject(body).optJSONObject("st_sdk_config");
                                // Missing keys fall back to 3500 ms and the default return URL; if
                                // the config object is absent, the failure is swallowed and the
                                // target keeps its earlier values.
                                dynamic_config.timeout = sdkConfig.optInt("timeout", 3500);
                                dynamic_config.returnUrl = sdkConfig.optString("tbreturl", "http://h5.m.taobao.com/trade/paySuccess.html?bizOrderId=$OrderId$&").trim();
                            } catch (Throwable ignored) {
                            }
                        }
                        try {
                            JSONObject configJson = new JSONObject();
                            int timeout = dynamic_config.timeout;
                            // Timeouts outside 1000 to 20000 ms are stored as 3500; for example
                            // 500 becomes 3500 while 5000 is kept, although the target object
                            // itself keeps the unclamped value.
                            if (timeout < 1000 || timeout > 20000) {
                                timeout = 3500;
                            }
                            configJson.put("timeout", timeout);
                            configJson.put("tbreturl", (String) dynamic_config.returnUrl);
                            // Uses the global holder's context rather than the payload context,
                            // and runs even when parsing failed, so the target's current values
                            // are always written.
                            PrefsStore.putString(ContextHolder.getInstance().context, "alipay_cashier_dynamic_config", configJson.toString());
                        } catch (Exception ignored) {
                        }
                    } catch (Throwable ignored) {
                    }
                } catch (Throwable ignored) {
                }
            }
            case 16 -> {
                FragmentResultListener fragmentResultListener = (FragmentResultListener) target;
                try {
                    // The finally block disposes the worker even if onError throws.
                    fragmentResultListener.downstream.onError((Throwable) payload);
                } finally {
                    fragmentResultListener.worker.dispose();
                }
            }
            // Forwards the target value as the next item to the listener's downstream.
            case 17 -> ((FragmentResultListener) payload).downstream.onNext(target);
            // Subscribes the payload observer to the task's source on whichever thread runs this
            // task.
            case 18 -> ((SubscribeTask) target).source.subscribe((SubscribeObserver) payload);
            default -> {
                SerialDrainer drainer = (SerialDrainer) target;
                // Every signal is queued first; enter() lets only one caller drain at a time, and
                // a caller that fails to enter relies on the active drainer to pick up its entry.
                drainer.queue.offer(new SignalEntry((Signal) payload, false));
                if (drainer.enter()) {
                    drainer.drain();
                }
            }
        }
    }

    /**
     * The first argument becomes target and the second becomes payload; the boolean is not stored.
     */
    public RunnableTask(Object obj, Object obj2, int i, boolean z) {
        kind = i;
        target = obj;
        payload = obj2;
    }

    /**
     * The first argument is stored as payload and the third as target, which is the reverse of the
     * four-argument constructor.
     */
    public RunnableTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.payload = target;
        this.target = payload;
    }

    /**
     * Always builds a kind 4 task that reposts itself on the given view.
     */
    public RunnableTask(SwipeDismissBehavior title, View payload, boolean kind) {
        this.kind = 4;
        target = title;
        this.payload = payload;
    }

    /**
     * Runs the startup report: it decides whether the cached tokens need server validation,
     * refreshes the caches when they do, and may start a log upload thread. Any exception is
     * logged and does not propagate.
     */
    private void startupReport() {
        Context applicationReportTaskulContext = ((ReportRequest) target).context;
        Toolkit toolkit = new Toolkit(14, false);
        EnvConfig report_config = EnvConfig.DEFAULT;
        toolkit.secondary = report_config;
        toolkit.primary = applicationReportTaskulContext;
        HashMap startupInfoMap = (HashMap) payload;
        try {
            String tid = ApkChannelReader.getValue(startupInfoMap, "tid");
            String utdid = ApkChannelReader.getValue(startupInfoMap, "utdid");
            String screenResolution = Toolkit.getDeviceToken(applicationReportTaskulContext);
            // Falls back to a newly generated token when no device token is stored.
            if (ApkChannelReader.isBlank(screenResolution)) {
                screenResolution = DeviceIds.generateToken(applicationReportTaskulContext);
            }
            ThemeAttrResolver.setup(applicationReportTaskulContext, tid, utdid, screenResolution);
            String appkey = ApkChannelReader.getValue(startupInfoMap, "appName");
            Toolkit.init();
            Toolkit.getDeviceToken(applicationReportTaskulContext);
            Toolkit.getAppToken(applicationReportTaskulContext, appkey);
            String cachedKey = TokenCache.cachedKey;
            synchronized (TokenCache.class) {
            }
            boolean needsValidation;
            // With remote mode and no cached binding, validation depends on the config digest; in
            // local mode or with a cached binding, it is needed only when either token is blank.
            if (!Toolkit.isLocalMode() && !ViewBinder.isCached(applicationReportTaskulContext)) {
                ConfigDigest.prepare();
                // A matching digest still needs validation if a non-blank tid or utdid differs
                // from the cache, the cache is invalid, or either token is blank; a different
                // digest always needs it.
                if (ApkChannelReader.sameValue(ConfigDigest.compute(applicationReportTaskulContext, startupInfoMap), TokenCache.getConfigHash())) {
                    String currentTid = ApkChannelReader.getValue(startupInfoMap, "tid");
                    String currentUtdid = ApkChannelReader.getValue(startupInfoMap, "utdid");
                    needsValidation = !((!ApkChannelReader.isNotBlank(currentTid) || currentTid.equals(TokenCache.getTid()))
                            && (!ApkChannelReader.isNotBlank(currentUtdid) || currentUtdid.equals(TokenCache.getUtdid()))
                            && TokenCache.isValid(applicationReportTaskulContext, appkey)
                            && !ApkChannelReader.isBlank(Toolkit.getAppToken(applicationReportTaskulContext, appkey))
                            && !ApkChannelReader.isBlank(Toolkit.getDeviceToken(applicationReportTaskulContext)));
                } else {
                    needsValidation = true;
                }
            } else {
                needsValidation = ApkChannelReader.isBlank(Toolkit.getAppToken(applicationReportTaskulContext, appkey))
                        || ApkChannelReader.isBlank(Toolkit.getDeviceToken(applicationReportTaskulContext));
            }
            // The boot time is recorded whether or not validation runs.
            KeyStrategy.put(applicationReportTaskulContext, "last_machine_boot_time", String.valueOf(DeviceUtils.getBootTime()));
            if (needsValidation) {
                ValidationResult group_validate_result = toolkit.requestValidation(startupInfoMap);
                int outcome;
                // An APPKEY_ERROR code maps to outcome 3, which is not logged; any other code, or
                // a null result, maps to 2 and is logged as a server error.
                if (group_validate_result != null && "APPKEY_ERROR".equals(group_validate_result.code)) {
                    outcome = 3;
                } else {
                    outcome = 2;
                }
                if (outcome != 1) {
                    if (outcome != 3) {
                        ThemeAttrResolver.logError(group_validate_result != null ? "Server error, result:" + group_validate_result.code : "Server error, returned null");
                        ApkChannelReader.isBlank(Toolkit.getAppToken(applicationReportTaskulContext, appkey));
                    }
                } else {
                    // Resets the stored switches, then caches the new digest and clears the cached
                    // key and value before the ids are updated.
                    KeyStrategy.put(applicationReportTaskulContext, "log_switch", "1".equals(null) ? "1" : "0");
                    KeyStrategy.put(applicationReportTaskulContext, "agent_switch", "0");
                    KeyStrategy.put(applicationReportTaskulContext, "dynamic_key", null);
                    KeyStrategy.put(applicationReportTaskulContext, "update_time_interval", null);
                    KeyStrategy.put(applicationReportTaskulContext, "webrtc_url", null);
                    KeyStrategy.put(applicationReportTaskulContext, "apse_degrade", "");
                    TokenCache.configHash = ConfigDigest.compute(applicationReportTaskulContext, startupInfoMap);
                    TokenCache.putAppKey(appkey, null);
                    TokenCache.cachedKey = null;
                    TokenCache.cachedValue = null;
                    String newTid = ApkChannelReader.getValue(startupInfoMap, "tid");
                    String tid3;
                    // A new non-blank tid replaces the cached one; for example "b" replaces cached
                    // "a", while a blank value keeps "a". The utdid below follows the same rule.
                    if (ApkChannelReader.isNotBlank(newTid) && !newTid.equals(TokenCache.getTid())) {
                        tid3 = newTid;
                    } else {
                        tid3 = TokenCache.getTid();
                    }
                    TokenCache.tid = tid3;
                    String newUtdid = ApkChannelReader.getValue(startupInfoMap, "utdid");
                    String utdid2;
                    if (ApkChannelReader.isNotBlank(newUtdid) && !newUtdid.equals(TokenCache.getUtdid())) {
                        utdid2 = newUtdid;
                    } else {
                        utdid2 = TokenCache.getUtdid();
                    }
                    TokenCache.utdid = utdid2;
                    // The cache is persisted before the three stores below are saved and flushed,
                    // so each store is written from the updated values.
                    TokenCache.persist();
                    ResultUtils.save(applicationReportTaskulContext, TokenCache.getDeviceData());
                    ResultUtils.flush();
                    String key = TokenCache.getKey();
                    String val = TokenCache.getConfigHash();
                    String extra = TokenCache.getExtra();
                    LazyFactory.save(applicationReportTaskulContext, new DeviceInfo(key, val, extra));
                    LazyFactory.flush();
                    ViewBinder.save(applicationReportTaskulContext, appkey, TokenCache.getAppKey(appkey));
                    ViewBinder.flush();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Stamps the validation time per app key, under the prefix joined with the
                    // key.
                    KeyStrategy.put(applicationReportTaskulContext, "vkey_valid".concat(appkey), String.valueOf(currentTimeMillis));
                }
            }
            ViewUtilsApi19 view_utils = com.bumptech.glide.f_2.a(applicationReportTaskulContext, report_config.getConfig());
            ConnectivityManager connectivityManager = (ConnectivityManager) applicationReportTaskulContext.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo;
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } else {
                activeNetworkInfo = null;
            }
            // Log upload only runs over Wi-Fi (network type 1).
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1) {
                // Upload starts only when the stored switch is exactly "1"; a missing switch skips
                // it.
                String status = KeyStrategy.get(applicationReportTaskulContext, "log_switch");
                if (status != null && "1".equals(status)) {
                    // Points the runner at the log directory under the app's private files
                    // directory.
                    String target = applicationReportTaskulContext.getFilesDir().getAbsolutePath() + "/log/ap";
                    Toolkit file_config = new Toolkit(2, false);
                    file_config.primary = null;
                    file_config.secondary = null;
                    file_config.primary = new File(target);
                    file_config.secondary = view_utils;
                    TaskRunner wrapped = new TaskRunner(3, file_config);
                    // Runs on its own thread, so this method returns without waiting for the
                    // upload.
                    new Thread(wrapped).start();
                }
            }
        } catch (Exception e) {
            // All failures in this method end here, so a report error never reaches the caller of
            // run().
            ThemeAttrResolver.logException(e);
        }
    }
}
