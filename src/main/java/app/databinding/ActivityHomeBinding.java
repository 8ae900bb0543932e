/*
 * Inflates the home layout and finds its views once, keeping them in final fields. The constructor
 * is private, so inflate is the only way to get an instance. Lookups use findViewById, which
 * returns null for an id not in the inflated layout, so a missing view shows up as a null field
 * rather than as an error.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.ld.ldclaw.R;

/** View binding of layout activity_home. */
public final class ActivityHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View homeContainer;
    public final View bottomDecoration;
    public final LinearLayout bottomBar;
    public final View tabManage;
    public final ImageView tabManageIcon;
    public final TextView tabManageLabel;
    public final View tabCreate;
    public final ImageView tabCreateIcon;
    public final TextView tabCreateLabel;
    public final View tabNews;
    public final ImageView tabNewsIcon;
    public final TextView tabNewsLabel;
    public final View tabMine;
    public final ImageView tabMineIcon;
    public final TextView tabMineLabel;

    private ActivityHomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Fields typed View accept any view class the layout uses for these ids. The icon and
        // label fields are cast by assignment to ImageView and TextView, which fails if the layout
        // uses another type for those ids.
        homeContainer = rootView.findViewById(R.id.home_container);
        bottomDecoration = rootView.findViewById(R.id.bottom_decoration);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        tabManage = rootView.findViewById(R.id.tab_manage);
        tabManageIcon = rootView.findViewById(R.id.tab_manage_icon);
        tabManageLabel = rootView.findViewById(R.id.tab_manage_label);
        tabCreate = rootView.findViewById(R.id.tab_create);
        tabCreateIcon = rootView.findViewById(R.id.tab_create_icon);
        tabCreateLabel = rootView.findViewById(R.id.tab_create_label);
        tabNews = rootView.findViewById(R.id.tab_news);
        tabNewsIcon = rootView.findViewById(R.id.tab_news_icon);
        tabNewsLabel = rootView.findViewById(R.id.tab_news_label);
        tabMine = rootView.findViewById(R.id.tab_mine);
        tabMineIcon = rootView.findViewById(R.id.tab_mine_icon);
        tabMineLabel = rootView.findViewById(R.id.tab_mine_label);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // Passing no parent means the returned root is not attached, so the caller must attach it.
        // The cast requires the layout's root to be a LinearLayout.
        return new ActivityHomeBinding((LinearLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
