/*
 * Holds what a window restyle needs, all fixed at construction. The constructor gives the bottom
 * bar's bottom padding to PaddingHolder and also keeps it in its own final field, so this class's
 * copy never changes.
 */
package app.home;

import android.view.Window;

import app.databinding.ActivityHomeBinding;

import layout.PaddingHolder;

/**
 * What HomeActivity needs to restyle its window per tab: the window, the binding and the paddings
 * captured before any style was applied. It is the PaddingHolder of the bottom bar's inset
 * listener, whose bottom padding is the bar's initial one.
 */
public final class WindowStyleController extends PaddingHolder {
    public final Window window;
    public final ActivityHomeBinding binding;
    public final int homeContainerTopPadding;
    public final int bottomBarBottomPadding;

    public WindowStyleController(Window window, ActivityHomeBinding binding, int homeContainerTopPadding, int bottomBarBottomPadding) {
        // Java requires super first; PaddingHolder receives the same value that is stored in
        // bottomBarBottomPadding below.
        super(bottomBarBottomPadding);
        this.window = window;
        this.binding = binding;
        this.homeContainerTopPadding = homeContainerTopPadding;
        this.bottomBarBottomPadding = bottomBarBottomPadding;
    }
}
