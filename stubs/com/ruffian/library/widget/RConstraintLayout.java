package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/**
 * Stand-in for RWidgetHelper's RConstraintLayout (com.ruffian.library.widget, not on Maven
 * Central): a ConstraintLayout whose shape the library draws from XML attributes. Here it is a
 * plain ConstraintLayout with the helper the app calls.
 */
public class RConstraintLayout extends ConstraintLayout {
    private final RBaseHelper<RConstraintLayout> helper = new RBaseHelper<>(this);

    public RConstraintLayout(Context context) {
        super(context);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RBaseHelper<RConstraintLayout> getHelper() {
        return helper;
    }
}
