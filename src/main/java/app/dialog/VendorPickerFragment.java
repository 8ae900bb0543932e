/*
 * Shows a full-width bottom dialog listing the model vendors of its parent ModelEditFragment.
 * initView reads the device id, the current vendor code and the selected company from the
 * arguments. It turns each company record into a ManageVendorItem and hands the list to a
 * ModelListAdapter whose selectedKey is the current code. The device id and selected company stay
 * in fields so the back button's VendorPanelClickListener can reopen the model panel with them.
 * The close button and a tap on the root dismiss the dialog, and the binding lives only between
 * onCreateView and onDestroyView.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.listener.ModelItemClickListener;
import app.order.NavigationClickListener;
import app.panel.FragmentModelVendorSelectBinding;

import com.ld.module_manage.R;
import com.ld.module_manage.bean.ModelCompanyRecord;
import com.ruffian.library.widget.RTextView;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VendorPickerFragment extends BaseFragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public FragmentModelVendorSelectBinding binding;
    public ModelListAdapter vendorAdapter;
    /**
     * Read by VendorPanelClickListener when going back; null if the arguments carry no
     * ModelCompanyRecord.
     */
    public ModelCompanyRecord selectedCompany;
    /**
     * -1 marks an unknown device and stays so when the argument is missing.
     */
    public int deviceId;

    public VendorPickerFragment() {
        this.deviceId = -1;
    }

    @Override
    public final boolean isCancelableOutside() {
        return true;
    }

    @Override
    public final int getGravity() {
        // 80 equals Gravity.BOTTOM.
        return 80;
    }

    @Override
    public final int getDialogHeight() {
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
        return -2;
    }

    @Override
    public final void initView() {
        Bundle arguments = getArguments();
        this.deviceId = arguments != null ? arguments.getInt("arg_device_id", -1) : -1;
        Bundle arguments2 = getArguments();
        String string = arguments2 != null ? arguments2.getString("arg_vendor_code") : null;
        if (string == null) {
            // A missing vendor code becomes an empty string before it is given to the adapter as
            // selectedKey.
            string = "";
        }
        Bundle arguments3 = getArguments();
        Serializable serializable = arguments3 != null ? arguments3.getSerializable("arg_selected_company") : null;
        this.selectedCompany = serializable instanceof ModelCompanyRecord ? (ModelCompanyRecord) serializable : null;
        Fragment parentFragment = getParentFragment();
        ModelEditFragment modelEditFragment = parentFragment instanceof ModelEditFragment ? (ModelEditFragment) parentFragment : null;
        Iterable iterable;
        // Vendors come only from a ModelEditFragment parent; any other parent, or a null companies
        // list, leaves an empty list and an empty adapter.
        if (modelEditFragment != null) {
            iterable = modelEditFragment.companies;
        } else {
            iterable = null;
        }
        if (iterable == null) {
            iterable = EmptyList.INSTANCE;
        }
        // collectionSizeOrDefault presizes the list to the source size, or to 10 when the source
        // is not a Collection.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ModelCompanyRecord vendorItem : (Iterable<ModelCompanyRecord>) iterable) {
            String code = vendorItem.getCode();
            String icon = vendorItem.getIcon();
            // A null icon becomes an empty string.
            if (icon == null) {
                icon = "";
            }
            String displayName = vendorItem.getDisplayName();
            String officialUrl = vendorItem.getOfficialUrl();
            // A blank official URL is replaced by the model count as subtitle: three models give
            // "3个模型", and null models give "0个模型".
            if (StringsKt.isBlank(officialUrl)) {
                officialUrl = (vendorItem.getModels() == null ? 0 : vendorItem.getModels().size()) + "个模型";
            }
            list.add(new ManageVendorItem(code, icon, displayName, officialUrl));
        }
        ModelItemClickListener modelItemClickListener = new ModelItemClickListener(2, this);
        ModelListAdapter modelListAdapter = new ModelListAdapter(list, modelItemClickListener);
        this.vendorAdapter = modelListAdapter;
        FragmentModelVendorSelectBinding fragmentModelVendorSelectBinding = this.binding;
        if (fragmentModelVendorSelectBinding != null) {
            RecyclerView recyclerView = (RecyclerView) fragmentModelVendorSelectBinding.list;
            recyclerView.getContext();
            // LinearLayoutManager lays rows out vertically by default.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            modelListAdapter = this.vendorAdapter;
            if (modelListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vendorAdapter");
                throw null;
            }
            recyclerView.setAdapter(modelListAdapter);
            // Decoration is added only when none exists, so running initView again on the same
            // RecyclerView does not stack spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                Context context = getContext();
                // Unit 1 is COMPLEX_UNIT_DIP, so 8 dp becomes 24 px at density 3.0; without a
                // context, the raw value 8 is used as pixels.
                int spacing = context == null ? (int) 8.0f
                        : (int) TypedValue.applyDimension(1, 8.0f, context.getResources().getDisplayMetrics());
                recyclerView.addItemDecoration(new SpacingDecoration(spacing, 1));
            }
        }
        FragmentModelVendorSelectBinding fragmentModelVendorSelectBinding2 = this.binding;
        if (fragmentModelVendorSelectBinding2 != null) {
            ((RTextView) fragmentModelVendorSelectBinding2.backButton).setOnClickListener(new VendorPanelClickListener(this, 0));
        }
        ModelListAdapter modelListAdapter2 = this.vendorAdapter;
        if (modelListAdapter2 != null) {
            // notifyDataSetChanged makes the rows already bound rebind with the new key.
            modelListAdapter2.selectedKey = string;
            modelListAdapter2.notifyDataSetChanged();
        }
        FragmentModelVendorSelectBinding fragmentModelVendorSelectBinding3 = this.binding;
        if (fragmentModelVendorSelectBinding3 != null) {
            ((ImageView) fragmentModelVendorSelectBinding3.closeButton).setOnClickListener(new VendorPanelClickListener(this, 1));
        }
        FragmentModelVendorSelectBinding fragmentModelVendorSelectBinding4 = this.binding;
        if (fragmentModelVendorSelectBinding4 != null) {
            View rootView = (FrameLayout) fragmentModelVendorSelectBinding4.root;
            if (rootView != null) {
                // Kind 2 dismisses the dialog on any tap on the root that no clickable child
                // consumes.
                rootView.setOnClickListener(new VendorPanelClickListener(this, 2));
            }
        }
        FragmentModelVendorSelectBinding fragmentModelVendorSelectBinding5 = this.binding;
        // Giving the header its own click listener makes it consume taps, so they do not reach the
        // root's dismiss listener.
        if (fragmentModelVendorSelectBinding5 != null) {
            ((LinearLayout) fragmentModelVendorSelectBinding5.header).setOnClickListener(new NavigationClickListener(9));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Required children are looked up in turn, with i holding the id being checked, so the
        // exception names the first missing view; tv_panel_title must exist although the binding
        // does not keep it.
        View inflate = layoutInflater.inflate(R.layout.fragment_model_vendor_select, viewGroup, false);
        int i = R.id.iv_panel_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_panel_close);
        if (imageView != null) {
            i = R.id.ll_vendor_header;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_vendor_header);
            if (linearLayout != null) {
                i = R.id.rv_vendor;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_vendor);
                if (recyclerView != null) {
                    i = R.id.tv_back_model;
                    RTextView rTextView = (RTextView) ViewBindings.findChildViewById(inflate, R.id.tv_back_model);
                    if (rTextView != null) {
                        i = R.id.tv_panel_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_panel_title);
                        if (textView != null) {
                            FrameLayout root = (FrameLayout) inflate;
                            this.binding = new FragmentModelVendorSelectBinding(root, imageView, linearLayout, recyclerView, rTextView);
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Every later use checks the binding for null; the adapter and argument fields stay set.
        this.binding = null;
    }

    @Override
    public final int getDialogWidth() {
        // -1 equals ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }
}
