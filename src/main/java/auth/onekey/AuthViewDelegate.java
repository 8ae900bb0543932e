package auth.onekey;

import android.view.View;

import com.mobile.auth.gatewayauth.AbstractPnsViewDelegate;

/**
 * The delegate of the login screen's own layouts on the carrier pages: kind 0 the privacy page's
 * top view, kind 1 the auth page. Their taps are app.ui.ClickDispatcher kinds 3 (leave the privacy
 * page) and 4 (leave the auth page), which reach the manager through {@link #manager}.
 */
public final class AuthViewDelegate extends AbstractPnsViewDelegate {
    public final OneKeyLoginManager manager;
    public final int kind;

    public AuthViewDelegate(OneKeyLoginManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onViewCreated(View view) {
    }
}
