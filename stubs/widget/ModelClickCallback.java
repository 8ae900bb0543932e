/*
 * Abstract holder of an input field and a refresh hook.
 */
package widget;

import android.widget.EditText;

/**
 * Stand-in for Material's package-private password-toggle end-icon delegate (TextInputLayout),
 * which can't be referenced from here: app.ui.ClickDispatcher kind 7 toggles its field's password
 * mask, then has it refresh the icon. Nothing in the app creates one.
 */
public abstract class ModelClickCallback {
    public EditText inputView;

    public abstract void refresh();
}
