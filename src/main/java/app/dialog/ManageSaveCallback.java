/*
 * Acts as a one-argument callback for values from ModelManageFragment's view model, with kind
 * choosing the handling and Unit always returned. Kind 0 takes a Boolean and launches
 * ShowSystemResultJob on the main dispatcher in the fragment's lifecycle scope. Kind 1 shows a
 * non-blank message as a toast and then clears it. Any other kind reacts to a true save result by
 * refreshing, closing the panel and finishing ManageSwitchModelActivity.
 */
package app.dialog;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_manage.ui.ManageSwitchModelActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ManageSaveCallback implements Function1 {
    public final int kind;
    public final ModelManageFragment owner;

    public ManageSaveCallback(ModelManageFragment modelManageFragment, int i) {
        this.kind = i;
        this.owner = modelManageFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ModelManageFragment modelManageFragment = this.owner;
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null Boolean is ignored; the launched job is cancelled along with the
                // fragment's lifecycle scope.
                if (bool != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(modelManageFragment), Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> new ShowSystemResultJob(modelManageFragment, bool).run(continuation));
                    break;
                }
                break;
            case 1:
                String str = (String) obj;
                String str2 = str;
                // A null message throws NullPointerException here; a blank one is ignored.
                Intrinsics.checkNotNull(str);
                if (!StringsKt.isBlank(str2)) {
                    Toast.makeText(modelManageFragment.requireContext(), str, 0).show();
                    modelManageFragment.getViewModel().clearModelSaveMessage();
                    break;
                }
                break;
            default:
                // Only Boolean.TRUE proceeds; false or null returns at once.
                if (!Intrinsics.areEqual((Boolean) obj, Boolean.TRUE)) {
                    return unit;
                }
                // The refresh post and the cleared success flag come before dismiss, and the
                // loading event follows it.
                LiveEventBus.get("KEY_MANAGE_REFRESH").post("");
                modelManageFragment.getViewModel().clearModelSaveSuccess();
                modelManageFragment.dismiss();
                LiveEventBus.get("KEY_MANAGE_MODEL_LOADING").post("模型配置中");
                FragmentActivity activity = modelManageFragment.getActivity();
                ManageSwitchModelActivity manageSwitchModelActivity = activity instanceof ManageSwitchModelActivity ? (ManageSwitchModelActivity) activity : null;
                // The host activity is finished only when it is a ManageSwitchModelActivity that
                // is neither finishing nor destroyed.
                if (manageSwitchModelActivity != null && !manageSwitchModelActivity.isFinishing() && !manageSwitchModelActivity.isDestroyed()) {
                    manageSwitchModelActivity.finish();
                    break;
                }
                break;
        }
        return unit;
    }
}
