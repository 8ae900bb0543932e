package widget;

/**
 * Stand-in for Material's package-private dropdown end-icon delegate (TextInputLayout), which
 * can't be referenced from here: app.ui.ClickDispatcher kind 6 has it refresh. Nothing in the app
 * creates one.
 */
public abstract class ActionHolder {
    public abstract void refresh();
}
