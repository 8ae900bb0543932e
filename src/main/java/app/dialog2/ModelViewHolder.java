package app.dialog2;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.module_manage.databinding.ModelItemBinding;

/**
 * Keeps a model row's binding so its views are not looked up again on rebind.
 */
public final class ModelViewHolder extends RecyclerView.ViewHolder {
    public final ModelItemBinding binding;

    public ModelViewHolder(ModelItemBinding modelItemBinding) {
        super(modelItemBinding.root);
        this.binding = modelItemBinding;
    }
}
