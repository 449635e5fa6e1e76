/*
 * A null and an empty string are treated alike, so a single space " " returns false.
 */
package com.ixremex.networkinterface.utils;

public class CasinoUtils {

    public static boolean isValueNull(String value) {
        return value == null || value.equalsIgnoreCase("");
    }
}
