/*
 * An insets listener that forwards to a static insets handler on one of five fragments, chosen by
 * kind, and passes along a stored int value.
 */
package app.ui;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import com.ld.module_create.ui.CreateFragment;
import com.ld.module_manage.ui.ManageFragment;
import com.ld.module_mine.ui.MineFragment;
import com.ld.web.ui.NewsFragment;
import com.ld.web.ui.WebViewFragment;

public final class WindowInsetsDispatcher implements OnApplyWindowInsetsListener {
    public final int kind;
    public final int value;

    /**
     * The constructor arguments are reversed relative to the fields: the first becomes value and
     * the second becomes kind. For example, new WindowInsetsDispatcher(24, 1) routes to
     * WebViewFragment with value 24.
     */
    public WindowInsetsDispatcher(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kind 4, and any value outside 0 to 3, goes to MineFragment.
        switch (this.kind) {
            case 0:
                return NewsFragment.applyInsetPadding(this.value, view, windowInsetsCompat);
            case 1:
                return WebViewFragment.dispatchStatusBarInset(this.value, view, windowInsetsCompat);
            case 2:
                return CreateFragment.applyInsetPadding(this.value, view, windowInsetsCompat);
            case 3:
                return ManageFragment.applyInsetPadding(this.value, view, windowInsetsCompat);
            default:
                return MineFragment.onApplyInsets(this.value, view, windowInsetsCompat);
        }
    }
}
