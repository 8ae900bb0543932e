/*
 * Static formatter that turns a float amount into display text through DecimalFormat.
 */
package util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * A money amount as text, rounded half up to at most two decimals, without trailing zeros: 30.0
 * gives "30", 19.9 gives "19.9", 2.988889 gives "2.99"; an infinite value (a zero duration's daily
 * price) gives "∞" (callers also name it AmountFormatter, MonthFormatter).
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    public static String format(float value) {
        // Each call makes a new DecimalFormat, since that class is not synchronized; its decimal
        // separator follows the default locale.
        DecimalFormat format = new DecimalFormat("0.##");
        // HALF_UP is applied to the float widened to double, so 2.988889f becomes 2.99.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
