/*
 * Handles the vendor picker's clicks, with kind choosing the action. Kind 0 opens a new
 * ModelManageFragment on the activity's support fragment manager, carrying the picker's device id
 * and selected company. It then dismisses the picker and its ModelEditFragment parent when there
 * is one. Any other kind, such as 1 on the close button or 2 on the root view, only dismisses the
 * picker.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ld.module_manage.bean.ModelCompanyRecord;

public final class VendorPanelClickListener implements View.OnClickListener {
    public final int kind;
    public final VendorPickerFragment owner;

    public VendorPanelClickListener(VendorPickerFragment vendorPickerFragment, int i) {
        this.kind = i;
        this.owner = vendorPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        VendorPickerFragment vendorPickerFragment = this.owner;
        switch (this.kind) {
            case 0:
                // Go back to the model panel, then close this panel and its parent
                FragmentActivity activity = vendorPickerFragment.getActivity();
                // With no activity, as after detaching, the click does nothing.
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        int i = vendorPickerFragment.deviceId;
                        ModelCompanyRecord modelCompanyRecord = vendorPickerFragment.selectedCompany;
                        ModelManageFragment modelManageFragment = new ModelManageFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("arg_device_id", i);
                        // selectedCompany may be null; it is passed on as is, so the model panel
                        // receives the same selection.
                        bundle.putSerializable("arg_selected_company", modelCompanyRecord);
                        modelManageFragment.setArguments(bundle);
                        // The new panel is shown before the picker and its parent are dismissed,
                        // and on the activity's manager, so it is not a child of either.
                        modelManageFragment.show(supportFragmentManager);
                        vendorPickerFragment.dismiss();
                        Fragment parentFragment = vendorPickerFragment.getParentFragment();
                        ModelEditFragment modelEditFragment = parentFragment instanceof ModelEditFragment ? (ModelEditFragment) parentFragment : null;
                        if (modelEditFragment != null) {
                            modelEditFragment.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                vendorPickerFragment.dismiss();
                return;
            default:
                vendorPickerFragment.dismiss();
                return;
        }
    }
}
