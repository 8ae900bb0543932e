/*
 * Row holder for a my-model item. It hands the binding's root to RecyclerView as the item view and
 * keeps the binding.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.module_manage.databinding.ItemMyModelBinding;

public final class ModelViewHolder extends RecyclerView.ViewHolder {
    public final ItemMyModelBinding binding;

    public ModelViewHolder(ItemMyModelBinding itemMyModelBinding) {
        super(itemMyModelBinding.root);
        this.binding = itemMyModelBinding;
    }
}
