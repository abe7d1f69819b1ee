/*
 * Static helpers that read one value from a Properties object and fall back to a caller-supplied
 * default. Each helper trims the raw value first, and a missing, blank or whitespace-only value
 * takes the default path. A null Properties object or a null key also takes that path, except in
 * getStringProperty, which returns null for them.
 */
package com.gallerel.security.util;

import java.util.Properties;

/**
 * IS2Properties is a utility class for retrieving attributes from a Properties object.
 * This class is designed to handle exceptional cases such as key not found,
 * null Properties object, white space around the value, and invalid value.
 * 
 */
 
public class IS2Properties {
    public static boolean getBoolean(Properties props, String key) 
    {
        return getBoolean(props, key, false);
    } 

    public static boolean getBoolean(Properties props, String key, boolean def) 
    {
        if (props == null)
            return def;

        if (key == null)
            return def;

        String value = props.getProperty(key);
        // Trimming means "  42 " is read as "42", and a value of only spaces counts as blank, so
        // the default is used.
        if (value != null)
            value = value.trim();

        if (value == null || value.length() == 0)
            return def;

        // A non-blank value other than yes or true gives false, not the default: "1", "on" or
        // "false" all return false even when def is true.
        return ("yes".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value));
    }

    public static long getLong(Properties props, String key, long def) 
    {
        if (props == null)
            return def;

        if (key == null)
            return def;

        String value = props.getProperty(key);
        if (value != null)
            value = value.trim();

        if (value == null || value.length() == 0)
            return def;

	// Unlike getIntProperty, a non-numeric value such as "10s" is not caught here, so the
	// NumberFormatException reaches the caller.
	return Long.parseLong(value);
    }

    public static int getIntProperty(Properties props, String key, int def) 
    {
        if (props == null || key == null)
            return def;

        String value = props.getProperty(key);
        if (value != null)
            value = value.trim();

        if (value == null || value.length() == 0)
            return def;

        try 
        {
            return Integer.parseInt(value);
        } 
        catch (NumberFormatException e) 
        {
            // A malformed number falls back to the default; for example "abc" with def 5 returns
            // 5.
            return def;
        }
    }

    public static String getStringProperty(Properties pps, String key, String def) 
    {
        if (pps == null || key == null)
            return null;

        String value = pps.getProperty(key);
        if (value != null)
            value = value.trim();

        if (value == null || value.length() == 0)
            return def;

        return value;
    }
}
