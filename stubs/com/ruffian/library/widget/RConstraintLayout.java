package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stand-in for RWidgetHelper's RConstraintLayout (com.ruffian.library.widget, not on Maven
 * Central): a ConstraintLayout whose shape the library draws from XML attributes. Here it is a
 * plain ConstraintLayout; the app only uses it as one.
 */
public class RConstraintLayout extends ConstraintLayout {
    public RConstraintLayout(Context context) {
        super(context);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
