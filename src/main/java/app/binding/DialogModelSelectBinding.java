/*
 * Groups the picker's overlay, footer and list views into final fields that the constructor sets
 * once. getRoot returns the overlay, so that is the view a caller attaches to show the picker.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout/dialog_model_select (the model picker); ModelSelectDialog builds it. Its root, the overlay, is the dimmed backdrop. */
public final class DialogModelSelectBinding implements ViewBinding {
    public final FrameLayout overlay;
    public final LinearLayout footer;
    public final RecyclerView recyclerView;

    public DialogModelSelectBinding(FrameLayout overlay, LinearLayout footer, RecyclerView recyclerView) {
        this.overlay = overlay;
        this.footer = footer;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return overlay;
    }
}
