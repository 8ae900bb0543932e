/*
 * Makes a window's decor fit the system windows; setDecorFitsSystemWindows requires API level 30.
 */
package app.ui;

import android.view.Window;

public abstract class WindowUtils {

    public static void fitDecorToSystemWindows(final Window window) {
        window.setDecorFitsSystemWindows(true);
    }
}
