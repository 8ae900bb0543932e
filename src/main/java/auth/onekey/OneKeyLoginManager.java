package auth.onekey;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ld.sdk.account.CZLoginPayMgr;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;

/**
 * The app's holder of the carrier one-key login: it hands the SDK its auth info (a key the tree
 * hides, kept as a placeholder) and pre-loads the login page; accelerateReady says the page can be
 * shown, so the one-key choice is offered.
 */
public final class OneKeyLoginManager {
    private static final String AUTH_SDK_INFO = "ONE_KEY_AUTH_SDK_INFO_PLACEHOLDER";
    public static OneKeyLoginManager instance;
    public PhoneNumberAuthHelper helper;
    public volatile boolean accelerateReady;
    /** The carrier auth page is open. */
    public boolean isLoginPageShown;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        OneKeyLoginManager manager = instance;
        if (manager.helper == null) {
            manager.helper = CZLoginPayMgr.getInstance().initOneKeyLogin(AUTH_SDK_INFO);
        }
        if (manager.helper != null && !manager.accelerateReady) {
            manager.helper.accelerateLoginPage(5000, new PreLoginResultListener() {
                @Override
                public void onTokenSuccess(String result) {
                    manager.accelerateReady = true;
                }

                @Override
                public void onTokenFailed(String result) {
                    manager.accelerateReady = false;
                }
            });
        }
    }

    /** Closes the carrier auth page and drops the views registered on it. */
    public void release() {
        if (helper != null) {
            helper.quitLoginPage();
        }
        isLoginPageShown = false;
    }

    /** Puts the app's name on the carrier auth page. */
    public void addBrandView(Context context) {
        if (helper == null) {
            return;
        }
        TextView brand = new TextView(context);
        brand.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        brand.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        helper.addAuthRegistViewConfig("brand_view", new AuthRegisterViewConfig.Builder().setView(brand).setRootViewId(0).build());
    }
}
