/*
 * Holds one payment method row: the binding's root becomes the recycled item view, and the owning
 * adapter and the binding stay reachable for filling the row.
 */
package app.order;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.module_create.databinding.CreateItemPayMethodBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final PaymentMethodAdapter adapter;

    public final CreateItemPayMethodBinding binding;

    public ItemViewHolder(PaymentMethodAdapter paymentMethodAdapter, CreateItemPayMethodBinding createItemPayMethodBinding) {
        super(createItemPayMethodBinding.root);
        this.adapter = paymentMethodAdapter;
        this.binding = createItemPayMethodBinding;
    }
}
