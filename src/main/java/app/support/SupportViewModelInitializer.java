/*
 * A Function0 whose kind selects the work. Kind 0 returns the fragment's CommonSupportViewModel
 * from a ViewModelProvider scoped to that fragment, as used by its lazy field. Any other kind
 * shows a config-empty toast, resets supportConfig to the default record and returns Unit.
 */
package app.support;

import cn.ld.ldclaw.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;

import cn.ld.common.ui.CommonSupportViewModel;

public final class SupportViewModelInitializer implements Function0 {
    public final SupportDialogFragment fragment;
    public final int kind;

    public SupportViewModelInitializer(SupportDialogFragment supportDialogFragment, int i) {
        this.kind = i;
        this.fragment = supportDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // ViewModelProvider returns the same instance for repeated requests within the
                // fragment's store, so recreating the lazy would not create a new view model.
                return (CommonSupportViewModel) new ViewModelProvider(this.fragment).get(CommonSupportViewModel.class);
            default:
                SupportDialogFragment supportDialogFragment = this.fragment;
                ToastUtils.showShort(supportDialogFragment.getString(R.string.support_config_empty));
                supportDialogFragment.supportConfig = supportDialogFragment.buildSupportConfig();
                return Unit.INSTANCE;
        }
    }
}
