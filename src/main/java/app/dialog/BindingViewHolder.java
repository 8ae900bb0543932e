package app.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import rowbindings.ItemModelPickBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ItemModelPickBinding binding;

    public BindingViewHolder(ItemModelPickBinding itemRenewTypeBinding) {
        // The item binding's root must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout) itemRenewTypeBinding.root);
        this.binding = itemRenewTypeBinding;
    }
}
