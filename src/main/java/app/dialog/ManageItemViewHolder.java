/*
 * Keeps a row's ManageItemImBinding so binding code reaches its views directly; the binding's
 * RLinearLayout root is the item view RecyclerView recycles.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;

import app.itembinding.ManageItemImBinding;

public final class ManageItemViewHolder extends RecyclerView.ViewHolder {
    public final ManageItemImBinding binding;

    public ManageItemViewHolder(ManageItemImBinding binding) {
        super((RLinearLayout) binding.root);
        this.binding = binding;
    }
}
