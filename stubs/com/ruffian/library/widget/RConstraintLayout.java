package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/** Stand-in for RWidgetHelper's RConstraintLayout (a ConstraintLayout with a shape helper). */
public class RConstraintLayout extends ConstraintLayout {
    private final RBaseHelper<ConstraintLayout> helper = new RBaseHelper<>(this);

    public RConstraintLayout(Context context) {
        super(context);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper<ConstraintLayout> getHelper() {
        return helper;
    }
}
