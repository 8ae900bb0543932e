package app.dialog2;

import app.renew.RenewType;

/**
 * Switch lookup table over the ordinals of {@link RenewType}.
 */
public abstract class RenewStateMap {
    public static final int[] $SwitchMap$app$renew$RenewType;

    static {
        // Slots 1 and 2 are written at fixed indices. RenewType must therefore have at least three
        // constants, because the resulting ArrayIndexOutOfBoundsException is not caught here.
        int[] map = new int[RenewType.values().length];
        try {
            RenewType renew = RenewType.RENEW;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RenewType renew = RenewType.RENEW;
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$renew$RenewType = map;
    }
}
