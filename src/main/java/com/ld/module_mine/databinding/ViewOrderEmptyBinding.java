/*
 * Holds the empty-order placeholder's icon, title and description views. The root stays private
 * and getRoot returns it typed only as View.
 */
package com.ld.module_mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of view_order_empty.xml, inflated into app.support.OrderItemView. The last
 * constructor argument is the layout's number in the shrunk build's merged binding; unused.
 */
public final class ViewOrderEmptyBinding implements ViewBinding {
    private final View rootView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descView;

    public ViewOrderEmptyBinding(View rootView, ImageView iconView, TextView titleView, TextView descView, int layout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.descView = descView;
    }

    /**
     * Returns the root as stored. No lookup or inflation happens here, so the caller must have
     * supplied the right view to the constructor.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
