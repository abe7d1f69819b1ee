package com.gallerel.transport.http;

import java.util.Hashtable;

/**
 * Reads the name=value pairs of an HTTP header value such as the XDI pragma
 * ("name1=value1; name2=value2"); a quoted value loses its quotes.
 */
public class HeaderParser
{
    private final Hashtable values_ = new Hashtable();

    public HeaderParser(String raw)
    {
        if (raw == null)
            return;
        String[] pairs = raw.split(";");
        for (int i = 0; i < pairs.length; i++) {
            String pair = pairs[i].trim();
            int eq = pair.indexOf('=');
            // Pairs with no '=' or with an empty name are skipped.
            if (eq <= 0)
                continue;
            String value = pair.substring(eq + 1).trim();
            // Quotes are removed only when they both open and close the value; inner quotes stay.
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
                value = value.substring(1, value.length() - 1);
            // Names are lower-cased; for a repeated name the last pair wins.
            values_.put(pair.substring(0, eq).trim().toLowerCase(), value);
        }
    }

    /** The value of the pair named key (any case), or null. */
    public String findValue(String key)
    {
        return (key == null) ? null : (String) values_.get(key.toLowerCase());
    }
}
