/*
 * View binding for the Mine tab. inflate inflates fragment_mine detached and optionally adds it to
 * parent; bind then casts the root to NestedScrollView, and the constructor looks up thirteen
 * child views, throwing at the first one missing. All fields are final and set once, so a built
 * binding holds only non-null views.
 */
package v3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.module_mine.R;

/** View binding of fragment_mine.xml (the Mine tab). */
public final class FragmentMineBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final LinearLayout contentContainer;
    public final TextView mineTitleName;
    public final TextView mineId;
    public final ImageView mineIdCopy;
    public final ImageView ivSupport;
    public final ImageView ivSetting;
    public final ConstraintLayout clTitleButton;
    public final TextView mineAddAccount;
    public final LinearLayout mineBtnMyInstances;
    public final LinearLayout mineBtnMyOrders;
    public final LinearLayout llVersionDetection;
    public final TextView tvVersion;
    public final LinearLayout llAboutUs;

    /**
     * Private: built only through bind. Lookups run in field order, so the first absent id in this
     * list is the one reported.
     */
    private FragmentMineBinding(NestedScrollView rootView) {
        this.rootView = rootView;
        contentContainer = find(rootView, R.id.content_container);
        mineTitleName = find(rootView, R.id.mine_title_name);
        mineId = find(rootView, R.id.mine_id);
        mineIdCopy = find(rootView, R.id.mine_id_copy);
        ivSupport = find(rootView, R.id.iv_support);
        ivSetting = find(rootView, R.id.iv_setting);
        clTitleButton = find(rootView, R.id.cl_title_button);
        mineAddAccount = find(rootView, R.id.mine_add_account);
        mineBtnMyInstances = find(rootView, R.id.mine_btn_my_instances);
        mineBtnMyOrders = find(rootView, R.id.mine_btn_my_orders);
        llVersionDetection = find(rootView, R.id.ll_version_detection);
        tvVersion = find(rootView, R.id.tv_version);
        llAboutUs = find(rootView, R.id.ll_about_us);
    }

    /**
     * T is inferred from the field being assigned, so a view of the wrong type fails with
     * ClassCastException at that assignment rather than inside this method.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // Null means the id is not found under root; the message gives its resource name, so a
        // layout without tv_version fails naming that id.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToRoot false and added by hand, so parent must be
        // non-null when attachToParent is true or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMineBinding bind(View root) {
        // A root that is not a NestedScrollView throws ClassCastException before any lookup runs.
        return new FragmentMineBinding((NestedScrollView) root);
    }
}
