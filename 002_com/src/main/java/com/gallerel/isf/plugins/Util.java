package com.gallerel.isf.plugins;

import java.util.Iterator;
import java.util.Map;

/**
 * Utility methods.
 *
 */
public class Util
{
	/**
	 * No one but subclasses should instantiate <code>Util</code>.
	 */
	protected Util()
	{
	}

	/**
	 * Builds a sub-map from an existing <code>Map</code> based on a filter key.
	 * @param map A <code>Map</code> with which to work.
	 * @param filter The filter key.
	 * @param preserve_keys A value indicating whether or not the keys should be
	 * the same in the sub-map as they are in <code>map</code> or to have the
	 * <code>filter</code> prefix stripped.
	 * @return a sub-map of <code>map</code> that contains all of the entries
	 * whose keys begin with the prefix <code>filter</code>;
	 * the key for each entry in the returned sub-map will have the prefix,
	 * <code>filter</code>, stripped from the key's name unless
	 * <code>preserve_keys</code> is true.
	 */
	public static Map filter(final Map map, final String filter,
		final boolean preserve_keys)
	{
		// A null filter throws NullPointerException here.
		int filter_length = filter.length();
		Map ret_map = null;
		
		// try to create a new map of the same class...
		try
		{
			// The result is created with the source map's class and requires a public no-argument
			// constructor. Otherwise a RuntimeException is thrown, keeping only the cause's
			// message.
			ret_map = (Map)map.getClass().newInstance();
		}
		catch (Exception e)
		{
			// ...otherwise propagate as a RuntimeException
			throw new RuntimeException(e.getMessage());
		}
		
		// filter out this map...
		final Iterator it = map.entrySet().iterator();
		while (it.hasNext())
		{
			Map.Entry entry = (Map.Entry)it.next();
			// Every key must be a String, or the cast fails.
			String key_string = (String)entry.getKey();
			if (key_string.startsWith(filter))
			{
				// With an empty filter every entry matches, and keys are left unchanged.
				String new_key = preserve_keys ? key_string 
					: key_string.substring(filter_length);
				ret_map.put(new_key, entry.getValue());
			}
		}

		return ret_map;
	}

	/**
	 * Filters the specified <code>Map</code> into a new <code>Map</code> of the
	 * same type.
	 * @param map The <code>Map</code> to be filtered.
	 * @param prefix The correct prefix for the keys.
	 * @return A new <code>Map</code> containing the filtered entries.
	 */
	public static Map filter(final Map map, final String prefix)
	{
		return filter(map, prefix, false);
	}

	/**
	 * Gets a property value.
	 * @param props A <code>Map</code> of arguments to be used in the property
	 * lookup.
	 * @param prop_name The name of the property value to be retrieved.
	 * @param def_val The default value to be used if a property value is not
	 * found.
	 * @return The property value.
	 */
	public static Object getProperty(final Map props,
		final Object prop_name, final Object def_val)
	{
		final Object value = props.get(prop_name);
		// A key that is present but mapped to null also yields the default.
		return (value != null) ? value : def_val;
	}
}
