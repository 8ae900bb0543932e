/*
 * Loads one native library; compareAndSet on loaded lets only one caller at a time run
 * System.loadLibrary, and the flag is reset afterwards. If the load throws, the flag stays true
 * and later calls skip the load.
 */
package nativeloader;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NativeLibraryLoader {
    public static final AtomicBoolean loaded = new AtomicBoolean(false);

    public static void loadNativeLibrary() {
        if (loaded.compareAndSet(false, true)) {
            System.loadLibrary("pns-2.14.20-LogOnlineStandardCuumRelease_alijtca_plus");
            loaded.set(false);
        }
    }
}
