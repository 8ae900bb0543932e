/*
 * Handles clicks in the IM bind dialog, with kind choosing the action. Kind 0 is set on the
 * device-bind button. It closes the dialog and passes the parent fragment, the device id from the
 * dialog arguments and the config record to DeviceUtils.showBindFragment. Any other kind is the
 * submit path, set on the submit button as 1. It reads the dialog's paramInputs, stops at the
 * first blank field, collects label-to-value pairs, shows a loading overlay and calls bindIm on
 * the dialog's ManageViewModel. The results arrive through the LiveData observers that the dialog
 * registers in initView.
 */
package app.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.device.DeviceUtils;

import com.ld.module_manage.bean.ImConfigRecord;
import com.ld.module_manage.viewmodel.ManageViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImBindClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the device-bind flow, any other value for submitting
     * the entered parameters.
     */
    public final int kind;
    public final ImBindDialogFragment fragment;
    public final ImConfigRecord record;

    public ImBindClickListener(ImBindDialogFragment imBindDialogFragment, ImConfigRecord imConfigRecord, int i) {
        this.kind = i;
        this.fragment = imBindDialogFragment;
        this.record = imConfigRecord;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ManageViewModel viewModel;
        switch (this.kind) {
            case 0:
                // Close this dialog and let the parent fragment open the alternative bind flow
                ImBindDialogFragment imBindDialogFragment = this.fragment;
                imBindDialogFragment.dismiss();
                Fragment parentFragment = imBindDialogFragment.requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(parentFragment, "requireParentFragment(...)");
                // requireArguments throws IllegalStateException if the dialog was shown without
                // arguments; a missing key yields 0.
                int i = imBindDialogFragment.requireArguments().getInt("arg_device_id");
                ImConfigRecord imConfigRecord = this.record;
                DeviceUtils.showBindFragment(parentFragment, i, imConfigRecord);
                return;
            default:
                ImBindDialogFragment imBindDialogFragment2 = this.fragment;
                ArrayList<Pair<String, EditText>> arrayList = imBindDialogFragment2.paramInputs;
                // With no parameter rows there is nothing to send, so only a short toast is shown
                // and no request is made.
                if (arrayList.isEmpty()) {
                    Toast.makeText(imBindDialogFragment2.requireContext(), "缺少绑定参数定义", 0).show();
                    return;
                }
                // LinkedHashMap keeps the rows' display order; if two rows share a label, the
                // later value replaces the earlier one.
                Map<String, String> linkedHashMap = new LinkedHashMap<>();
                for (Pair<String, EditText> labeledField : arrayList) {
                    String str = (String) labeledField.getFirst();
                    EditText editText = (EditText) labeledField.getSecond();
                    Editable text = editText.getText();
                    // Values are trimmed before checking and sending, so "  abc " is sent as
                    // "abc"; a null Editable counts as empty.
                    String value = text != null ? StringsKt.trim((CharSequence) text.toString()).toString() : "";
                    // The first blank field gets a toast naming its label and takes the focus, and
                    // the whole submit stops without a request.
                    if (StringsKt.isBlank(value)) {
                        Toast.makeText(imBindDialogFragment2.requireContext(), "请输入".concat(str), 0).show();
                        editText.requestFocus();
                        return;
                    }
                    linkedHashMap.put(str, value);
                }
                FragmentManager childFragmentManager = imBindDialogFragment2.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                // Any loading overlay held in the shared static slot is dismissed and replaced, so
                // afterwards the slot refers to the overlay just shown.
                BaseFragment previousLoading = AnimatedLoadingFragment.instance;
                if (previousLoading != null) {
                    previousLoading.dismiss();
                }
                AnimatedLoadingFragment.instance = null;
                AnimatedLoadingFragment animatedLoadingFragment2 = new AnimatedLoadingFragment();
                AnimatedLoadingFragment.instance = animatedLoadingFragment2;
                animatedLoadingFragment2.show(childFragmentManager);
                viewModel = (ManageViewModel) imBindDialogFragment2.viewModel.getValue();
                viewModel.bindIm(imBindDialogFragment2.requireArguments().getInt("arg_device_id"), this.record.getId(), linkedHashMap);
                return;
        }
    }
}
