/*
 * Handles taps on the renewal screen of a RenewFragment. Kind 0 selects Alipay and kind 1 selects
 * WeChat as the payment channel, kind 2 closes the fragment, and any other kind starts a renewal
 * order. The order path checks three things in turn: a plan is selected, the fragment arguments
 * carry a positive device id, and no payment is already running. It then sets the paying flag and
 * launches the order coroutine on the main dispatcher.
 */
package app.renew;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ld.module_manage.bean.RenewPriceItem;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import pay.PayChannel;

public final class PayClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final RenewFragment fragment;

    public PayClickListener(RenewFragment renewFragment, int i) {
        this.kind = i;
        this.fragment = renewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        RenewFragment renewFragment;
        switch (this.kind) {
            case 0:
                this.fragment.selectPayChannel(PayChannel.ALIPAY);
                return;
            case 1:
                this.fragment.selectPayChannel(PayChannel.WECHAT);
                return;
            case 2:
                this.fragment.close();
                return;
            default:
                renewFragment = this.fragment;
                int deviceId;
                // If the adapter was never assigned, the Kotlin helper throws an
                // uninitialized-property exception, so the following throw null is never reached.
                RenewPriceAdapter renewPlanAdapter = renewFragment.renewPlanAdapter;
                if (renewPlanAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("renewPlanAdapter");
                    throw null;
                }
                RenewPriceItem selectedItem = renewPlanAdapter.findSelectedItem();
                if (selectedItem == null) {
                    ToastUtils.showShort("请选择续费套餐");
                    return;
                }
                // Without arguments the id falls back to -1. That value, like 0 or any negative
                // id, ends the tap here with a toast saying no instance can be renewed.
                android.os.Bundle arguments = renewFragment.getArguments();
                if (arguments != null) {
                    deviceId = arguments.getInt("arg_device_id");
                } else {
                    deviceId = -1;
                }
                if (deviceId <= 0) {
                    ToastUtils.showShort("暂无可续费的实例");
                    return;
                }
                // A second tap while an order is running is ignored. The setPaying(false) calls in
                // this package clear the flag after success, cancellation or an error toast.
                if ((renewFragment.paying)) {
                    return;
                }
                renewFragment.setPaying(true);
                LifecycleOwner viewLifecycleOwner = renewFragment.getViewLifecycleOwner();
                // Because the coroutine uses the view's lifecycle scope, it is cancelled when the
                // fragment's view is destroyed.
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
                RenewFragment target = renewFragment;
                BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> RenewOrderCoroutineKt.renewOrderCoroutine(target, selectedItem, deviceId, continuation));
                return;
        }
    }
}
