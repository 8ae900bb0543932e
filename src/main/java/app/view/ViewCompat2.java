package app.view;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import java.lang.reflect.Method;

/**
 * Reaches androidx's ViewCompat.dispatchUnhandledKeyEventBeforeCallback, which the app's key
 * dispatch (DeviceUtils.dispatchKeyEvent) calls but which androidx keeps package-private.
 */
public final class ViewCompat2 {
    private static Method beforeCallback;

    private ViewCompat2() {
    }

    /** Offers the key to the unhandled-key listeners under root; true when one consumed it. */
    public static boolean handleKeyEvent(View root, KeyEvent event) {
        try {
            if (beforeCallback == null) {
                beforeCallback = ViewCompat.class.getDeclaredMethod("dispatchUnhandledKeyEventBeforeCallback", View.class, KeyEvent.class);
                beforeCallback.setAccessible(true);
            }
            return (Boolean) beforeCallback.invoke(null, root, event);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
