/*
 * Resumes the three-argument RequestExecutor.executeHttp after it suspends. invokeSuspend records
 * the result and flags the state, then calls executeHttp again with this object as its
 * continuation. It differs from ExecuteHttpContinuation only by the second boolean field and
 * argument.
 */
package app.http;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteHttpWithFlagContinuation extends ContinuationImpl {
    public RequestExecutor L$0;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int state;
    public final RequestExecutor this$0;

    public ExecuteHttpWithFlagContinuation(RequestExecutor requestExecutor, Continuation continuation) {
        super(continuation);
        this$0 = requestExecutor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function
        this.state |= Integer.MIN_VALUE;
        RequestExecutor requestExecutor = this.this$0;
        return requestExecutor.executeHttp(false, false, null, this);
    }
}
