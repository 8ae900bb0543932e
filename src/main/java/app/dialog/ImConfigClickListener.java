/*
 * Click handler for the config button that replaces the QR dialog with ImBindDialogFragment. It
 * passes the same device id and config record under the same argument keys the QR dialog reads.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ld.module_manage.bean.ImConfigRecord;

public final class ImConfigClickListener implements View.OnClickListener {
    public final ImBindQrCodeDialogFragment fragment;
    public final ImConfigRecord config;
    public final int deviceId;

    public ImConfigClickListener(ImBindQrCodeDialogFragment imBindQrCodeDialogFragment, int deviceId, ImConfigRecord imConfigRecord) {
        this.fragment = imBindQrCodeDialogFragment;
        this.deviceId = deviceId;
        this.config = imConfigRecord;
    }

    @Override
    public final void onClick(View view) {
        ImBindQrCodeDialogFragment imBindQrCodeDialogFragment = this.fragment;
        imBindQrCodeDialogFragment.dismissDialog();
        // requireParentFragment throws IllegalStateException if the QR dialog has no parent
        // fragment. The new dialog is shown through that parent's child manager, not through the
        // dialog just dismissed.
        Fragment parentFragment = imBindQrCodeDialogFragment.requireParentFragment();
        int deviceId = this.deviceId;
        ImConfigRecord imConfigRecord = this.config;
        ImBindDialogFragment imConfigEditDialogFragment = new ImBindDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_device_id", deviceId);
        bundle.putSerializable("arg_im_config", imConfigRecord);
        imConfigEditDialogFragment.setArguments(bundle);
        FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
        imConfigEditDialogFragment.showDialog(childFragmentManager);
    }
}
