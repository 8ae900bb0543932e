package app.login;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.android.accountmanager.LoginActivity;
import com.google.android.material.datepicker.j_2;

import h.g_2;
import l.b_2;
import m.o_2;
import app.device.info.Z0_2;

/**
 * One click listener for five targets, selected by kind. The target's type must match the kind, or
 * the cast fails.
 */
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
                // The failure is reported before finishing. notifyFail ignores repeats once a
                // result has been sent.
                LoginManager.getInstance().notifyFail("取消登录");
                LoginActivity loginActivity = (LoginActivity) this.target;
                if (!loginActivity.isFinishing()) {
                    loginActivity.finish();
                }
                break;
            case 1:
                j_2 calendar = (j_2) this.target;
                int i = calendar.e;
                // Toggles between modes 1 and 2. Any other value does nothing.
                if (i == 2) {
                    calendar.g(1);
                    calendar.h.announceForAccessibility(calendar.getString(2131755500));
                } else if (i == 1) {
                    calendar.g(2);
                    calendar.g.announceForAccessibility(calendar.getString(2131755501));
                }
                break;
            case 2:
                g_2 controller = (g_2) this.target;
                controller.v.obtainMessage(1, controller.b).sendToTarget();
                break;
            case 3:
                ((b_2) this.target).a();
                break;
            default:
                Toolbar toolbar = (Toolbar) this.target;
                Z0_2 z0_2 = toolbar.M;
                // A null holder or no expanded item means there is nothing to collapse.
                o_2 expandedItem = z0_2 == null ? null : z0_2.b;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                break;
        }
    }
}
