/*
 * A Function1 that forwards each Boolean, with the stored activity, to HomeActivity's static
 * onShowManageTabChanged and returns its result.
 */
package app.home;

import cn.ld.ldclaw.activity.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands a new manage-tab visibility to HomeActivity. */
public final class ShowManageTabHandler implements Function1<Boolean, Unit> {
    private final int kind;
    private final HomeActivity activity;

    public ShowManageTabHandler(int kind, HomeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean visible) {
        // visible arrives boxed and may be null; it is passed on unchanged.
        return HomeActivity.onShowManageTabChanged(activity, visible);
    }
}
