package app.view;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * The per-view state of the unhandled-key dispatch that DeviceUtils.consumeKeyForView keeps in a
 * view tag (the shape of androidx's package-private ViewCompat.UnhandledKeyEventManager).
 */
public final class KeyEventTag {
    /** Views that have unhandled-key listeners. */
    public static final ArrayList<WeakReference<View>> trackedViews = new ArrayList<>();

    public WeakHashMap<View, Boolean> listenerViews;
    /** Key code -> the view that captured that key on key down. */
    public SparseArray<WeakReference<View>> capturedKeys;
    /** The last event seen, so one event is handled once. */
    public WeakReference<KeyEvent> lastKeyEvent;
}
