/*
 * Keeps three views of the news screen as public fields for callers to use directly. The
 * constructor's order differs from the fields' order: root layout, then content frame, then the
 * action button.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/**
 * Holds views passed in by the caller; getRoot returns rootLayout, so the first constructor
 * argument must be the root view.
 */
public final class FragmentNewsBinding implements ViewBinding {
    public final RTextView actionButton;
    public final FrameLayout contentFrame;
    public final LinearLayout rootLayout;

    public FragmentNewsBinding(LinearLayout linearLayout, FrameLayout frameLayout, RTextView rTextView) {
        this.rootLayout = linearLayout;
        this.contentFrame = frameLayout;
        this.actionButton = rTextView;
    }

    /**
     * The root is the LinearLayout, not the content frame.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
