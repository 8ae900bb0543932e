/*
 * A full-width dialog fragment anchored to the bottom of the screen that closes on an outside
 * touch and shows a single action text view. onCreateView inflates the layout and builds the
 * binding, initListener attaches a click dispatcher to the action view, and onDestroyView clears
 * the binding so that no view reference outlives the view.
 */
package app.renew;

import cn.ld.ldclaw.R;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;

import app.dialog.BaseFragment;
import app.dialog.ManageSwitchModelAction;
import app.ui.ClickDispatcher;

import dialogbinding.DialogModelActionBinding;

public final class RenewDialogFragment extends BaseFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; initListener skips wiring the click
     * when it is null.
     */
    public DialogModelActionBinding viewBinding;

    public ManageSwitchModelAction contentBinding;

    @Override
    public final boolean isCancelableOutside() {
        return true;
    }

    @Override
    public final int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_model_action, container, false);
        RTextView tvAction = (RTextView) ViewBindings.findChildViewById(view, R.id.tv_model_action);
        // If the layout lacks tv_model_action, creation fails with an exception that names the
        // missing id, and no partly built view is returned.
        if (tvAction == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_model_action);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast assumes that the root of the inflated layout is a FrameLayout.
        FrameLayout root = (FrameLayout) view;
        viewBinding = new DialogModelActionBinding(root, tvAction);
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        viewBinding = null;
    }

    @Override
    public final void initListener() {
        DialogModelActionBinding binding = viewBinding;
        if (binding != null) {
            binding.tvAction.setOnClickListener(new ClickDispatcher(11, this));
        }
    }
}
