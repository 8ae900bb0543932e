package functions;

import C4.i;

import m4.k_2;

/**
 * Wraps the value, error or completion as a Notification and passes it to the downstream consumer.
 *
 * @param <T> the source value type
 */
public final class NotificationConsumer<T> implements p4.a_2, p4.f_2, p4.c_2 {

    public final p4.f_2 downstream;
    public final int mode;//1 表示 onError，其余表示 onNext

    public NotificationConsumer(p4.f_2 downstream, int mode) {
        this.mode = mode;
        this.downstream = downstream;
    }

    @Override
    public void accept(Object v) {
        switch (mode) {
            case 1: {
                // The cast runs before the null check, so a non-Throwable value fails with
                // ClassCastException rather than the null message.
                Throwable error = (Throwable) v;
                ObjectHelper.requireNonNull(error, "error is null");
                k_2 notification = new k_2(new i(error));
                downstream.accept(notification);
                break;
            }
            default:
                // Null values are rejected before anything reaches downstream.
                ObjectHelper.requireNonNull(v, "value is null");
                k_2 notification = new k_2(v);
                downstream.accept(notification);
        }
    }

    @Override
    public Object apply(Object a, Object b) {
        // The notification b goes downstream; a is returned unchanged.
        m4.e_2 notification = (m4.e_2)b;
        downstream.accept(notification);
        return a;
    }

    @Override
    public void run() {
        // Completion sends the shared static k_2.b rather than a new instance.
        k_2 notification = k_2.b;
        downstream.accept(notification);
    }
}
