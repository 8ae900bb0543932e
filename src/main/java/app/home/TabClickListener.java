/*
 * Routes a tab view's click to the matching static HomeActivity handler by index, passing the
 * activity and the clicked view.
 */
package app.home;

import android.view.View;

import cn.ld.ldclaw.activity.HomeActivity;

/** A bottom-bar tab's click: 0 manage, 1 create, 2 news, 3 mine. */
public final class TabClickListener implements View.OnClickListener {
    private final HomeActivity activity;
    private final int index;

    public TabClickListener(HomeActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                HomeActivity.onManageTabClick(activity, view);
                return;
            case 1:
                HomeActivity.onCreateTabClick(activity, view);
                return;
            case 2:
                HomeActivity.onNewsTabClick(activity, view);
                return;
            default:
                // Any index outside 0 to 2 lands here, so index 5 also calls onMineTabClick.
                HomeActivity.onMineTabClick(activity, view);
        }
    }
}
