package com.gallerel.corba.art.configuration.art_config_common;

import java.util.StringTokenizer;

/**
 * Splits a scoped setting name ("scope" 0x07 "subscope" 0x07 "name") into its
 * components; empty components are dropped.
 */
public class ScopedNameParser
{
    private static final String SCOPE_SEPARATOR = "\u0007";

    public static String[] parse(String scoped_name)
    {
        StringTokenizer st = new StringTokenizer(scoped_name, SCOPE_SEPARATOR);
        String[] result = new String[st.countTokens()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = st.nextToken();
        }
        return result;
    }
}
