package com.ruffian.library.widget.helper;

import com.ruffian.library.widget.RTextView;

/** Stand-in for RWidgetHelper's RTextViewHelper: only the members the app calls. */
public class RTextViewHelper extends RBaseHelper<RTextView> {
    public RTextViewHelper(RTextView view) {
        super(view);
    }
}
