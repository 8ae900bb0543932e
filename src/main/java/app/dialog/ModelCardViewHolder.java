/*
 * Keeps a card row's ManageItemInstanceBinding and a reference to a ModelListAdapter; the
 * binding's ConstraintLayout root is handed to RecyclerView as the item view.
 */
package app.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ManageItemInstanceBinding;

public final class ModelCardViewHolder extends RecyclerView.ViewHolder {

    public final ModelListAdapter owner;
    public final ManageItemInstanceBinding binding;

    public ModelCardViewHolder(ModelListAdapter owner, ManageItemInstanceBinding binding) {
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
