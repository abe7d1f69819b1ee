package com.gallerel.common.j2ee.classloader;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

/**
 *    Common utility functions for internal use only.
 */
class Utils
{
    /**
     * Scrub the WeakReference map to remove nulls referenced objects.
     * 
     * @param map The map needing to be scrubbed.
     */
    static void scrubWeakReferenceMap(Map map)
    {
        // Removal through the values iterator needs the map's own lock, since a synchronized map
        // only guards single calls.
        synchronized(map)
        {
            Iterator it = map.values().iterator();
            while (it.hasNext())
            {
                WeakReference ref = (WeakReference) it.next();
                if (ref.get() == null)
                {
                    it.remove();
                }
            }
        }
    }

    /**
     * Get a unique name suitable for a key in the given Map.
     * @param map The map to test the key against.
     * @param baseName The name to initially make a unique key from.
     * @return The unique key or <i>null</i> indicating that the maximum number of filenames were
     * tried.
     */
    static String getUniqueName(Map map, String baseName)
    {
        // Checks baseName, then baseName_2 through baseName_511, 511 names in all. The name built
        // on the last pass is never tested.
        String name = baseName;
        // try the base name, then baseName_2 up to baseName_511
        for (int i = 2; i <= 512; i++)
        {
            // if can't find a key like this one then return else loop again
            if (false == map.containsKey(name))
            {
                return name;
            }
            name = baseName + "_" + i;
        }
        // can't find unique key!
        return null;
    }
}
