package android.support.v4.media.session;

/** The time of the last accepted tap on the one-key page's other-way buttons (LoginActivity's 500 ms debounce). */
public final class a_2 {
    public static long a;

    private a_2() {
    }
}
