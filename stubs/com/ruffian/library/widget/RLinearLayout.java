package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

/** Stand-in for RWidgetHelper's RLinearLayout (not on Maven Central): a LinearLayout with a helper. */
public class RLinearLayout extends LinearLayout {
    private final RBaseHelper<RLinearLayout> helper = new RBaseHelper<>(this);

    public RLinearLayout(Context context) {
        super(context);
    }

    /**
     * attrs reach only LinearLayout; RWidgetHelper's version also reads shape attributes from
     * them.
     */
    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RBaseHelper<RLinearLayout> getHelper() {
        return helper;
    }
}
