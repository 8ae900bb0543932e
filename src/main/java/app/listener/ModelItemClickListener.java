/*
 * Turns a picked list item into a fragment result on the picker's parent fragment manager, then
 * closes the picker. The kind fixed at construction decides both the cast of the item and the
 * request key, so a kind paired with the wrong item type throws ClassCastException.
 */
package app.listener;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.dialog.ManageModelItem;
import app.dialog.ManageVendorItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Row pick of the two pickers under ModelEditFragment. Kind 1: a model row of ModelSelectDialog
 * hands "bundle_model_id" back under "manage_model_name_picker_request"; any other kind: a vendor
 * row of VendorPickerFragment hands "bundle_vendor_code" back under "manage_vendor_picker_request".
 * Either picker then closes.
 */
public final class ModelItemClickListener implements Function1<Object, Unit> {
    public final int kind;
    public final DialogFragment picker;

    public ModelItemClickListener(int kind, DialogFragment picker) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public Unit invoke(Object item) {
        Bundle result = new Bundle();
        if (kind == 1) {
            result.putInt("bundle_model_id", ((ManageModelItem) item).modelId);
            // The result is set before dismiss, so it is already posted under its key when the
            // picker goes away.
            picker.getParentFragmentManager().setFragmentResult("manage_model_name_picker_request", result);
        } else {
            // Any kind but 1 takes this path, so the item must be a ManageVendorItem here.
            result.putString("bundle_vendor_code", ((ManageVendorItem) item).vendorCode);
            picker.getParentFragmentManager().setFragmentResult("manage_vendor_picker_request", result);
        }
        // Reached on both paths, so either picker closes once its result is posted.
        picker.dismiss();
        return Unit.INSTANCE;
    }
}
