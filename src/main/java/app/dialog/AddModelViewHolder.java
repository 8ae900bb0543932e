/*
 * Row holder for the add-model item. It passes the binding's root, cast to RConstraintLayout, to
 * RecyclerView as the item view and keeps the adapter and the binding.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;

import app.binding.ItemAddModelBinding;

public final class AddModelViewHolder extends RecyclerView.ViewHolder {
    public final MyModelListAdapter adapter;
    public final ItemAddModelBinding binding;

    public AddModelViewHolder(MyModelListAdapter myModelListAdapter, ItemAddModelBinding itemAddModelBinding) {
        super((RConstraintLayout) itemAddModelBinding.root);
        this.adapter = myModelListAdapter;
        this.binding = itemAddModelBinding;
    }
}
