package com.gallerel.security.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.StringTokenizer;

/**
 * Helpful functions for operating on String Objects.
 */
public class StringHelper {

    /**
     * Convert String to StringArray, using ", " as token.
     */
    static public String[] toStringArray(String value) {
        return StringHelper.toStringArray(value, ", ");
    }

    /**
     * Convert String to StringArray, using a specified token.
     */
    static public String[] toStringArray(String value, String token) {
        // Both null and "" give an empty array, never null.
        if ((value == null) || value.equals("")) {
            return new String[0];
        }

        String[] returnStringArray = null;
        // The token is a set of delimiter characters, not a literal string. With ", " any comma or
        // space splits, and empty tokens are dropped, so "a,,b" gives ["a","b"].
        StringTokenizer strToken = new StringTokenizer(value, token);

        returnStringArray = new String[strToken.countTokens()];
        int i = 0;

        while (strToken.hasMoreTokens()) {
            returnStringArray[i] = strToken.nextToken();
            i++;
        }

        return returnStringArray;

    } // end of toStringArray

    /**
     * Split a string using a token (same as toStringArray)
     */
    static public String[] split(String value, String token) {
        return StringHelper.toStringArray(value, token);
    }

    /**
     * "Join" an array of strings back into a single string with delimiters.
     */
    static public String join(String[] array, String delimiter) {
        StringBuffer result = new StringBuffer();

        // Throws NullPointerException for a null array. A null element is appended as "null".
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                result.append(delimiter);
            }

            result.append(array[i]);
        }

        return result.toString();
    } // join

    /**
     * Decodes with the platform default charset. A null stream gives null. The stream is always
     * closed, through the reader, even on failure.
     */
    static public String dumpInputStream(InputStream is) throws IOException {
        String buffer = null;

        InputStreamReader reader = null;

        if (is != null) {
            try {
                reader = new InputStreamReader(is);

                StringWriter writer = new StringWriter();

                char buf[] = new char[1024];

                for (int charsRead = reader.read(buf); charsRead != -1; charsRead = reader.read(buf)) {
                    writer.write(buf, 0, charsRead);
                }

                buffer = writer.toString();
            } finally {
                if (reader != null) {
                    reader.close();
                }
            }
        }

        return buffer;
    } // dumpInputStream
} // class StringHelper
