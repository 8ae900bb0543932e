/*
 * A row holder whose item view is the binding's root, given to the superclass; it keeps the
 * adapter alongside, so code holding the row can reach both.
 */
package app.renew;

import androidx.recyclerview.widget.RecyclerView;

import bindings.RenewItemPriceBinding;

/** Keeps the owning adapter and the plan row's binding. */
public final class RenewPriceViewHolder extends RecyclerView.ViewHolder {
    public final RenewPriceAdapter adapter;
    public final RenewItemPriceBinding binding;

    public RenewPriceViewHolder(RenewPriceAdapter adapter, RenewItemPriceBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
