package com.gallerel.security.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Splits properties whose keys end in a number ("host.1", "port.1",
 * "host.2", ...) into one group per number; in each group the keys are
 * given without their number ("host", "port").
 */
public class NumberedProperties
{
    /** Integer number -> Properties of that number, in ascending order */
    private TreeMap groups = new TreeMap();

    public NumberedProperties(Properties props)
    {
        for (Enumeration e = props.propertyNames(); e.hasMoreElements();)
        {
            String key = (String) e.nextElement();
            int dot = key.lastIndexOf('.');
            // Skips keys with no dot, a leading dot (empty base name) or a trailing dot (no
            // number), such as ".1" and "host.".
            if (dot <= 0 || dot == key.length() - 1)
                continue;
            Integer number;
            try
            {
                // Only the part after the last dot is parsed, so "a.b.2" lands in group 2 as
                // "a.b". "host.x" and numbers beyond int range are skipped. "host.01" and "host.1"
                // both go to group 1, and whichever is enumerated last wins.
                number = Integer.valueOf(key.substring(dot + 1));
            }
            catch (NumberFormatException nfe)
            {
                continue;
            }
            Properties group = (Properties) groups.get(number);
            if (group == null)
            {
                group = new Properties();
                groups.put(number, group);
            }
            // propertyNames also yields keys from the defaults, so default values are grouped as
            // well.
            group.setProperty(key.substring(0, dot), props.getProperty(key));
        }
    }

    /**
     * @return the numbers found, as Integers in ascending order
     */
    public Iterator numbers()
    {
        return groups.keySet().iterator();
    }

    /**
     * @return the properties of the given number, keys without the number,
     *         or null if no key carries it
     */
    public Properties getNumberedProperties(int number)
    {
        return (Properties) groups.get(Integer.valueOf(number));
    }
}
