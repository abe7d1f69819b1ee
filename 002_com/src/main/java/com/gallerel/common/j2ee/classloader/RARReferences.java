/*
 * Keeps a string array per RAR module URL in a synchronized map; putting the same URL again
 * replaces its earlier array.
 */
package com.gallerel.common.j2ee.classloader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds, per RAR module URL, the RARs it references.
 */
public class RARReferences
{
    Map references;

    public RARReferences()
    {
        references = Collections.synchronizedMap(new HashMap());
    }

    public void putReferences(String rarModuleURL, String[] deps)
    {
        references.put(rarModuleURL, deps);
    }

    public String[] getReferences(String rarModuleURL)
    {
        // Returns null when nothing was stored for the URL.
        return (String[]) references.get(rarModuleURL);
    }
}
