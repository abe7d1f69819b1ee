/*
 * Static helpers that read strings, whitespace-split string arrays, port numbers and integers from
 * a ResourceBundle. The optional readers return null or a caller default when the bundle or key is
 * missing, while getString, getStringArray and getPort throw instead. Both array readers pass
 * their string through stringToArray.
 */
package com.gallerel.cfg.dd;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class ResourceHelper {
    protected ResourceHelper() { throw new UnsupportedOperationException(); }

    // 
    // functions useful for when you don't want to bundle exceptions
    // instead will substitute user default values
    //
    static public String getOptionalString(ResourceBundle bundle, String key) {

        if (bundle == null) {
	    return null;
        }

	String result = null;

        try {
	    // ResourceBundle.getString throws MissingResourceException for an absent key; it is
	    // swallowed so the result stays null.
	    result = bundle.getString(key);
        } catch(MissingResourceException mre) {
            // Resource was not found, return null
        }
	return result;
    }

    static public String getString(ResourceBundle bundle, String key) {

        if (bundle == null) {
	    throw new MissingResource(key);
        }

        // Unlike the optional reader, an absent key lets MissingResourceException propagate to the
        // caller.
        String result = bundle.getString(key);
	return result;
    }

    static public String[] getOptionalStringArray(ResourceBundle bundle, String key) {
        // Null when the key is missing or its value empty; otherwise "a b  c" gives {a, b, c}.
        return stringToArray(ResourceHelper.getOptionalString(bundle, key));
    }

    static public String[] getStringArray(ResourceBundle bundle, String key) {
        return stringToArray(ResourceHelper.getString(bundle, key));
    }

    static public int getPort(ResourceBundle bundle, String property) {

        if (bundle == null) {
	    throw new MissingResource(property);
        }

        String result = ResourceHelper.getString(bundle, property);
	int port = -1;

	try {
	    // A non-numeric value such as "80x" becomes IllegalResource; a missing key has already
	    // thrown MissingResourceException.
	    port = new Integer(result).intValue();
	} catch(NumberFormatException e) {
	    throw new IllegalResource(property, result);
	}

	// Accepts 0 through 65535, the TCP/UDP port range; 70000 throws PortOutOfRange.
	if (port < 0 || port > 65535) {
	    throw new PortOutOfRange(port);
	}

	return port;
    }

    static public int getInteger(ResourceBundle bundle, String property, int default_value) {

        if (bundle == null) {
	    return default_value;
        }

        String string_value = ResourceHelper.getOptionalString(bundle, property);
        int value = default_value;

        // An empty or unparsable value falls back to the default, so "abc" with default 5 yields
        // 5.
        if (string_value != null && string_value.length() != 0) {
            try {
                value = Integer.parseInt(string_value);
	    } catch(NumberFormatException e) {
	        value = default_value;
            }
        }

	return value;
    }

    private static String[] stringToArray(String result) {
        String[] array = null;
	// Null or empty input returns null rather than an empty array, while whitespace-only input
	// gives a zero-length array.
	if(null != result && result.length() > 0) {

            // The default tokenizer splits on space, tab, newline, carriage return and form feed.
            StringTokenizer st = new StringTokenizer(result);
            array = new String[st.countTokens()];

            int index = 0;
            while(st.hasMoreTokens()) {
              array[index++] = st.nextToken();
            }
	}
        return array;
    }
}
