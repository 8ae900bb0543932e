/*
 * View binding for the web page screen: the root, a WebProgress bar, a back button, a title and a
 * container layout, all passed in ready-made by the caller rather than looked up here.
 */
package webbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ld.web.view.WebProgress;

/** Views of layout act_web_layout (WebActivity); app.ui.WebBindingInflater looks them up. */
public final class ActWebLayoutBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final WebProgress progressBar;
    public final ImageView backButton;
    public final TextView titleText;
    public final LinearLayout containerLayout;

    /**
     * No null checks are made, so any lookups must have succeeded before construction.
     */
    public ActWebLayoutBinding(LinearLayout rootLayout, WebProgress progressBar, ImageView backButton,
                               TextView titleText, LinearLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
