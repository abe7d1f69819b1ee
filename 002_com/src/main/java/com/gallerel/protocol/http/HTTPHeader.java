package com.gallerel.protocol.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provides API to support accessing HTTP headers and their values.
 *
 */

/*
 *   NOTE : This class could be updated if required to expand the set of
 *          access provided, e.g. allow for search based on a header wildcard
 *          etc.
 *          Such would require the representation to be based on something
 *          other than a HashMap.
 *
 */

public class HTTPHeader
{

    private HTTPHeader()
    {
    } /* Constructor */

    /**
     * Optains map representation for empty HTTP headers.
     *
     * @return The header map.
     */
    public static Map headers()
    {
        return headers(null, null);
    }

    /**
     * Creates map representation of HTTP header with no value.
     *
     * @param name The header name.
     * @return The header map.
     */

    public static Map headers(String name)
    {
        return headers(name, null);
    }

    /**
     * Creates map representation for HTTP header.
     *
     * @param name The header name.
     * @param value Header value.
     * @return The header map.
     */
    public static Map headers(String name, String value)
    {
        // Every header maps to a List of values, even a single or absent value; the other methods
        // depend on this shape.
        Map map = new HashMap();

        List header_values = new ArrayList();

        // A null value gives an empty list, so value() on this map would throw rather than return
        // null.
        if (value != null)
        {
            header_values.add(value);
        }

        // headers() with no arguments stores a null key with an empty list.
        map.put(name, header_values);

        return map;
    } /* headers */

    /**
     * Gets the value for the specified name.
     *
     * @param map The map.
     * @param name The header name.
     * @return The value as a string.
     */
    public static String value(Map map, String name)
    {
        // Throws if the map is null, the name is absent, or its list is empty; use exists first.
        return (String)(valuesAsList(map, name).get(0));
    } /* value */

    /**
     * Gets the value for the specified name.
     *
     * @param enumeration An enumeration containing map entries.
     * @param name The header name.
     * @return The value as a string.
     */
    public static String value(Enumeration enumeration, String name)
    {
        if (enumeration == null || name == null)
        {
            return null;
        }

        Map.Entry entry = null;

        while (enumeration.hasMoreElements())
        {
            entry = (Map.Entry)enumeration.nextElement();

            // Compares names exactly, so header names are case-sensitive here; the entry's value
            // must be a List.
            if (name.equals(entry.getKey()))
            {
                return (String)((List)(entry.getValue())).get(0);
            }
        }

        return null;
    } /* value */

    /**
     * Gets the value from a Map entry.
     *
     * @param entry The map entry.
     * @return The value as a string.
     */

    public static String value(Map.Entry entry)
    {
        if (entry == null)
        {
            return null;
        }

        return (String)((List)(entry.getValue())).get(0);
    } /* value */

    /**
     * Gets the name from a Map entry.
     *
     * @param entry The map entry.
     * @return The name as a string.
     */

    public static String name(Map.Entry entry)
    {
        if (entry == null)
        {
            return null;
        }

        return (String)(entry.getKey());
    } /* name */

    /**
     * Gets the value(s) for the specified name.
     *
     * @param map The map.
     * @param name The header name.
     * @return The value(s) as an enumeration.
     */

    public static Enumeration values(Map map, String name)
    {
        List list = valuesAsList(map, name);

        return Collections.enumeration(list == null ? Collections.EMPTY_LIST : list);
    } /* values */

    /**
     * Entries whose key is already present overwrite the earlier ones.
     */
    public static Map values(Enumeration enumeration)
    {
        Map map = new HashMap();
        Map.Entry entry = null;

        while (enumeration.hasMoreElements())
        {
            entry = (Map.Entry)enumeration.nextElement();

            map.put(entry.getKey(), entry.getValue());
        }

        return map;
    } /* values */

    /**
     * Gets the values for all entries.
     *
     * @param map The map.
     * @return The values as an enumeration.
     */
    public static Enumeration values(Map map)
    {
        // A null map gives an empty enumeration instead of null.
        if (map == null) return Collections.enumeration(Collections.EMPTY_LIST);

        return Collections.enumeration(map.entrySet());
    } /* values */

    /**
     * Gets the value(s) for the specified name.
     *
     * @param map The map.
     * @param name The header name.
     * @return The value(s) as a List.
     */

    public static List valuesAsList(Map map, String name)
    {
        if (map == null)
        {
            return null;
        }

        // Returns the live list, so changes to it alter the map; null when the name is absent.
        return (List)(map.get(name));
    } /* valuesAsList */

    /**
     * Adds the specified value to the list of values for the specified name.
     *
     * @param map The map.
     * @param name The header name.
     * @param value The string value to be added.
     */
    public static void value(Map map, String name, String value)
    {
        // Appends to any existing values, so duplicates are kept; the map must not be null.
        List values = valuesAsList(map, name);

        if (values == null)
        {
            values = new ArrayList();

            values.add(value);

            map.put(name, values);
        }
        else
        {
            values.add(value);
        }
    } /* value */

    /**
     * Sets the specified value into the value list for the specified name.
     *
     * @param map The map.
     * @param name The header name.
     * @param value The string value to be added.
     */

    public static void set(Map map, String name, String value)
    {
        // Replaces every earlier value for the name with a single new one.
        List values = new ArrayList();

        values.add(value);

        map.put(name, values);
    } /* set */

    /**
     * Check if there is an entry for the specified name.
     *
     * @param map The map.
     * @param name The header name.
     * @return True if the name exists.
     */
    public static boolean exists(Map map, String name)
    {
        if (map == null)
        {
            return false;
        }

        return map.containsKey(name);
    } /* exists */

    /**
     * Check if there is an entry for the specified name and value.
     *
     * @param map The map.
     * @param name The header name.
     * @param value The value.
     * @return True if the entry exists.
     */
    public static boolean exists(Map map, String name, String value)
    {
        List values = valuesAsList(map, name);

        // A name present with an empty list counts as absent.
        if (values == null || values.isEmpty())
        {
            return false;
        }

        return values.contains(value);
    } /* exists */

}
