/*
 * Holds one price plan row: the binding's root is handed to RecyclerView as the item view, while
 * the adapter and binding are kept for filling the row.
 */
package app.order;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.module_create.databinding.CreateItemPriceBinding;

public final class PriceViewHolder extends RecyclerView.ViewHolder {

    public final PriceItemAdapter adapter;

    public final CreateItemPriceBinding binding;

    public PriceViewHolder(PriceItemAdapter priceItemAdapter, CreateItemPriceBinding createItemPriceBinding) {
        super(createItemPriceBinding.root);
        this.adapter = priceItemAdapter;
        this.binding = createItemPriceBinding;
    }
}
