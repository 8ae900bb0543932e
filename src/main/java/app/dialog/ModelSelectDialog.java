/*
 * A bottom-anchored sheet that lists the models of the company chosen in the parent
 * ModelEditFragment and marks the model whose id came in the arguments. onCreateView inflates the
 * layout, checks it and stores the binding. setupViews then turns each model record into a
 * ManageModelItem, wraps the list in a RenewPriceAdapter and wires the overlay and footer clicks.
 * The binding exists only between onCreateView and onDestroyView, so every view access in
 * setupViews is guarded against null.
 */
package app.dialog;

import cn.ld.ldclaw.R;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.DialogModelSelectBinding;
import app.order.NavigationClickListener;
import app.listener.ModelItemClickListener;
import app.renew.RenewPriceAdapter;
import app.ui.ClickDispatcher;

import com.ld.module_manage.bean.ModelCompanyModelRecord;
import com.ld.module_manage.bean.ModelCompanyRecord;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ModelSelectDialog extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; it is null outside that window, so readers
     * must check it.
     */
    public DialogModelSelectBinding binding;
    /**
     * Built anew on each setupViews call from the parent's current model list.
     */
    public RenewPriceAdapter modelAdapter;

    @Override // app.dialog.BaseFragment
    public final boolean isFullScreen() {
        return true;
    }

    @Override // app.dialog.BaseFragment
    public final int getGravity() {
        // 80 is Gravity.BOTTOM, so the sheet sits at the bottom of the screen.
        return 80;
    }

    @Override // app.dialog.BaseFragment
    public final int getHeight() {
        // -2 is the WRAP_CONTENT layout constant, letting the height follow the content.
        return -2;
    }

    @Override // app.dialog.BaseFragment
    public final int getThemeRes() {
        return -1;
    }

    @Override // app.dialog.BaseFragment
    public final void setupViews() {
        final ModelEditFragment modelEditFragment;
        List list;
        // -1 is the fallback when arguments are missing or lack the key; either way the value
        // becomes the adapter's selectedId further down.
        int i = -1;
        Bundle arguments = getArguments();
        if (arguments != null) {
            i = arguments.getInt("arg_model_id", -1);
        }
        Fragment parentFragment = getParentFragment();
        // Only a ModelEditFragment parent supplies data; any other parent, or none, leaves the
        // list empty and the company name blank.
        if (parentFragment instanceof ModelEditFragment) {
            modelEditFragment = (ModelEditFragment) parentFragment;
        } else {
            modelEditFragment = null;
        }
        String companyDisplayName = modelEditFragment != null ? modelEditFragment.getCompanyDisplayName() : null;
        if (companyDisplayName == null) {
            companyDisplayName = "";
        }
        ModelCompanyRecord selectedCompany = modelEditFragment != null ? modelEditFragment.selectedCompany : null;
        // A missing company and a null model list both fall back to the empty list, so the loop
        // below adds nothing.
        if (selectedCompany == null || (list = selectedCompany.getModels()) == null) {
            list = EmptyList.INSTANCE;
        }
        List<ModelCompanyModelRecord> list2 = list;
        // Presized to the list's size, with 10 used only if the source were not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        for (ModelCompanyModelRecord modelRecord : list2) {
            int id2 = modelRecord.getId();
            String modelName = modelRecord.getModelName();
            String str = companyDisplayName;
            // Only recommend == 1 marks a model: its subtitle becomes the company name plus a
            // fixed suffix. Values 0 or 2 keep the bare company name.
            if (modelRecord.getRecommend() == 1) {
                str = companyDisplayName.concat(" 推荐");
            }
            arrayList.add(new ManageModelItem(id2, modelName, str));
        }
        this.modelAdapter = new RenewPriceAdapter(arrayList, new ModelItemClickListener(1, this));
        DialogModelSelectBinding dialogModelSelectBinding = this.binding;
        // With no binding (before onCreateView or after onDestroyView) the list view is skipped,
        // though the adapter is still built and given the selection below.
        if (dialogModelSelectBinding != null) {
            RecyclerView recyclerView = (RecyclerView) dialogModelSelectBinding.recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            RenewPriceAdapter renewPriceAdapter = this.modelAdapter;
            if (renewPriceAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("modelAdapter");
                throw null;
            }
            recyclerView.setAdapter(renewPriceAdapter);
            // Adding the spacing only when none exists keeps repeated setupViews calls on the same
            // RecyclerView from stacking gaps.
            if (recyclerView.getItemDecorationCount() == 0) {
                Context context = getContext();
                // 8 dp is converted to pixels, e.g. 16 px at density 2.0; without a context it
                // falls back to a raw 8 px.
                recyclerView.addItemDecoration(new SpacingDecoration(context == null ? (int) 8.0f : (int) TypedValue.applyDimension(1, 8, context.getResources().getDisplayMetrics()), 0));
            }
        }
        RenewPriceAdapter renewPriceAdapter2 = this.modelAdapter;
        if (renewPriceAdapter2 != null) {
            // Setting the id after setAdapter and then calling notifyDataSetChanged makes rows
            // that are already bound redraw against the new selection.
            renewPriceAdapter2.selectedId = i;
            renewPriceAdapter2.notifyDataSetChanged();
        }
        DialogModelSelectBinding dialogModelSelectBinding2 = this.binding;
        FrameLayout frameLayout = dialogModelSelectBinding2 != null ? (FrameLayout) dialogModelSelectBinding2.overlay : null;
        if (frameLayout != null) {
            frameLayout.setOnClickListener(new ClickDispatcher(13, this));
        }
        DialogModelSelectBinding dialogModelSelectBinding3 = this.binding;
        if (dialogModelSelectBinding3 != null) {
            ((LinearLayout) dialogModelSelectBinding3.footer).setOnClickListener(new NavigationClickListener(9));
        }
    }

    @Override // app.dialog.BaseFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated against the container for its layout params but not attached; the returned root
        // is what the fragment shows.
        View inflate = layoutInflater.inflate(R.layout.dialog_model_select, viewGroup, false);
        // i tracks the id currently being checked, so the exception below names the first missing
        // view.
        int i = R.id.ll_model_select_panel;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_model_select_panel);
        if (linearLayout != null) {
            i = R.id.rv_model_select;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_model_select);
            if (recyclerView != null) {
                i = R.id.tv_model_title;
                // The title is only checked for presence; it is not kept in the binding.
                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tv_model_title)) != null) {
                    FrameLayout frameLayout = (FrameLayout) inflate;
                    this.binding = new DialogModelSelectBinding(frameLayout, linearLayout, recyclerView);
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                    return frameLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy; any later setupViews call
        // then skips its view work.
        this.binding = null;
    }
}
