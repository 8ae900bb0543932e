/*
 * Holds the views of one plan card so the page can show name, price, unit, per-day price, subtitle
 * and note, and toggle the check mark, without id lookups. The constructor stores views that were
 * already found.
 */
package com.ld.module_create.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/** Binding of one plan card of the purchase page. */
public final class CreateItemPriceBinding implements ViewBinding {
    public final RConstraintLayout root;
    public final RConstraintLayout card;
    public final ImageView check;
    public final TextView perDay;
    public final TextView subtitle;
    public final TextView price;
    public final TextView priceUnit;
    public final RTextView note;
    public final TextView name;

    /**
     * root and card are both RConstraintLayout, and the TextViews follow in a fixed order, so
     * argument order alone decides which view gets which text. getRoot returns root, not card.
     */
    public CreateItemPriceBinding(RConstraintLayout root, RConstraintLayout card, ImageView check, TextView perDay, TextView subtitle,
                        TextView price, TextView priceUnit, RTextView note, TextView name) {
        this.root = root;
        this.card = card;
        this.check = check;
        this.perDay = perDay;
        this.subtitle = subtitle;
        this.price = price;
        this.priceUnit = priceUnit;
        this.note = note;
        this.name = name;
    }

    @Override
    public RConstraintLayout getRoot() {
        return root;
    }
}
