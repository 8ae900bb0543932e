/*
 * A JavaScript bridge for a payment page: both exposed methods close the hosting activity, and
 * payState ignores its code, so every reported state ends the screen.
 */
package app.ui;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

public final class PayJsBridge {
    public final FragmentActivity activity;

    public PayJsBridge(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @JavascriptInterface
    public final void payComplete() {
        this.activity.finish();
    }

    @JavascriptInterface
    public final void payState(int i) {
        this.activity.finish();
    }
}
