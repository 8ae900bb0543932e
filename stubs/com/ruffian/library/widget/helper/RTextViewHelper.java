package com.ruffian.library.widget.helper;

import android.widget.TextView;

/** Stand-in for RWidgetHelper's RTextViewHelper (see RBaseHelper). */
public class RTextViewHelper extends RBaseHelper<TextView> {
    public RTextViewHelper(TextView view) {
        super(view);
    }
}
