/*
 * Optional callbacks that ResponseLiveData.observeWith fills and CallbackObserver reads; any left
 * null is skipped.
 */
package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackHolder {
    public Function1 onError;
    public Function0 onEmpty;
    public Function2 onFailed;
    public Function1 onSuccess;

}
