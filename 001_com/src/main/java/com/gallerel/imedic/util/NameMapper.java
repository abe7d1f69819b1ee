package com.gallerel.imedic.util;

/**
 * Converts XML node names to the Java names that handle them.
 */
public class NameMapper
{
    /**
     * Turns a dashed name into method form: each dash is dropped and the letter after it, like
     * the first letter, is upper-cased ("known-product" gives "KnownProduct").
     */
    public static String convertDashedNameToMethodFormat(String name)
    {
        StringBuffer result = new StringBuffer(name.length());
        boolean upper = true;

        // Leading, repeated and trailing dashes only set the flag: "-a--b-" gives "AB". "" gives
        // "", and null throws.
        for (int i = 0; i < name.length(); i++)
        {
            char c = name.charAt(i);

            if (c == '-')
            {
                upper = true;
                continue;
            }

            result.append(upper ? Character.toUpperCase(c) : c);
            upper = false;
        }

        return result.toString();
    }
}
