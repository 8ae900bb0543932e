package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/** Stand-in for RWidgetHelper's RLinearLayout (a LinearLayout with a shape helper). */
public class RLinearLayout extends LinearLayout {
    private final RBaseHelper<LinearLayout> helper = new RBaseHelper<>(this);

    public RLinearLayout(Context context) {
        super(context);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper<LinearLayout> getHelper() {
        return helper;
    }
}
