/*
 * Optional callbacks, including onFinally, that ListenerLiveData.observeWith fills and
 * ListenerObserver invokes; null entries are skipped.
 */
package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListenerHolder {
    public Function1 onError;
    public Function0 onEmpty;
    public Function0 onFinally;
    public Function2 onFailed;
    public Function1 onSuccess;

}
