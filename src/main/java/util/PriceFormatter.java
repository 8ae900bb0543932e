package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A money amount as text, rounded half up to at most two decimals, without trailing zeros: 30.0
 * gives "30", 19.9 gives "19.9", 2.988889 gives "2.99" (callers also name it AmountFormatter,
 * MonthFormatter).
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    public static String format(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
