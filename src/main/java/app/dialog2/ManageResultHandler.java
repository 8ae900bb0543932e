package app.dialog2;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_manage.ui.ManageSwitchModelActivity;

import java.util.List;

/**
 * One callback per switchCase. 0 handles save success, 1 handles the company list, 2 handles a
 * Boolean result, and any other value handles a message string.
 */
public final class ManageResultHandler implements V4.l_2 {
    public final ModelEditFragment field;
    public final int switchCase;

    public ManageResultHandler(ModelEditFragment fragment, int i) {
        this.switchCase = i;
        this.field = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ModelEditFragment moduleHostFragment = this.field;
        switch (this.switchCase) {
            case 0:
                // Acts only on exactly TRUE. A false or null value does nothing.
                if (W4.i.a((Boolean) obj, Boolean.TRUE)) {
                    // The refresh event is posted before the save-success flag is cleared and the
                    // loading state changes.
                    LiveEventBus.get("KEY_MANAGE_REFRESH").post("");
                    moduleHostFragment.getViewModel().clearModelSaveSuccess();
                    moduleHostFragment.hideLoading();
                    LiveEventBus.get("KEY_MANAGE_MODEL_LOADING").post("模型配置中");
                    FragmentActivity activity = moduleHostFragment.getActivity();
                    ManageSwitchModelActivity manageActivity = activity instanceof ManageSwitchModelActivity ? (ManageSwitchModelActivity) activity : null;
                    // Finishes only when the host is a ManageSwitchModelActivity that is not
                    // already finishing or destroyed. Any other host stays open.
                    if (manageActivity != null && !manageActivity.isFinishing() && !manageActivity.isDestroyed()) {
                        manageActivity.finish();
                    }
                }
                return I4.l_2.a;
            case 1:
                List list = (List) obj;
                W4.i.b(list);
                moduleHostFragment.setCompanies(list);
                return I4.l_2.a;
            case 2:
                Boolean bool = (Boolean) obj;
                // A null value is ignored. Otherwise work is launched in the fragment's lifecycle
                // scope.
                if (bool != null) {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(moduleHostFragment);
                    l5.d_2 defaultDispatcher = e5.A_2.a;
                    e5.t_2.h(lifecycleScope, j5.n_2.a, new ResultDialogCoroutine(moduleHostFragment, bool, null), 2);
                }
                return I4.l_2.a;
            default:
                String str = (String) obj;
                W4.i.b(str);
                // The message is shown and cleared only when d5.d_2.G returns false. Otherwise it
                // stays in the view model.
                if (!d5.d_2.G(str)) {
                    Toast.makeText(moduleHostFragment.requireContext(), str, 0).show();
                    moduleHostFragment.getViewModel().clearModelSaveMessage();
                }
                return I4.l_2.a;
        }
    }
}
