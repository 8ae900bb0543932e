/*
 * Holds one vendor row's ManageItemVendorBinding and gives RecyclerView its ConstraintLayout root
 * as the item view, so binding code reaches the child views directly.
 */
package app.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.item.ManageItemVendorBinding;

public final class VendorViewHolder extends RecyclerView.ViewHolder {
    public final ManageItemVendorBinding binding;

    public VendorViewHolder(ManageItemVendorBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
