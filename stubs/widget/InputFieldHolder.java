package widget;

import android.widget.EditText;

/**
 * Stand-in for Material's package-private clear-text end-icon delegate (TextInputLayout), which
 * can't be referenced from here: app.ui.ClickDispatcher kind 5 clears its field, then has it
 * refresh the icon. Nothing in the app creates one.
 */
public abstract class InputFieldHolder {
    public EditText editText;

    public abstract void refresh();
}
