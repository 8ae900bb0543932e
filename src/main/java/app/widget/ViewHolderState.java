package app.widget;

/** A drawable whose look follows its parents' elevation (DeviceUtils.updateElevation). */
public abstract class ViewHolderState {
    public ViewState state = new ViewState();

    /** Redraws after the state changed. */
    public abstract void refreshState();
}
