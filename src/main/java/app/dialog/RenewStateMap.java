package app.dialog;

import refresh.event.RefreshSource;

/**
 * Switch lookup table over the ordinals of {@link RefreshSource}.
 */
public abstract class RenewStateMap {
    public static final int[] $SwitchMap$app$renew$RenewType;

    static {
        // Case 1 is CLAW_CREATE and case 2 MAIN_PAGE, each at its constant's ordinal; RENEW stays 0,
        // the default case.
        int[] map = new int[RefreshSource.values().length];
        try {
            map[RefreshSource.CLAW_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RefreshSource.MAIN_PAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$renew$RenewType = map;
    }
}
