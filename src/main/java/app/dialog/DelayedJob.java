/*
 * Runs a callback and then schedules a countdown coroutine, so the callback fires now and a
 * follow-up wait starts in the lifecycle scope. Each reschedule call cancels the previous job,
 * picks the short or long delay from retryCount, and launches a RetryCountdownJob that receives
 * this instance. The job field is the only handle kept, so only the latest launch can be cancelled
 * from here.
 */
package app.dialog;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class DelayedJob {
    public final Function0<Unit> callback;
    /**
     * Null until the first reschedule, then always the most recently launched job.
     */
    public Job job;
    public final int maxRetryCount;
    public final long normalDelayMillis;
    /**
     * Starts at 0, so a first reschedule waits the normal 3 minutes unless another class raises
     * it.
     */
    public int retryCount;
    public final long retryDelayMillis;
    public final CoroutineScope scope;

    /**
     * Only scope is null-checked; callback is invoked unchecked in reschedule.
     */
    public DelayedJob(LifecycleCoroutineScope lifecycleCoroutineScope, Function0<Unit> runnable) {
        Intrinsics.checkNotNullParameter(lifecycleCoroutineScope, "scope");
        this.scope = lifecycleCoroutineScope;
        this.callback = runnable;
        // 3 minutes is 180000 ms, and the 10 seconds below is 10000 ms.
        this.normalDelayMillis = TimeUnit.MINUTES.toMillis(3L);
        this.retryDelayMillis = TimeUnit.SECONDS.toMillis(10L);
        // Stored for other classes; this class never reads it.
        this.maxRetryCount = 20;
    }

    /**
     * The callback runs before anything is rescheduled. Any pending job is cancelled first, so at
     * most one stays scheduled.
     */
    public final void reschedule() {
        this.callback.invoke();
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        // Waits 10 seconds while retryCount is above zero, otherwise 3 minutes. retryCount is only
        // read here.
        RetryCountdownJob countdown = new RetryCountdownJob(this.retryCount > 0 ? this.retryDelayMillis : this.normalDelayMillis, this);
        Function2<CoroutineScope, Continuation<? super Unit>, Object> wrapper = (scope, continuation) -> countdown.run(continuation);
        // EmptyCoroutineContext keeps the scope's own dispatcher, and DEFAULT starts the countdown
        // without waiting for a join.
        this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, wrapper);
    }
}
