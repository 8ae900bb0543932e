package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for RWidgetHelper's RFrameLayout (com.github.RuffianZhong:RWidgetHelper, JitPack only):
 * a plain FrameLayout; the library's shape attributes are not read.
 */
public class RFrameLayout extends FrameLayout {
    public RFrameLayout(Context context) {
        super(context);
    }

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
