package app.renew;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemRenewPriceBinding;

/** Keeps the owning adapter and the plan row's binding. */
public final class RenewPriceViewHolder extends RecyclerView.ViewHolder {
    public final RenewPriceAdapter adapter;
    public final ItemRenewPriceBinding binding;

    public RenewPriceViewHolder(RenewPriceAdapter adapter, ItemRenewPriceBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
