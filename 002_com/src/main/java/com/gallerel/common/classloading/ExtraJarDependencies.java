package com.gallerel.common.classloading;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class holds extra dependencies for Jars, which can be set manually.
 * This may be useful with jars without manifests.
 * Dependencies are stored by name as arrays of names.
 */
public class ExtraJarDependencies
{
    /** The global default dependencies. */
    static ExtraJarDependencies globalDeps = new ExtraJarDependencies();

    /**
     * Values are String arrays keyed by class name. The map is synchronized per call, but
     * iterating over it needs an explicit lock on the map.
     */
    protected Map dependencies =
        Collections.synchronizedMap(new HashMap());

    /**
     * Get the global default extra jar dependencies object.
     */
    public static ExtraJarDependencies getGlobalDependencies()
    {
        return globalDeps;
    }

    /**
     * Returns a copy of the global dependencies.
     */
    public static ExtraJarDependencies getNewLocalDependencies()
    {
        return new ExtraJarDependencies(getGlobalDependencies());
    }

    protected ExtraJarDependencies()
    {
    }

    public ExtraJarDependencies(ExtraJarDependencies eD)
    {
        // Only the map entries are copied; the String arrays themselves are shared with the
        // source.
        this.dependencies.putAll(eD.dependencies);
    }

    public void clearDependencies()
    {
        dependencies.clear();
    }

    public void setDependency(String className, String [] fullyQualifiedClasses)
    {
        dependencies.put(className, fullyQualifiedClasses);
    }

    /**
     * These are entries for the presence for the dependencies for a class.
     */
    public String [] getDependency(String className)
    {
        // Returns null when no dependency is registered for the name.
        return (String [])dependencies.get(className);
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        synchronized(dependencies)
        {
            for(Iterator it = dependencies.keySet().iterator(); it.hasNext(); )
            {
                String cls = (String)it.next();

                // Entries are appended with no separator between them.
                sb.append(cls);
                sb.append(": ");
                sb.append(Arrays.asList((String [])dependencies.get(cls)));
            }

            if(dependencies.size() == 0)
            {
                sb.append("<none>");
            }
        }

        return sb.toString();
    }
}
