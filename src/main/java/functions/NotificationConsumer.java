package functions;

import io.reactivex.Emitter;
import io.reactivex.Notification;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Wraps the value, error or completion as a Notification and passes it to the downstream consumer.
 *
 * @param <T> the source value type
 */
public final class NotificationConsumer<T> implements Action, Consumer, BiFunction {

    public final Consumer downstream;
    public final int mode;//1 表示 onError，其余表示 onNext

    public NotificationConsumer(Consumer downstream, int mode) {
        this.mode = mode;
        this.downstream = downstream;
    }

    @Override
    public void accept(Object v) throws Exception {
        switch (mode) {
            case 1: {
                // The cast runs before the null check, so a non-Throwable value fails with
                // ClassCastException rather than the null message.
                Throwable error = (Throwable) v;
                ObjectHelper.requireNonNull(error, "error is null");
                Notification notification = Notification.createOnError(error);
                downstream.accept(notification);
                break;
            }
            default:
                // Null values are rejected before anything reaches downstream.
                ObjectHelper.requireNonNull(v, "value is null");
                Notification notification = Notification.createOnNext(v);
                downstream.accept(notification);
        }
    }

    @Override
    public Object apply(Object a, Object b) throws Exception {
        // The notification b goes downstream; a is returned unchanged.
        Emitter notification = (Emitter)b;
        downstream.accept(notification);
        return a;
    }

    @Override
    public void run() throws Exception {
        // Completion sends the shared static COMPLETE rather than a new instance.
        Notification notification = Notification.createOnComplete();
        downstream.accept(notification);
    }
}
