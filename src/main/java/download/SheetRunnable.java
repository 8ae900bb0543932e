/*
 * Pairs a runnable that clears the session's ready flag with a helper that reads a behaviour
 * object's viewRef field by reflection.
 */
package download;

import account.UserSession;

import java.lang.ref.Reference;
import java.lang.reflect.Field;

/**
 * The settle runnable of UserSession's bottom-sheet role (material's
 * BottomSheetBehavior.StateSettlingTracker, whose runnable and the behaviour's view reference
 * material keeps private). Running it clears the "posted" flag; the sheet's own tracker moves it.
 */
public final class SheetRunnable implements Runnable {
    public final int kind;
    public final UserSession session;

    public SheetRunnable(int kind, UserSession session) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public void run() {
        session.ready = false;
    }

    /** The sheet's view reference (the behaviour's non-public "viewRef"), or null. */
    public static Reference viewRef(Object behavior) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses, so if
            // the field is declared higher up, NoSuchFieldException is thrown and the method
            // returns null.
            Field field = behavior.getClass().getDeclaredField("viewRef");
            field.setAccessible(true);
            return (Reference) field.get(behavior);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
