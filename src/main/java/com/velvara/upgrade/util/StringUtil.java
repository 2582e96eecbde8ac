/*
 * Holds one static blank check on strings that also accepts null.
 */
package com.velvara.upgrade.util;

public class StringUtil {

    /**
     * True for null, "" and text made only of whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
