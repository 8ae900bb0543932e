/*
 * Maps route-type ordinals to switch case numbers.
 */
package app.router;

import com.alibaba.android.arouter.facade.enums.RouteType;

public abstract class RouteTypeSwitchMap {

    public static final int[] $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType = new int[RouteType.values().length];

    static {
        // PROVIDER maps to 1 and FRAGMENT to 2, while the other types stay 0. NoSuchFieldError is
        // caught so that a library enum without a constant does not break class loading.
        try {
            $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType[RouteType.PROVIDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$alibaba$android$arouter$facade$enums$RouteType[RouteType.FRAGMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
