/*
 * Picks the host operating system family by matching the os.name system property against each
 * constant's keyword.
 */
package com.velvara.upgrade.enums;

public enum OSCategory {

    WINDOWS("Windows"),
    LINUX("Linux");

    private final String keywords;

    OSCategory(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public static OSCategory currentOS() {
        String osName = System.getProperty("os.name");
        // Runs a case-sensitive substring test in declaration order; a name containing neither
        // word, such as Mac OS X, ends in the RuntimeException below.
        for (OSCategory c : OSCategory.values()) {
            if (osName.contains(c.getKeywords())) {
                return c;
            }
        }
        throw new RuntimeException("unknown os type [" + osName + ']');
    }
}
