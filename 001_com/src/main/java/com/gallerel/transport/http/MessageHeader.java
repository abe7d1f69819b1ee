package com.gallerel.transport.http;

import java.util.Hashtable;

/**
 * HTTP request headers being built; appendTo adds a name=value pair to a header's value in the
 * form HeaderParser reads back.
 */
public class MessageHeader
{
    private final Hashtable headers_ = new Hashtable();

    /** Adds name=value to the header key; a null value adds nothing. */
    public void appendTo(String key, String name, String value)
    {
        if (value == null)
            return;
        String old = (String) headers_.get(key);
        // The value is always quoted, and HeaderParser strips the quotes again.
        String pair = name + "=\"" + value + "\"";
        // Example: appending a=1 and then b=2 gives a="1"; b="2".
        headers_.put(key, (old == null) ? pair : old + "; " + pair);
    }

    /** The value of the header key, or null. */
    public String findValue(String key)
    {
        return (String) headers_.get(key);
    }
}
