/*
 * Implements the one-argument callbacks that keep a RenewFragment's payment and plan views in step
 * with incoming data, with kind choosing the job. Kind 0 shows or hides the WeChat row based on a
 * support config. Kind 1 replaces the plan list with the items whose card type matches the
 * fragment argument. Kind 2 installs a kind-0 handler as a holder's success callback, kind 3 moves
 * the selection to a tapped plan, and any other kind ends the paying state and toasts a message.
 */
package app.renew;

import android.os.Bundle;
import android.view.View;

import cn.ld.common.ui.CommonSupportConfigRecord;

import com.ld.module_manage.bean.RenewPriceItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import pay.PayChannel;

import app.response.ListenerHolder;

import renewbinding.RenewFragmentBinding;

public final class RenewStateHandler implements Function1 {

    public final int kind;

    public final RenewFragment fragment;

    public RenewStateHandler(RenewFragment renewFragment, int i) {
        this.kind = i;
        this.fragment = renewFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        RenewFragment renewFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                CommonSupportConfigRecord record = (CommonSupportConfigRecord) obj;

                boolean showWechatPay = record.getShowWechatPay();
                RenewFragmentBinding binding = renewFragment.binding;
                // Before the view exists, or after it is destroyed, the binding is null and the
                // config is ignored, including the Alipay fallback below.
                if (binding != null) {
                    View layoutWechat = binding.layoutWechat;

                    // 0 and 8 are View.VISIBLE and View.GONE, so a hidden WeChat row takes up no
                    // space; if WeChat was the chosen channel, the selection then falls back to
                    // Alipay.
                    int i = showWechatPay ? 0 : 8;
                    layoutWechat.setVisibility(i);
                    if (!showWechatPay) {
                        PayChannel selectedPayChannel = renewFragment.selectedPayChannel;
                        if ((selectedPayChannel == PayChannel.WECHAT)) {
                            renewFragment.selectPayChannel(PayChannel.ALIPAY);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Iterable iterable = (List) obj;
                Intrinsics.checkNotNull(iterable);
                ArrayList filtered = new ArrayList();
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    int cardType = ((RenewPriceItem) element).getCardType();
                    Bundle arguments = renewFragment.getArguments();
                    // The arguments are read again for each item. Without arguments the wanted
                    // type is -1, so only items whose card type is -1 are kept.
                    if (cardType == (arguments != null ? arguments.getInt("arg_card_type") : -1)) {
                        filtered.add(element);
                    }
                }
                RenewPriceAdapter renewPriceAdapter = renewFragment.renewPlanAdapter;
                if (renewPriceAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("renewPlanAdapter");
                    throw null;
                }
                RenewPriceAdapter adapter = renewPriceAdapter;
                // The adapter's own list is cleared and refilled in place, so the adapter keeps
                // the same list object.
                ArrayList items = adapter.items;
                items.clear();
                items.addAll(filtered);
                // keep the current selection if it is still listed, otherwise select the first item
                boolean selectedFound = false;
                int size = items.size();
                for (int index = 0; index < size; index++) {
                    if (((RenewPriceItem) items.get(index)).getId() == adapter.selectedId) {
                        selectedFound = true;
                        break;
                    }
                }
                // For example, if selectedId is 7 and the new list holds ids 3 and 5, the
                // selection becomes 3; an empty list sets it to -1.
                if (!selectedFound) {
                    RenewPriceItem first = (RenewPriceItem) CollectionsKt.firstOrNull(items);
                    adapter.selectedId = first != null ? first.getId() : -1;
                }
                adapter.notifyDataSetChanged();
                // Runs after the selection is settled, so the price summary reflects the plan that
                // remains selected.
                renewFragment.updatePriceInfo();
                return Unit.INSTANCE;
            }
            case 2: {
                ListenerHolder holder = (ListenerHolder) obj;

                // Whatever the holder later passes to onSuccess is cast to a support config and
                // handled as in case 0.
                holder.onSuccess = new RenewStateHandler(renewFragment, 0);
                return Unit.INSTANCE;
            }
            case 3: {
                RenewPriceItem clickedItem = (RenewPriceItem) obj;

                RenewPriceAdapter renewPriceAdapter = renewFragment.renewPlanAdapter;
                if (renewPriceAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("renewPlanAdapter");
                    throw null;
                }
                RenewPriceAdapter adapter = renewPriceAdapter;

                ArrayList items = adapter.items;

                // Tapping the plan that is already selected redraws no rows but still refreshes
                // the price info.
                if ((adapter.selectedId != clickedItem.getId())) {
                    // Each index stays -1 when its id is not found in the list; a row is redrawn
                    // only if its index was found.
                    int previousIndex = -1;
                    int nextIndex = -1;
                    Iterator previousIterator = items.iterator();
                    int index = 0;
                    while (previousIterator.hasNext()) {
                        RenewPriceItem element = (RenewPriceItem) previousIterator.next();
                        if (element.getId() == adapter.selectedId) {
                            previousIndex = index;
                            break;
                        }
                        ++index;
                    }
                    Iterator nextIterator = items.iterator();
                    int index2 = 0;
                    while (nextIterator.hasNext()) {
                        RenewPriceItem element = (RenewPriceItem) nextIterator.next();
                        if (element.getId() == clickedItem.getId()) {
                            nextIndex = index2;
                            break;
                        }
                        ++index2;
                    }
                    adapter.selectedId = clickedItem.getId();
                    // Only the rows actually present are redrawn, the old selection
                    // first, then the new.
                    if (previousIndex >= 0) {
                        adapter.notifyItemChanged(previousIndex);
                    }
                    if (nextIndex >= 0) {
                        adapter.notifyItemChanged(nextIndex);
                    }
                }
                renewFragment.updatePriceInfo();
                return Unit.INSTANCE;
            }
            default: {
                String it = (String) obj;
                // Clearing the flag before the toast lets the user start another payment after
                // seeing the error.
                renewFragment.setPaying(false);
                ToastUtils.showShort(it);
                return Unit.INSTANCE;
            }
        }
    }
}
