package A3;

import com.ld.web.ui.WebViewFragment;

/**
 * The object WebViewFragment gives its pages as the JavaScript interface "control". Which calls
 * that interface answers is not in this code, so it offers none.
 */
public final class SaveModelCoroutine {
    public final WebViewFragment fragment;

    public SaveModelCoroutine(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
