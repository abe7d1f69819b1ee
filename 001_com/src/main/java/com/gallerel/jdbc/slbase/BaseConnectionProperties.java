package com.gallerel.jdbc.slbase;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
 * The connection properties of one connection, from the URL and from the caller's Properties.
 * Names are matched without regard to case ("User" and "user" are one property).
 */
public class BaseConnectionProperties
{
    private final HashMap values = new HashMap();

    public String get(String name)
    {
        // Keys are stored upper-cased; a null name throws NullPointerException.
        return (String) values.get(name.toUpperCase());
    }

    public void put(String name, String value)
    {
        // A null value removes the property instead of storing null.
        if (value == null)
            values.remove(name.toUpperCase());
        else
            values.put(name.toUpperCase(), value);
    }

    /**
     * Adds the properties the user gave; a value given twice keeps the later one.
     */
    public void putUserSpecifed(Properties userProperties)
    {
        if (userProperties == null)
            return;
        // propertyNames includes the defaults of the Properties and has no defined order. With two
        // names differing only in case, which one wins is not fixed.
        for (Enumeration e = userProperties.propertyNames(); e.hasMoreElements();)
        {
            String name = (String) e.nextElement();
            put(name, userProperties.getProperty(name));
        }
    }
}
