package util;

import java.math.BigDecimal;

/** A number as its shortest text: 30.0 gives "30", 19.9 gives "19.9" (callers also name it AmountFormatter, MonthFormatter). */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    public static String format(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }
}
