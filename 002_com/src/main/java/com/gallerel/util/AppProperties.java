package com.gallerel.util;

import java.util.Properties;

/**
 * The settings of an application, read from properties files, with typed
 * getters. Values are trimmed; a missing or unreadable value gives the
 * default (null, 0 or false when none is passed).
 */
public class AppProperties extends Properties {

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        String value = getProperty(key);
        // Trimmed, so "port = 80 " reads as "80". A value of only spaces gives "", not the
        // default.
        return (value == null) ? defaultValue : value.trim();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        // Goes through getString, so surrounding spaces do not break parsing. An empty value,
        // "12abc" or a number outside the int range all give the default.
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /** True for "true" or "yes" (any case), false for "false" or "no". */
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        if (value == null) {
            return defaultValue;
        }
        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes")) {
            return true;
        }
        if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("no")) {
            return false;
        }
        // Other words, such as "on" or "1", give the default, not false.
        return defaultValue;
    }
}
