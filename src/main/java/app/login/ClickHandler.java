/*
 * Dispatches view clicks by a kind fixed at construction, acting on a target object. Kind 0
 * reports a cancelled login and closes the LoginActivity. Kinds 1 and 2 drive library widgets by
 * reflection. Kind 3 finishes an ActionMode, and any other kind collapses a Toolbar's action view.
 */
package app.login;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import android.os.Handler;

import androidx.appcompat.view.ActionMode;

import com.android.accountmanager.LoginActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // notifyFail reports only once and also broadcasts the finish action. The
                // isFinishing check skips finish when the activity is already closing.
                LoginManager.getInstance().notifyFail("取消登录");
                LoginActivity loginActivity = (LoginActivity) this.target;
                if (!loginActivity.isFinishing()) {
                    loginActivity.finish();
                }
                break;
            case 1:
                // Material's calendar (MaterialCalendar): toggles between the day and year selectors.
                ReflectionCalls.call(this.target, "toggleVisibleSelector");
                break;
            case 2:
                // AppCompat's alert controller (AlertController, not public): dismisses its dialog.
                ((Handler) ReflectionCalls.field(this.target, "mHandler")).obtainMessage(1, ReflectionCalls.field(this.target, "mDialog")).sendToTarget();
                break;
            case 3:
                ((ActionMode) this.target).finish();
                break;
            default:
                ((Toolbar) this.target).collapseActionView();
                break;
        }
    }
}
