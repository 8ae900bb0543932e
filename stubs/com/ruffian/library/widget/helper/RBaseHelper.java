package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for RWidgetHelper's RBaseHelper (com.ruffian.library:RWidgetHelper-AndroidX, not on
 * Maven Central): only the members the app calls. Colours and drawables become the view's background.
 */
public class RBaseHelper<T extends View> {
    protected final T view;
    private final GradientDrawable shape = new GradientDrawable();
    private int borderColor;

    public RBaseHelper(T view) {
        this.view = view;
    }

    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        shape.setColor(color);
        view.setBackground(shape);
        return this;
    }

    public RBaseHelper<T> setBorderColorNormal(int color) {
        borderColor = color;
        shape.setStroke(1, color);
        view.setBackground(shape);
        return this;
    }

    public int getBorderColorNormal() {
        return borderColor;
    }

    public RBaseHelper<T> setBackgroundDrawableNormal(Drawable drawable) {
        view.setBackground(drawable);
        return this;
    }
}
