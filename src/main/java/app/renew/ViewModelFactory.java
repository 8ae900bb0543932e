/*
 * Zero-argument callbacks for a RenewFragment. Kinds 0 and 1 return the manage and common-support
 * view models scoped to the fragment. Kind 2 handles a successful payment by clearing the paying
 * flag, toasting and closing the fragment. Any other kind clears the flag and toasts that the
 * payment was cancelled.
 */
package app.renew;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelProvider;

import cn.ld.common.ui.CommonSupportViewModel;

import com.ld.module_manage.viewmodel.ManageViewModel;

public final class ViewModelFactory implements Function0 {

  public final int kind;
  public final RenewFragment fragment;

  public ViewModelFactory(RenewFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
        case 0:
            // A ViewModelProvider on the fragment returns the same instance on repeated calls as
            // long as the fragment's store lives.
            return new ViewModelProvider((RenewFragment) this.fragment).get(ManageViewModel.class);
        case 1:
            return new ViewModelProvider((RenewFragment) this.fragment).get(CommonSupportViewModel.class);
        case 2:
            RenewFragment renewFragment = (RenewFragment) this.fragment;
            renewFragment.setPaying(false);
            ToastUtils.showShort("支付成功");
            renewFragment.close();
            return Unit.INSTANCE;
        default:
            this.fragment.setPaying(false);
            ToastUtils.showShort("已取消支付");
            return Unit.INSTANCE;
    }
  }
}
