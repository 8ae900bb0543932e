package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for RWidgetHelper's RTextView (com.github.RuffianZhong:RWidgetHelper, JitPack only):
 * a plain text view; the library's shape attributes are not read.
 */
public class RTextView extends AppCompatTextView {
    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
