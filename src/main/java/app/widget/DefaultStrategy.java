package app.widget;

import app.strategy.KeyStrategy;

/** DeviceUtils.createStrategy's default (index 0 and any unknown index). */
public final class DefaultStrategy implements KeyStrategy {
}
