/*
 * Stand-in for org.altbeacon.beacon.Identifier (android-beacon-library is not served here): a
 * beacon identifier, a UUID, a 16-bit number or a hex string.
 */
package org.altbeacon.beacon;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * One identifier of a beacon or region.
 */
public class Identifier {

    private static final Pattern UUID = Pattern.compile("^[0-9A-Fa-f]{8}-?[0-9A-Fa-f]{4}-?[0-9A-Fa-f]{4}-?[0-9A-Fa-f]{4}-?[0-9A-Fa-f]{12}$");
    private static final Pattern DECIMAL = Pattern.compile("^0|[1-9][0-9]*$");
    private static final Pattern HEX = Pattern.compile("^0x[0-9A-Fa-f]*$");

    private final String value;

    private Identifier(String value) {
        this.value = value;
    }

    /**
     * @param stringValue a UUID (with or without dashes), a decimal number from 0 to 65535, or
     *                    0x followed by hex digits
     * @return the identifier
     * @throws NullPointerException     for null
     * @throws IllegalArgumentException for any other text
     */
    public static Identifier parse(String stringValue) {
        if (stringValue == null) {
            throw new NullPointerException("Identifiers cannot be constructed from null pointers but \"stringValue\" is null.");
        }
        if (HEX.matcher(stringValue).matches()) {
            return new Identifier(stringValue.toLowerCase(Locale.ROOT));
        }
        if (DECIMAL.matcher(stringValue).matches()) {
            int number = Integer.parseInt(stringValue);
            if (number > 65535) {
                throw new IllegalArgumentException("Identifiers can only be constructed from integers between 0 and 65535 (inclusive).");
            }
            return new Identifier(String.valueOf(number));
        }
        if (UUID.matcher(stringValue).matches()) {
            String hex = stringValue.replace("-", "").toLowerCase(Locale.ROOT);
            return new Identifier(hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                    + hex.substring(16, 20) + "-" + hex.substring(20));
        }
        throw new IllegalArgumentException("Unable to parse Identifier.");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && ((Identifier) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * @return a UUID in lower case with dashes, a decimal number, or 0x and hex digits
     */
    @Override
    public String toString() {
        return value;
    }
}
