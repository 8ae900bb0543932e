/*
 * Adapts a Function1 to a LiveData Observer: each new Boolean is handed to the handler, and the
 * handler's result is dropped.
 */
package app.home;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Passes each LiveData value to its handler. */
public final class TabObserver implements Observer<Boolean> {
    private final Function1<Boolean, ?> handler;
    private final int kind;

    public TabObserver(Function1<Boolean, ?> handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean value) {
        // Null values reach the handler unchanged.
        handler.invoke(value);
    }
}
