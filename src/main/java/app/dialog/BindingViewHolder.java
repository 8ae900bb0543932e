/*
 * RecyclerView row holder that keeps the generated row binding and passes its root, cast to
 * ConstraintLayout, to the base class as the item view.
 */
package app.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import rowbindings.ItemModelPickBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ItemModelPickBinding binding;

    public BindingViewHolder(ItemModelPickBinding itemModelPickBinding) {
        super((ConstraintLayout) itemModelPickBinding.root);
        this.binding = itemModelPickBinding;
    }
}
