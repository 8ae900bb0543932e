package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Stand-in for RWidgetHelper's RBaseHelper (com.ruffian.library:RWidgetHelper, not on Maven
 * Central): only the members the app calls. The normal background colour is drawn as a solid
 * GradientDrawable on the view.
 */
public class RBaseHelper<T extends View> {
    protected final T view;
    private int backgroundColorNormal;
    private int borderColorNormal;

    public RBaseHelper(T view) {
        this.view = view;
    }

    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        // Each call puts a new drawable on the view, so a border set earlier is lost;
        // RWidgetHelper keeps colour and border in one normal-state drawable.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        view.setBackground(drawable);
        return this;
    }

    /** The normal border colour, drawn as a 1px stroke around the normal background colour. */
    public RBaseHelper<T> setBorderColorNormal(int color) {
        borderColorNormal = color;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColorNormal);
        drawable.setStroke(1, color);
        view.setBackground(drawable);
        return this;
    }

    public RBaseHelper<T> setBackgroundDrawableNormal(Drawable drawable) {
        view.setBackground(drawable);
        return this;
    }

    public int getBorderColorNormal() {
        return borderColorNormal;
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal;
    }
}
