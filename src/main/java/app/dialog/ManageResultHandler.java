/*
 * Routes one value from the owning ModelEditFragment into that fragment, choosing among four
 * actions by the index fixed at construction. A true save flag refreshes listeners through
 * LiveEventBus, clears the flag, closes the dialog, announces loading and finishes the hosting
 * switch screen. A company list is handed to the fragment, a non-null Boolean starts a coroutine
 * tied to the fragment's lifecycle, and any other index treats the value as a message to toast.
 * Every branch returns Unit.INSTANCE, as a Kotlin Function1 must.
 */
package app.dialog;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.module_manage.ui.ManageSwitchModelActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ManageResultHandler implements Function1 {
    public final ModelEditFragment field;
    /**
     * Picks the branch in invoke: 0, 1 and 2 have their own cases, and any other value falls to
     * the message branch.
     */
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
                // A null value fails this check, so only an explicit true triggers the save
                // follow-up.
                if (Intrinsics.areEqual((Boolean) obj, Boolean.TRUE)) {
                    LiveEventBus.get("KEY_MANAGE_REFRESH").post("");
                    // The flag is cleared before the dialog closes so the same true value does not
                    // run this branch again.
                    moduleHostFragment.getViewModel().clearModelSaveSuccess();
                    moduleHostFragment.dismissDialog();
                    LiveEventBus.get("KEY_MANAGE_MODEL_LOADING").post("模型配置中");
                    FragmentActivity activity = moduleHostFragment.getActivity();
                    // Only a ManageSwitchModelActivity host is finished, and only if it is not
                    // already finishing or destroyed; any other host stays open.
                    ManageSwitchModelActivity manageActivity = activity instanceof ManageSwitchModelActivity ? (ManageSwitchModelActivity) activity : null;
                    if (manageActivity != null && !manageActivity.isFinishing() && !manageActivity.isDestroyed()) {
                        manageActivity.finish();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                List list = (List) obj;
                // A null list throws here before it reaches setCompanies.
                Intrinsics.checkNotNull(list);
                moduleHostFragment.setCompanies(list);
                return Unit.INSTANCE;
            case 2:
                Boolean bool = (Boolean) obj;
                if (bool != null) {
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(moduleHostFragment);
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // Runs on the main dispatcher inside the fragment's lifecycle scope, so the
                    // work is cancelled when that lifecycle ends.
                    BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> ResultDialogCoroutineKt.ResultDialogCoroutine(moduleHostFragment, bool, continuation));
                }
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                Intrinsics.checkNotNull(str);
                // The message is shown and cleared only when it is not blank. Otherwise it
                // stays in the view model.
                if (!StringsKt.isBlank(str)) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(moduleHostFragment.requireContext(), str, 0).show();
                    moduleHostFragment.getViewModel().clearModelSaveMessage();
                }
                return Unit.INSTANCE;
        }
    }
}
