package app.widget;

import app.elevation.ElevationInfo;

/** A drawable's state as DeviceUtils.updateElevation reads it: the overlay info and the parents' elevation. */
public final class ViewState {
    public ElevationInfo elevationInfo;
    public float parentElevation;
}
