package app.dialog;

import refresh.event.RefreshSource;

/**
 * Switch lookup table over the ordinals of {@link RefreshSource}.
 */
public abstract class RenewStateMap {
    public static final int[] $SwitchMap$app$renew$RenewType;

    static {
        // Slots 1 and 2 are written at fixed indices. RefreshSource must therefore have at least three
        // constants, because the resulting ArrayIndexOutOfBoundsException is not caught here.
        int[] map = new int[RefreshSource.values().length];
        try {
            RefreshSource renew = RefreshSource.RENEW;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RefreshSource renew = RefreshSource.RENEW;
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$renew$RenewType = map;
    }
}
