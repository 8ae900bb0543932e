package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stand-in for RWidgetHelper's RConstraintLayout (com.github.RuffianZhong:RWidgetHelper, JitPack
 * only): a plain ConstraintLayout; the library's shape attributes are not read.
 */
public class RConstraintLayout extends ConstraintLayout {
    public RConstraintLayout(Context context) {
        super(context);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
