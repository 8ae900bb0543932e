/*
 * Wraps the splash screen's layout: inflate builds the view tree from the layout resource and
 * keeps its root, which getRoot hands back for the activity to display.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import cn.ld.ldclaw.R;

/** View binding of layout activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivitySplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so nothing is attached here and the caller places the returned root
        // itself.
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        return new ActivitySplashBinding((FrameLayout) root);
    }
}
