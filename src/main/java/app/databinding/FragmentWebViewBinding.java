/*
 * Stores the web screen's root layout, its WebProgress bar and a container layout, all set once by
 * the constructor. getRoot returns the root so the owner can use it as the screen's view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ld.web.view.WebProgress;

public final class FragmentWebViewBinding implements ViewBinding {
    public final LinearLayout containerLayout;
    /**
     * Only held here; this class never updates the progress it shows.
     */
    public final WebProgress progressBar;
    public final LinearLayout rootLayout;

    /**
     * Argument order is root, progress bar, container; swapping the two LinearLayouts compiles but
     * binds the wrong views.
     */
    public FragmentWebViewBinding(LinearLayout linearLayout, WebProgress webProgress, LinearLayout linearLayout2) {
        this.rootLayout = linearLayout;
        this.progressBar = webProgress;
        this.containerLayout = linearLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
