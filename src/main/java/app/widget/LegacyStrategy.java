package app.widget;

import app.strategy.KeyStrategy;

/** DeviceUtils.createStrategy's index 1. */
public final class LegacyStrategy implements KeyStrategy {
}
