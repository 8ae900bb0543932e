/*
 * Holds the views of one pay-method row so list code can fill it and show its selection without id
 * lookups. Those views are the outer layout, the icon, the badge, the check mark and the title.
 * The constructor stores views that were already found.
 */
package com.ld.module_create.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;

/** Binding of one pay-method row of the purchase page. */
public final class CreateItemPayMethodBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout layout;
    public final ImageView icon;
    public final RTextView badge;
    public final ImageView check;
    public final TextView title;

    /**
     * root and layout are separate arguments of the same type. The row's outermost view must come
     * first, because getRoot returns root.
     */
    public CreateItemPayMethodBinding(LinearLayout root, LinearLayout layout, ImageView icon, RTextView badge, ImageView check, TextView title) {
        this.root = root;
        this.layout = layout;
        this.icon = icon;
        this.badge = badge;
        this.check = check;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
