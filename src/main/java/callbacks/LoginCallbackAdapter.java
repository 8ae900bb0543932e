/*
 * Routes one account SDK login result into app state. The supplied handler always hears the code
 * and message before anything else happens. The Session is then written to UserSession and a
 * LiveEventBus event is posted, or the failure event is posted and a toast is shown.
 */
package callbacks;

import account.ThirdLoginCallback;
import account.UserSession;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.sdk.account.entry.info.Session;
import com.ld.sdk.account.listener.LoginListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The login screens' answer to an SDK login: the handler hears the code and message first; on
 * success (1000 with a session) the session's uid and sign go into the app's UserSession and
 * KEY_LOGIN_SUCCESS is posted, otherwise KEY_LOGIN_FAILURE is posted and the message shown.
 */
public final class LoginCallbackAdapter implements LoginListener {
    private final UserSession session;
    private final Function2<Integer, String, Unit> handler;

    public LoginCallbackAdapter(UserSession session, Function2<Integer, String, Unit> handler, int kind, boolean unused) {
        this.session = session;
        this.handler = handler;
    }

    /** For a QQ/WeChat login: every result goes to the callback's listener, the session to its store. */
    public LoginCallbackAdapter(int kind, ThirdLoginCallback callback) {
        // Adapts the listener's two-argument onResult into the Function2 the main constructor
        // expects, returning Unit.INSTANCE as a Kotlin Unit function must. It also reuses the
        // callback's own session store.
        this(callback.session, (code, message) -> {
            callback.listener.onResult(code, message);
            return Unit.INSTANCE;
        }, kind, false);
    }

    @Override
    public void callback(int code, String message, Session result) {
        handler.invoke(code, message);
        // Code 1000 with a null Session still takes the failure branch. For example,
        // callback(1000, "ok", null) posts KEY_LOGIN_FAILURE and toasts "ok".
        if (code == 1000 && result != null) {
            // Saves sessionId and sign before posting KEY_LOGIN_SUCCESS, so observers of that
            // event already find the session stored.
            session.saveSession(result.sessionId, result.sign);
            LiveEventBus.get("KEY_LOGIN_SUCCESS").post("");
            return;
        }
        LiveEventBus.get("KEY_LOGIN_FAILURE").post("");
        ToastUtils.showShort(message);
    }
}
