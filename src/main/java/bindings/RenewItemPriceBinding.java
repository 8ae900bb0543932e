/*
 * Holds one renewal plan row's views so the row can be filled and marked selected without id
 * lookups. The constructor takes views that were already found and stores them in parameter order.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of one renewal plan row (RenewPriceAdapter builds it). */
public final class RenewItemPriceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView selectedBadge;
    public final TextView dailyPriceText;
    public final TextView descriptionText;
    public final TextView priceText;
    public final TextView unitText;
    public final TextView nameText;

    /**
     * Arguments are positional, and five of them share the TextView type. Swapping two of them
     * still compiles and only shows up as the wrong text in the wrong place on screen.
     */
    public RenewItemPriceBinding(ConstraintLayout root, ImageView selectedBadge, TextView dailyPriceText,
                                 TextView descriptionText, TextView priceText, TextView unitText, TextView nameText) {
        this.root = root;
        this.selectedBadge = selectedBadge;
        this.dailyPriceText = dailyPriceText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.unitText = unitText;
        this.nameText = nameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
