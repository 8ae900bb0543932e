package app.order;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.module_create.databinding.PriceBinding;

/**
 * Keeps the owning adapter and the binding, whose root is the item view.
 */
public final class PriceViewHolder extends RecyclerView.ViewHolder {

    public final PriceItemAdapter adapter;

    public final PriceBinding binding;

    public PriceViewHolder(PriceItemAdapter priceItemAdapter, PriceBinding priceBinding) {
        super(priceBinding.root);
        this.adapter = priceItemAdapter;
        this.binding = priceBinding;
    }
}
