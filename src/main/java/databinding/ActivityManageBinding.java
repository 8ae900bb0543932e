/*
 * Gives the manage tab's views as typed fields but does no lookup itself: inflate hands the work
 * to ManageBindingInflater, which builds the instance through the constructor. The root, a
 * SmartRefreshLayout, comes back from getRoot, and refreshLayout is kept as a separate field.
 * After inflate, callers read the public fields directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.dialog.ManageBindingInflater;

/**
 * View binding of the manage tab (R.layout.activity_manage). ManageBindingInflater inflates the
 * layout, looks the views up and passes them to the constructor in this order.
 */
public final class ActivityManageBinding implements ViewBinding {
    @NonNull private final SmartRefreshLayout rootView;
    @NonNull public final LinearLayout btnCopyDeviceId;
    @NonNull public final RTextView btnEditModel;
    @NonNull public final ConstraintLayout layoutModelInfo;
    @NonNull public final RTextView btnInitInstance;
    @NonNull public final RLinearLayout btnRename;
    @NonNull public final RTextView btnRenew;
    @NonNull public final RTextView btnRestart;
    @NonNull public final RLinearLayout btnSwitchModel;
    @NonNull public final ImageView btnInfo;
    @NonNull public final ImageView ivModelLogo;
    @NonNull public final ImageView ivModelStatus;
    @NonNull public final LinearLayout layoutModelActions;
    @NonNull public final LinearLayout layoutModelEmpty;
    @NonNull public final RLinearLayout layoutInstancePicker;
    @NonNull public final RecyclerView rvImChannels;
    @NonNull public final SmartRefreshLayout refreshLayout;
    @NonNull public final TextView tvDeviceId;
    @NonNull public final TextView tvExpiryTime;
    @NonNull public final TextView tvExpiryWarning;
    @NonNull public final TextView tvInstanceAlias;
    @NonNull public final TextView tvInstanceName;
    @NonNull public final TextView tvModelName;
    @NonNull public final TextView tvModelStatus;
    @NonNull public final TextView tvPlatformName;
    @NonNull public final TextView tvVendorName;
    @NonNull public final RTextView tvInstanceStatus;
    @NonNull public final RTextView tvModelTag;

    /**
     * Twenty-eight views go in by position, and many share a type (nine TextViews, six
     * RTextViews). A swapped pair still compiles and only shows up at run time, so this order must
     * match what ManageBindingInflater passes.
     */
    public ActivityManageBinding(SmartRefreshLayout rootView, LinearLayout btnCopyDeviceId, RTextView btnEditModel,
            ConstraintLayout layoutModelInfo, RTextView btnInitInstance, RLinearLayout btnRename, RTextView btnRenew,
            RTextView btnRestart, RLinearLayout btnSwitchModel, ImageView btnInfo, ImageView ivModelLogo,
            ImageView ivModelStatus, LinearLayout layoutModelActions, LinearLayout layoutModelEmpty,
            RLinearLayout layoutInstancePicker, RecyclerView rvImChannels, SmartRefreshLayout refreshLayout,
            TextView tvDeviceId, TextView tvExpiryTime, TextView tvExpiryWarning, TextView tvInstanceAlias,
            TextView tvInstanceName, TextView tvModelName, TextView tvModelStatus, TextView tvPlatformName,
            TextView tvVendorName, RTextView tvInstanceStatus, RTextView tvModelTag) {
        this.rootView = rootView;
        this.btnCopyDeviceId = btnCopyDeviceId;
        this.btnEditModel = btnEditModel;
        this.layoutModelInfo = layoutModelInfo;
        this.btnInitInstance = btnInitInstance;
        this.btnRename = btnRename;
        this.btnRenew = btnRenew;
        this.btnRestart = btnRestart;
        this.btnSwitchModel = btnSwitchModel;
        this.btnInfo = btnInfo;
        this.ivModelLogo = ivModelLogo;
        this.ivModelStatus = ivModelStatus;
        this.layoutModelActions = layoutModelActions;
        this.layoutModelEmpty = layoutModelEmpty;
        this.layoutInstancePicker = layoutInstancePicker;
        this.rvImChannels = rvImChannels;
        this.refreshLayout = refreshLayout;
        this.tvDeviceId = tvDeviceId;
        this.tvExpiryTime = tvExpiryTime;
        this.tvExpiryWarning = tvExpiryWarning;
        this.tvInstanceAlias = tvInstanceAlias;
        this.tvInstanceName = tvInstanceName;
        this.tvModelName = tvModelName;
        this.tvModelStatus = tvModelStatus;
        this.tvPlatformName = tvPlatformName;
        this.tvVendorName = tvVendorName;
        this.tvInstanceStatus = tvInstanceStatus;
        this.tvModelTag = tvModelTag;
    }

    /**
     * The narrower SmartRefreshLayout return type still meets ViewBinding's getRoot, so callers
     * get the refresh layout without a cast.
     */
    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Lets callers inflate through this class while the view lookup stays in
     * ManageBindingInflater; attachToParent is boxed on its way into invoke.
     */
    @NonNull
    public static ActivityManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The Function3 result is cast back to this class, so any other type coming from
        // ManageBindingInflater throws ClassCastException here.
        return (ActivityManageBinding) ManageBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }
}
