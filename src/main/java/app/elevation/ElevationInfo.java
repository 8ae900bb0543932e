/*
 * A single mutable flag, which is false until someone sets it.
 */
package app.elevation;

/** Whether the theme's elevation overlay is on for a drawable (read by DeviceUtils.updateElevation). */
public final class ElevationInfo {
    public boolean enabled;
}
