package app.strategy;

/** A strategy DeviceUtils.createStrategy picks by index. */
public interface KeyStrategy {
}
