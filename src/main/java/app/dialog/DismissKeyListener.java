package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    public final boolean cancelable;

    public DismissKeyListener(boolean cancelable) {
        this.cancelable = cancelable;
    }

    // Consumes key events (such as back) while the dialog is not cancelable.
    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Every key code and action gets the same answer, so while not cancelable both down and up
        // events are consumed.
        return !this.cancelable;
    }
}
