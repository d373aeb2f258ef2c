/*
 * Turns script values into text and numbers. text prints whole numbers without a fraction and
 * joins lists; toNumber reads numbers directly and parses the text of anything else.
 */
package dev.zenlenix.lang;

import java.util.List;
import java.util.stream.Collectors;

public final class Values {
    private Values() {}

    /** Null is "", a whole number in long's range has no ".0", a list joins its items' texts with ", ". */
    public static String text(Object value) {
        if (value == null) return "";
        // 1331.0 gives "1331" and 2.5 stays "2.5"; 1e20 lies past long's range and keeps Double's
        // own form.
        if (value instanceof Number n && n.doubleValue() == Math.rint(n.doubleValue()) && Math.abs(n.doubleValue()) < 0x1p63) return "" + n.longValue();
        if (value instanceof List<?> list) return list.stream().map(Values::text).collect(Collectors.joining(", "));
        return String.valueOf(value);
    }

    public static double toNumber(Object value) {
        if (value instanceof Number n) return n.doubleValue();
        try {
            // The text is trimmed first, so " 12 " gives 12.0; a failed parse becomes an
            // IllegalArgumentException that names the text.
            return Double.parseDouble(text(value).trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: '" + text(value) + "'");
        }
    }
}
