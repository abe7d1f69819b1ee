/*
 * Stand-in for the Alloy look and feel's property store (third-party, not in any registry): the
 * values set with AlloyLookAndFeel.setProperty, falling back to system properties.
 */
package com.incors.plaf.alloy;

import java.util.Properties;

public class AlloyProperties {
    private static final Properties props = new Properties();

    static void setProperty(String key, String value) {
        props.setProperty(key, value);
    }

    public static String getProperty(String key) {
        String v = props.getProperty(key);
        return v != null ? v : System.getProperty(key);
    }

    public static boolean getBoolean(String key, String def) {
        String v = getProperty(key);
        return Boolean.valueOf(v != null ? v : def).booleanValue();
    }

    public static boolean propertyEquals(String key, String value) {
        String v = getProperty(key);
        return v != null && v.equals(value);
    }
}
